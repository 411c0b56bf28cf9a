/*
 * Holds a list of report review entries, each with the operator, department, time, opinion and
 * result as strings plus two lists: image links and attachments. ImagesUrl and AffixVOList are
 * declared directly in the wrapper, not inside ReportGuiJiData, and in this class serve only as
 * element types of its lists. Every value is stored and returned unchanged, and either list may be
 * null when not set.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 上报点评轨迹返回数据
 */
public class ReportGuiJiBean {

    /**
     * No status code here, just the entries.
     */
    private List<ReportGuiJiData> data;

    public List<ReportGuiJiData> getData() {
        return data;
    }

    public void setData(List<ReportGuiJiData> data) {
        this.data = data;
    }

    /**
     * 点评
     */
    public static class ReportGuiJiData {

        private String operatorName;
        private String deptName;
        private String createTime;
        private String opinion;
        private String result;
        /**
         * Each entry keeps its own image and attachment lists, returned by reference rather than
         * copied.
         */
        private List<ImagesUrl> imagesUrl;
        private List<AffixVOList> affixVOList;

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public List<ImagesUrl> getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(List<ImagesUrl> imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public List<AffixVOList> getAffixVOList() {
            return affixVOList;
        }

        public void setAffixVOList(List<AffixVOList> affixVOList) {
            this.affixVOList = affixVOList;
        }
    }

    /**
     * 附件
     */
    public static class AffixVOList {

        /**
         * Despite the List in its name, one instance describes a single attachment.
         */
        private String affixKey;
        private String affixName;
        private String affixUrl;
        /**
         * length is text, not a number, so a size display or sum must parse it first.
         */
        private String length;

        public String getAffixKey() {
            return affixKey;
        }

        public void setAffixKey(String affixKey) {
            this.affixKey = affixKey;
        }

        public String getAffixName() {
            return affixName;
        }

        public void setAffixName(String affixName) {
            this.affixName = affixName;
        }

        public String getAffixUrl() {
            return affixUrl;
        }

        public void setAffixUrl(String affixUrl) {
            this.affixUrl = affixUrl;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }
    }

    /**
     * 图片
     */
    public static class ImagesUrl {

        private String url;
        /**
         * A separate thumbnail link kept next to the full-size url; nothing here derives one from
         * the other.
         */
        private String thumbnailUrl;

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
