/*
 * Holds an int status and a list of trail entries, each recording a creation time, an operator
 * name, a department name, an opinion and an int status. The list order is kept exactly as set, so
 * any sorting by time is left to the reader. createTime is text and is never parsed here.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 文件批办轨迹返回数据
 */
public class FileHistoryEntity {

    private int status;
    private List<FileHistoryEntityData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<FileHistoryEntityData> getData() {
        return data;
    }

    public void setData(List<FileHistoryEntityData> data) {
        this.data = data;
    }

    /**
     * 轨迹
     */
    public static class FileHistoryEntityData {

        /**
         * Kept as text, so sorting by it compares strings, not times.
         */
        private String createTime;
        private String operatorName;
        private String deptName;
        private String opinion;
        /**
         * Entry status is an int that reads 0 when unset.
         */
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
