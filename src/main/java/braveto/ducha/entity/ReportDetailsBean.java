/*
 * Models the response for one report's details: a status code, a message and a single
 * ReportDetailsData record rather than a list. The record nests two more inner types, AffixVOList
 * for attachments and ImagesUrl for pictures, each with plain accessors. All three are non-static
 * inner classes of the outer bean, so instances must be created through an outer object, as in
 * outer.new ImagesUrl().
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * @package braveto.ducha.entity
 * 上报详情返回实体bean
 */
public class ReportDetailsBean {
    /**
     * Outer response code; it is separate from the record's own status field, and both default to
     * 0.
     */
    private int status;
    private String msg;
    /**
     * A single object, null when the response carried no record, so callers must check it before
     * reading its fields.
     */
    private ReportDetailsData data;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(ReportDetailsData data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored record reference, so edits through it change this response.
     */
    public ReportDetailsData getData() {
        return data;
    }

    /**
     * 返回data数据
     */
    public class ReportDetailsData {

        /**
         * 任务ID
         */
        private String workLineId;
        /**
         * 领导ID
         */
        private String userId;
        /**
         * 领导姓名
         */
        private String operatorName;
        /**
         * 领导部门
         */
        private String operatorDept;
        /**
         * 内容
         */
        private String description;
        /**
         * 结束时间
         */
        private String timestamp;
        /**
         * 部门ID
         */
        private String corpId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 领导ID
         */
        private String operator;
        /**
         * ID
         */
        private String id;
        /**
         * 主任务ID
         */
        private String baseWorkId;
        /**
         * 图片
         */
        private String images;
        /**
         * 流程实例ID
         */
        private String processInstanceId;
        /**
         * 附件集合
         */
        private List<AffixVOList> affixVOList;
        /**
         * 图片集合
         */
        private List<ImagesUrl> imagesUrl;
        /**
         * The record's own status, an int distinct from the outer response code; it defaults to 0
         * when never set.
         */
        private int status;

        /**
         * Attachment data as one raw String, kept alongside the structured affixVOList; the two
         * are not synchronised, so setting one leaves the other unchanged.
         */
        private String affix;

        /**
         * Getters return fields as stored; Strings are null until set.
         */
        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOperator() {
            return operator;
        }

        public String getCorpId() {
            return corpId;
        }

        /**
         * Timestamp and createTime are both raw Strings; no parsing or ordering check happens
         * here.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getWorkLineId() {
            return workLineId;
        }

        public String getBaseWorkId() {
            return baseWorkId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOperatorDept() {
            return operatorDept;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Images likewise exist twice, as this raw String and as the imagesUrl list; neither is
         * derived from the other here.
         */
        public String getImages() {
            return images;
        }

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Returns the live list, or null if never set; there is no default empty list.
         */
        public List<ImagesUrl> getImagesUrl() {
            return imagesUrl;
        }

        public String getAffix() {
            return affix;
        }

        /**
         * Like getImagesUrl, this returns the stored list reference or null, never a copy.
         */
        public List<AffixVOList> getAffixVOList() {
            return affixVOList;
        }

        /**
         * Setters store arguments unchecked, including null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setWorkLineId(String workLineId) {
            this.workLineId = workLineId;
        }

        public void setBaseWorkId(String baseWorkId) {
            this.baseWorkId = baseWorkId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOperatorDept(String operatorDept) {
            this.operatorDept = operatorDept;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setProcessInstanceId(String processInstanceId) {
            this.processInstanceId = processInstanceId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setImagesUrl(List<ImagesUrl> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public void setAffix(String affix) {
            this.affix = affix;
        }

        /**
         * Replaces the list reference; the raw affix string is left as it is.
         */
        public void setAffixVOList(List<AffixVOList> affixVOList) {
            this.affixVOList = affixVOList;
        }
    }

    /**
     * 附件集合
     */
    public class AffixVOList {
        /**
         * 附件key
         */
        private String affixKey;
        /**
         * 附件名字
         */
        private String affixName;
        /**
         * 附件地址
         */
        private String affixUrl;

        /**
         * Length is a String, so sizes arrive unparsed; numeric use needs parsing, which fails on
         * empty or non-numeric text.
         */
        private String length;

        /**
         * AffixVOList accessors are plain: each getter returns the stored String, and each setter
         * replaces it without checks.
         */
        public String getAffixName() {
            return affixName;
        }

        public void setAffixName(String affixName) {
            this.affixName = affixName;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getAffixKey() {
            return affixKey;
        }

        public void setAffixKey(String affixKey) {
            this.affixKey = affixKey;
        }

        public String getAffixUrl() {
            return affixUrl;
        }

        public void setAffixUrl(String affixUrl) {
            this.affixUrl = affixUrl;
        }
    }

    /**
     * 图片集合
     */
    public class ImagesUrl {

        /**
         * Key, full url and thumbnail url are independent Strings; nothing ensures a thumbnail
         * exists when url does, so a caller falling back from one to the other must test for null.
         */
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
