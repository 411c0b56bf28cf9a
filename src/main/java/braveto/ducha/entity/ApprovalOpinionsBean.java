/*
 * Wraps the approval-opinion response: a status code and a list of approval nodes. Each node names
 * who acted, in which department and at which step, with start and end times. It also carries a
 * list of comment entries whose text is in message. All fields are plain values with getters and
 * setters and no checks.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 审批意见返回数据
 */
public class ApprovalOpinionsBean {

    /**
     * Stays 0 until set.
     */
    private int status;
    private List<ApprovalOpinionsData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ApprovalOpinionsData> getData() {
        return data;
    }

    public void setData(List<ApprovalOpinionsData> data) {
        this.data = data;
    }

    /**
     * 审批节点
     */
    public static class ApprovalOpinionsData {

        private String userName;
        private String deptName;
        private String actName;
        /**
         * 提交, 驳回, 其他为同意
         */
        private String type;
        /**
         * The times are kept exactly as received and are never parsed here, so any formatting is
         * up to the caller.
         */
        private String startTime;
        private String endTime;
        /**
         * Null until set; one node can carry several comment entries.
         */
        private List<CommentList> commentList;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        /**
         * A caller testing this needs a fallback branch, because every value besides the two named
         * ones counts as agreement.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentList> commentList) {
            this.commentList = commentList;
        }
    }

    /**
     * 审批批示
     */
    public static class CommentList {

        private String message;

        /**
         * Null until set.
         */
        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
