/*
 * Holds a message-list response: a status code and a list of MessageList entries, each describing
 * one message with its text, sender, times, a linked flow reference and a read state. The class
 * only stores these values; changing an entry's read state means calling setStatus on it, which
 * changes no other field.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 消息列表返回数据
 */
public class MessageInfoData {

    /**
     * Response-level status, distinct from each entry's read status; both read 0 when unset.
     */
    private int status;
    private List<MessageList> items;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MessageList> getItems() {
        return items;
    }

    public void setItems(List<MessageList> items) {
        this.items = items;
    }

    /**
     * 消息
     */
    public static class MessageList {

        private String id;
        private String title;
        private String msg;
        private String creator;
        private String createTime;
        /**
         * createTime and setupTime are two separate strings; no ordering between them is enforced.
         */
        private String setupTime;
        /**
         * flowId, flowType and flowStatus travel together but are not checked as a set, so any one
         * of them can be null on its own.
         */
        private String flowId;
        private String flowType;
        private String flowStatus;
        /**
         * 1 已读
         */
        private int status;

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

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSetupTime() {
            return setupTime;
        }

        public void setSetupTime(String setupTime) {
            this.setupTime = setupTime;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getFlowType() {
            return flowType;
        }

        public void setFlowType(String flowType) {
            this.flowType = flowType;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        /**
         * An entry built without setting status reads 0, which is not the read value named in the
         * field comment.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
