/*
 * Holds rows of counts, each row a name with two counts kept as strings. Because doing and end are
 * Strings, a caller that sums or charts them must parse them, and Integer.parseInt on a null or
 * non-numeric value throws NumberFormatException.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 督办统计(按单位/类型)返回数据
 */
public class DuBanAllTwoBean {

    private List<DuBanAllTwoData> data;

    public List<DuBanAllTwoData> getData() {
        return data;
    }

    public void setData(List<DuBanAllTwoData> data) {
        this.data = data;
    }

    /**
     * 统计行
     */
    public static class DuBanAllTwoData {

        private String name;
        /**
         * 办理中
         */
        private String doing;
        /**
         * 已结束
         */
        private String end;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDoing() {
            return doing;
        }

        public void setDoing(String doing) {
            this.doing = doing;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
