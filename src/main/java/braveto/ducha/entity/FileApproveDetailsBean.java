/*
 * Holds the detail record of one file approval: an outer int status and a data object with the
 * file's metadata, opinions, a list of action buttons and a list of people handling it. Every
 * field is a plain value behind a getter and setter with no validation, and all codes except the
 * two status ints are kept as Strings. The button list reuses the ButtonStatus type nested in
 * TaskDetailsBean, so a change to that type changes what this record carries. Each RunPeople entry
 * has its own workLineId alongside the one on the record itself.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 文件批办详情返回数据
 */
public class FileApproveDetailsBean {

    /**
     * The outer status is an int that reads 0 when unset, and it is separate from the int status
     * inside the data object.
     */
    private int status;
    private FileApproveDetailsData data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public FileApproveDetailsData getData() {
        return data;
    }

    public void setData(FileApproveDetailsData data) {
        this.data = data;
    }

    /**
     * 文件批办单
     */
    public static class FileApproveDetailsData {

        /**
         * All identifiers here are Strings, so comparing id, workLineId and the ids on RunPeople
         * must use equals rather than ==.
         */
        private String id;
        private String workLineId;
        private String title;
        private String categoryId;
        private String createTime;
        private String fileNo;
        private String dept;
        private String number;
        private String editing;
        /**
         * receivedDate and deadline are kept as text and never parsed here, so any date arithmetic
         * must first parse them in whatever format was set.
         */
        private String receivedDate;
        private String deadline;
        /**
         * 1 加急, 2 特急
         */
        private String emergencyLevel;
        /**
         * 1 秘密, 2 机密, 3 绝密
         */
        private String secretLevel;
        /**
         * undertaker and undertakerId are set independently and nothing here keeps them in step,
         * so code changing one should also set the other.
         */
        private String undertaker;
        private String undertakerId;
        /**
         * The opinion fields proposedOpinion, directorOpinion and leadershipOpinion are free text
         * with their own accessors, and any of them may be null when not set.
         */
        private String proposedOpinion;
        private String reviewer;
        private String reviewerTime;
        private String circulatingDocuments;
        private String documentsNumber;
        private String directorOpinion;
        private String leadershipOpinion;
        private String result;
        private String remarks;
        /**
         * Data status is an int that reads 0 when not set, while the emergency and secret levels
         * above are Strings whose codes must be compared as text, for example
         * "1".equals(getSecretLevel()).
         */
        private int status;
        /**
         * Uses the ButtonStatus type nested two levels inside TaskDetailsBean, so this class
         * depends on that type and takes on its shape.
         */
        private List<TaskDetailsBean.TaskDetailsData.ButtonStatus> button;
        /**
         * Each entry's status is a String, unlike the int status on the record.
         */
        private List<RunPeople> runPeople;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWorkLineId() {
            return workLineId;
        }

        public void setWorkLineId(String workLineId) {
            this.workLineId = workLineId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getFileNo() {
            return fileNo;
        }

        public void setFileNo(String fileNo) {
            this.fileNo = fileNo;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getEditing() {
            return editing;
        }

        public void setEditing(String editing) {
            this.editing = editing;
        }

        public String getReceivedDate() {
            return receivedDate;
        }

        public void setReceivedDate(String receivedDate) {
            this.receivedDate = receivedDate;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        /**
         * Returns the code as stored; a null or unknown value passes through unchanged.
         */
        public String getEmergencyLevel() {
            return emergencyLevel;
        }

        public void setEmergencyLevel(String emergencyLevel) {
            this.emergencyLevel = emergencyLevel;
        }

        /**
         * No mapping from code to label happens here, so the caller decides how to show each
         * level.
         */
        public String getSecretLevel() {
            return secretLevel;
        }

        public void setSecretLevel(String secretLevel) {
            this.secretLevel = secretLevel;
        }

        public String getUndertaker() {
            return undertaker;
        }

        public void setUndertaker(String undertaker) {
            this.undertaker = undertaker;
        }

        public String getUndertakerId() {
            return undertakerId;
        }

        public void setUndertakerId(String undertakerId) {
            this.undertakerId = undertakerId;
        }

        public String getProposedOpinion() {
            return proposedOpinion;
        }

        public void setProposedOpinion(String proposedOpinion) {
            this.proposedOpinion = proposedOpinion;
        }

        public String getReviewer() {
            return reviewer;
        }

        public void setReviewer(String reviewer) {
            this.reviewer = reviewer;
        }

        public String getReviewerTime() {
            return reviewerTime;
        }

        public void setReviewerTime(String reviewerTime) {
            this.reviewerTime = reviewerTime;
        }

        public String getCirculatingDocuments() {
            return circulatingDocuments;
        }

        public void setCirculatingDocuments(String circulatingDocuments) {
            this.circulatingDocuments = circulatingDocuments;
        }

        public String getDocumentsNumber() {
            return documentsNumber;
        }

        public void setDocumentsNumber(String documentsNumber) {
            this.documentsNumber = documentsNumber;
        }

        public String getDirectorOpinion() {
            return directorOpinion;
        }

        public void setDirectorOpinion(String directorOpinion) {
            this.directorOpinion = directorOpinion;
        }

        public String getLeadershipOpinion() {
            return leadershipOpinion;
        }

        public void setLeadershipOpinion(String leadershipOpinion) {
            this.leadershipOpinion = leadershipOpinion;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this record.
         */
        public List<TaskDetailsBean.TaskDetailsData.ButtonStatus> getButton() {
            return button;
        }

        public void setButton(List<TaskDetailsBean.TaskDetailsData.ButtonStatus> button) {
            this.button = button;
        }

        /**
         * Returns null when no people were set, which is a different state from an empty list, so
         * callers may need to treat both alike.
         */
        public List<RunPeople> getRunPeople() {
            return runPeople;
        }

        public void setRunPeople(List<RunPeople> runPeople) {
            this.runPeople = runPeople;
        }

        /**
         * 经办人
         */
        public static class RunPeople {

            private String id;
            private String name;
            private String avatarUrl;
            /**
             * Per-person status is text, so compare it with equals, not ==.
             */
            private String status;
            /**
             * Each person carries a workLineId of its own, and nothing here links it to the
             * record's workLineId.
             */
            private String workLineId;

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

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getWorkLineId() {
                return workLineId;
            }

            public void setWorkLineId(String workLineId) {
                this.workLineId = workLineId;
            }
        }
    }
}
