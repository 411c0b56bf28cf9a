/*
 * Wraps the list of all handling departments for score statistics, together with a status code.
 * Each entry adds a selected flag that the server data does not carry.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 积分统计 所有承办单位返回数据
 */
public class AllDeptBean {

    private int status;
    private List<AllDeptData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AllDeptData> getData() {
        return data;
    }

    public void setData(List<AllDeptData> data) {
        this.data = data;
    }

    /**
     * 承办单位
     */
    public static class AllDeptData {

        private String id;
        private String name;
        /**
         * 是否选中(本地)
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * False for every fresh entry until a caller sets it; nothing here clears it.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
