/*
 * Only wraps the nested SearchTaskData type and has no fields of its own. Each search hit carries
 * a referenceId, a title, a type, a flowType and an int status, all set only through setters and
 * left null or 0 when absent.
 */
package braveto.ducha.entity;

/**
 * 任务搜索
 */
public class SearchTaskBean {

    /**
     * 搜索结果
     */
    public static class SearchTaskData {

        private String referenceId;
        private String title;
        private String type;
        private String flowType;
        /**
         * Status is an int, while type and flowType stay strings; nothing here maps any of them to
         * meanings.
         */
        private int status;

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

        public String getFlowType() {
            return flowType;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
