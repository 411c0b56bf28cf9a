/*
 * Holds a to-do, overdue or done list response as a status code and a list of OverdueData items.
 * Each item is a flat record of identifiers, title and type, timing strings, labels, result and
 * status pairs, urgency and extension flags, and a task level and type name. All of it is stored
 * and returned unchanged: strings stay null and ints stay 0 until set, and no field is computed
 * from another, so deadline and labelDay stay as received even if they disagree.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 待办/逾期/已办列表返回数据
 */
public class OverdueInfoData {

    private int status;
    /**
     * Named data but a list; null until set and returned as the same object.
     */
    private List<OverdueData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OverdueData> getData() {
        return data;
    }

    public void setData(List<OverdueData> data) {
        this.data = data;
    }

    /**
     * 事项
     */
    public static class OverdueData {

        /**
         * id, workId and referenceId are three separate strings; nothing here checks whether they
         * match or differ.
         */
        private String id;
        private String workId;
        private String referenceId;
        private String title;
        private String type;
        /**
         * categoryId sits beside type; neither limits the other.
         */
        private String categoryId;
        private String createTime;
        private String startTime;
        /**
         * The deadline and the other times are raw strings, so sorting or overdue checks need
         * parsing outside this class.
         */
        private String deadline;
        /**
         * label and labelDay are both free text; labelDay is not computed from the deadline here.
         */
        private String label;
        private String labelDay;
        private String result;
        /**
         * status and referenceStatus are separate ints, each 0 when unset.
         */
        private int status;
        private int referenceStatus;
        private String referenceResult;
        /**
         * Kept as text, so case and spacing are preserved exactly as set.
         */
        private String urgent;
        /**
         * An int flag that reads 0 when unset.
         */
        private int extension;
        /**
         * taskLevel is a string, so levels compare as text unless parsed.
         */
        private String taskLevel;
        private String taskTypeName;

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

        public String getReferenceId() {
            return referenceId;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public int getReferenceStatus() {
            return referenceStatus;
        }

        public void setReferenceStatus(int referenceStatus) {
            this.referenceStatus = referenceStatus;
        }

        public String getReferenceResult() {
            return referenceResult;
        }

        public void setReferenceResult(String referenceResult) {
            this.referenceResult = referenceResult;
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
    }
}
