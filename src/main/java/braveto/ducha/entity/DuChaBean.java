/*
 * Holds a status code and a list of inspection items, each a flat mutable record of twelve fields
 * with plain accessors. Nothing here validates or converts values, so the meaning of status,
 * urgent and extension is left to the code that reads them. Times and dates such as createTime and
 * deadline stay as text and are never parsed in this class.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 督查列表返回数据
 */
public class DuChaBean {

    /**
     * The outer status is an int that reads 0 when unset, and it is separate from the per-item
     * status in DuChaData.
     */
    private int status;
    /**
     * Null until set, and stored and returned by reference.
     */
    private List<DuChaData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DuChaData> getData() {
        return data;
    }

    public void setData(List<DuChaData> data) {
        this.data = data;
    }

    /**
     * 督查事项
     */
    public static class DuChaData {

        private String id;
        private String title;
        private String type;
        private String categoryId;
        private String createTime;
        private String deadline;
        private String label;
        private String labelDay;
        private String result;
        /**
         * Item status is an int while urgent beside it is a String, so the two kinds of code are
         * compared differently.
         */
        private int status;
        private String urgent;
        /**
         * extension is 0 unless set, the same value an explicit 0 gives.
         */
        private int extension;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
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

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabelDay() {
            return labelDay;
        }

        public void setLabelDay(String labelDay) {
            this.labelDay = labelDay;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUrgent() {
            return urgent;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        public int getExtension() {
            return extension;
        }

        public void setExtension(int extension) {
            this.extension = extension;
        }
    }
}
