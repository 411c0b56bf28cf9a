/*
 * Holds one home-page card record in the nested CardInfoData, a mutable holder of plain fields
 * with a getter and setter for each; the outer class has no members of its own. Setters store
 * values as given and getters return them unchanged, with no validation or conversion. Any check
 * on type, status or dates therefore falls to the code that reads the record.
 */
package braveto.ducha.entity;

/**
 * 首页卡片列表项
 */
public class CardInfoBean {

    /**
     * 卡片数据
     */
    public static class CardInfoData {

        /**
         * String fields start as null and get no default here, so reading id, workId or any other
         * text field before it is set yields null.
         */
        private String id;
        private String workId;
        private String categoryId;
        /**
         * report, task, fileApprove
         */
        private String type;
        private String label;
        private String labelDay;
        private String description;
        private String startTime;
        /**
         * urgent is kept as a String rather than a flag, so its meaning rests on the exact text
         * stored; compare it with equals, not ==.
         */
        private String urgent;
        /**
         * 1 延期
         */
        private int extension;
        private String deadline;
        /**
         * 0 普通, 1 督办
         */
        private String taskLevel;
        private String taskTypeName;
        /**
         * status is an int, so it reads 0 when never set, and it is compared numerically unlike
         * the String codes beside it.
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getUrgent() {
            return urgent;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        /**
         * Returns 0 when the value was never set, so callers cannot tell a missing value from a
         * stored 0.
         */
        public int getExtension() {
            return extension;
        }

        public void setExtension(int extension) {
            this.extension = extension;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getTaskLevel() {
            return taskLevel;
        }

        public void setTaskLevel(String taskLevel) {
            this.taskLevel = taskLevel;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        /**
         * A result of 0 may mean either an explicit 0 or a field that was never set.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
