/*
 * Holds a response for file-approval to-do items as a status code plus a list of
 * GetFileApproveItems, each a plain holder of strings and one int. Fields are set and read only
 * through paired accessors with no checks, so nulls and empty lists pass through unchanged and an
 * unset status reads as 0.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 文件审批待办返回数据
 */
public class GetFileApproveBean {

    /**
     * An unset primitive reads as 0, so a missing value cannot be told apart from a real 0 here.
     */
    private int status;
    /**
     * The getter returns the same list object the setter stored, not a copy, so changes made
     * through either reference are shared; it is null until set.
     */
    private List<GetFileApproveItems> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<GetFileApproveItems> getItems() {
        return items;
    }

    public void setItems(List<GetFileApproveItems> items) {
        this.items = items;
    }

    /**
     * 待办文件
     */
    public static class GetFileApproveItems {

        /**
         * id and workId are separate strings; nothing here links them or checks one against the
         * other.
         */
        private String id;
        private String workId;
        private String categoryId;
        private String title;
        private String createTime;
        /**
         * deadline and createTime stay as raw strings; no date parsing or ordering happens in this
         * class.
         */
        private String deadline;
        private String urgent;
        private String labelDay;
        /**
         * Separate from the outer status: this one belongs to a single item and also reads 0 when
         * unset.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getUrgent() {
            return urgent;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        public String getLabelDay() {
            return labelDay;
        }

        public void setLabelDay(String labelDay) {
            this.labelDay = labelDay;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
