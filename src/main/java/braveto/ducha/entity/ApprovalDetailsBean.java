/*
 * Models a nested record in three layers: an outer int status and message wrap one detail object,
 * whose comment list holds entries that each carry a list of file attachments and a list of
 * images. Every type here only stores values through plain getters and setters, with no checks or
 * conversions. Each field stays null, or 0 for the int status, until its setter runs. The three
 * nested classes are inner, non-static classes, so creating one in code needs an existing
 * ApprovalDetailsBean, as in outer.new CommentList(), and each holds a hidden reference to that
 * outer object.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * Outer wrapper. Its status is an int, while every scalar in the detail object is a String, so
 * values that look numeric there, including its own status, are read and written as text.
 */
public class ApprovalDetailsBean {

    /**
     * Primitive int, so it reads 0 when never set; an absent value and a real zero cannot be told
     * apart here.
     */
    private int status;
    /**
     * Null until setMsg runs.
     */
    private String msg;
    /**
     * The only link to the detail object. getData returns this same reference, so changes made
     * through it show up in this wrapper.
     */
    private ApprovalDetailsData data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ApprovalDetailsData data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null until setData has been called, so callers must check before reading detail
     * fields.
     */
    public ApprovalDetailsData getData() {
        return data;
    }


    /**
     * Detail record with 39 String fields and one list field, all accessed only through plain
     * getters and setters. Being an inner class, every instance is tied to the ApprovalDetailsBean
     * that created it.
     */
    public class ApprovalDetailsData {
        private String id;
        private String number;
        private String type;
        /**
         * Same name as the outer status but a String here, not an int; the two are separate
         * fields, and setting one leaves the other unchanged.
         */
        private String status;
        private String result;
        private String title;
        private String taskLevel;
        private String taskType;
        private String taskTypeName;
        private String demand;
        private String categoryId;
        private String source;
        private String inspectId;
        /**
         * The user-id fields are each a single String; nothing in this class splits or validates
         * them.
         */
        private String recUserIds;
        private String ccUserIds;
        private String ccUserDeps;
        private String urgent;
        private String classified;
        private String reportDue;
        private String supervise;
        private String reportPeriod;
        /**
         * Times are kept as text, not a date type, so no parsing is done and deadline is never
         * compared with createTime here.
         */
        private String createTime;
        private String deadline;
        private String operator;
        private String opeDepId;
        private String corpId;
        private String description;
        /**
         * images is one String in this class, separate from the per-comment imagesUrl list; the
         * two are not kept in step.
         */
        private String images;
        private String extension;
        private String workState;
        private String step;
        private String forceImage;
        private String superviseBusiness;
        private String label;
        private String labelDay;
        private String operatorName;
        private String faxNo;
        private String phone;
        private String processKey;
        /**
         * Null until setCommentList runs. getCommentList returns this same list rather than a
         * copy, so callers should check for null and know that edits to the list reach this
         * object.
         */
        private List<CommentList> commentList;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getResult() {
            return result;
        }

        public String getTitle() {
            return title;
        }

        public String getTaskLevel() {
            return taskLevel;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public String getDemand() {
            return demand;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getSource() {
            return source;
        }

        public String getInspectId() {
            return inspectId;
        }

        public String getRecUserIds() {
            return recUserIds;
        }

        public String getCcUserIds() {
            return ccUserIds;
        }

        public String getCcUserDeps() {
            return ccUserDeps;
        }

        public String getUrgent() {
            return urgent;
        }

        public String getClassified() {
            return classified;
        }

        public String getReportDue() {
            return reportDue;
        }

        public String getSupervise() {
            return supervise;
        }

        public String getReportPeriod() {
            return reportPeriod;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getOperator() {
            return operator;
        }

        public String getOpeDepId() {
            return opeDepId;
        }

        public String getCorpId() {
            return corpId;
        }

        public String getDescription() {
            return description;
        }

        public String getImages() {
            return images;
        }

        public String getExtension() {
            return extension;
        }

        public String getWorkState() {
            return workState;
        }

        public String getStep() {
            return step;
        }

        public String getForceImage() {
            return forceImage;
        }

        public String getSuperviseBusiness() {
            return superviseBusiness;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelDay() {
            return labelDay;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getFaxNo() {
            return faxNo;
        }

        public String getPhone() {
            return phone;
        }

        public String getProcessKey() {
            return processKey;
        }

        public List<CommentList> getCommentList() {
            return commentList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTaskLevel(String taskLevel) {
            this.taskLevel = taskLevel;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public void setDemand(String demand) {
            this.demand = demand;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setInspectId(String inspectId) {
            this.inspectId = inspectId;
        }

        public void setRecUserIds(String recUserIds) {
            this.recUserIds = recUserIds;
        }

        public void setCcUserIds(String ccUserIds) {
            this.ccUserIds = ccUserIds;
        }

        public void setCcUserDeps(String ccUserDeps) {
            this.ccUserDeps = ccUserDeps;
        }

        public void setUrgent(String urgent) {
            this.urgent = urgent;
        }

        public void setClassified(String classified) {
            this.classified = classified;
        }

        public void setReportDue(String reportDue) {
            this.reportDue = reportDue;
        }

        public void setSupervise(String supervise) {
            this.supervise = supervise;
        }

        public void setReportPeriod(String reportPeriod) {
            this.reportPeriod = reportPeriod;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setOpeDepId(String opeDepId) {
            this.opeDepId = opeDepId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setWorkState(String workState) {
            this.workState = workState;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public void setForceImage(String forceImage) {
            this.forceImage = forceImage;
        }

        public void setSuperviseBusiness(String superviseBusiness) {
            this.superviseBusiness = superviseBusiness;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelDay(String labelDay) {
            this.labelDay = labelDay;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setFaxNo(String faxNo) {
            this.faxNo = faxNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProcessKey(String processKey) {
            this.processKey = processKey;
        }

        /**
         * Stores the given list reference as is; passing null clears the comments.
         */
        public void setCommentList(List<CommentList> commentList) {
            this.commentList = commentList;
        }

    }

    /**
     * One entry of the detail's comment list. Every scalar is a String, and two lists hold
     * attachment records and image records for the entry.
     */
    public class CommentList {
        private String id;
        private String baseWorkId;
        private String affix;
        private String content;
        /**
         * Its own field, distinct from ApprovalDetailsData.ccUserDeps; setting one never changes
         * the other.
         */
        private String ccUserDeps;
        private String deptName;
        private String userId;
        private String userName;
        /**
         * Creation time held as text, with no parsing or ordering applied in this class.
         */
        private String crtTime;
        /**
         * Kept as text only; nothing in this class hides or filters entries by its value.
         */
        private String delFlag;
        /**
         * Elements are the top-level FileAffixBean, so they can be built without an enclosing
         * instance, unlike the elements of imagesUrl.
         */
        private List<FileAffixBean> affixVOList;
        /**
         * Elements are the inner ImagesUrl class, so each one needs an enclosing
         * ApprovalDetailsBean to be constructed in code.
         */
        private List<ImagesUrl> imagesUrl;

        public String getId() {
            return id;
        }

        public String getBaseWorkId() {
            return baseWorkId;
        }

        public String getAffix() {
            return affix;
        }

        public String getContent() {
            return content;
        }

        public String getCcUserDeps() {
            return ccUserDeps;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        /**
         * Returns the stored list itself, or null before setAffixVOList runs.
         */
        public List<FileAffixBean> getAffixVOList() {
            return affixVOList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBaseWorkId(String baseWorkId) {
            this.baseWorkId = baseWorkId;
        }

        public void setAffix(String affix) {
            this.affix = affix;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCcUserDeps(String ccUserDeps) {
            this.ccUserDeps = ccUserDeps;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setAffixVOList(List<FileAffixBean> affixVOList) {
            this.affixVOList = affixVOList;
        }

        /**
         * 附件图片集合
         * @param imagesUrl
         */
        public void setImagesUrl(List<ImagesUrl> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        /**
         * Returns the stored list reference, or null before setImagesUrl runs.
         */
        public List<ImagesUrl> getImagesUrl() {
            return imagesUrl;
        }
    }

    /**
     * Three strings per image: a key plus a full address and a thumbnail address. Nothing ties
     * thumbnailUrl to url; each is set on its own and may be null independently.
     */
    public class ImagesUrl {

        private String key;
        private String url;
        private String thumbnailUrl;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }
    }
}
