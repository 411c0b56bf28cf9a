/*
 * Holds a work-report answer: a list of WorkReportData entries, each with text fields plus image
 * and attachment lists typed by its own nested classes. These nested ImagesUrl and AffixVOList
 * types are separate from TaskDetailsBean's types, and this ImagesUrl adds a key field, so the two
 * image types can't be swapped. Unlike ReportListBean and TaskDetailsBean, this answer has no
 * status field.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 工作汇报返回数据
 */
public class WorkReportBean {

    /**
     * Null when never set; callers must treat a missing list and an empty list as two different
     * cases.
     */
    private List<WorkReportData> data;

    public List<WorkReportData> getData() {
        return data;
    }

    public void setData(List<WorkReportData> data) {
        this.data = data;
    }

    /**
     * 汇报
     */
    public static class WorkReportData {

        private String id;
        private String operatorName;
        private String description;
        private String createTime;
        /**
         * Resolves to WorkReportData.ImagesUrl, the nested class below, not to the TaskDetailsData
         * type of the same name.
         */
        private List<ImagesUrl> imagesUrl;
        /**
         * Attachment list; each entry keeps its size as the string length, not as a number.
         */
        private List<AffixVOList> affixVOList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * 图片
         */
        public static class ImagesUrl {

            /**
             * The key is kept next to url and thumbnailUrl; nothing checks the form of any of the
             * three.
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

        /**
         * 附件
         */
        public static class AffixVOList {

            private String affixKey;
            private String affixName;
            private String affixUrl;
            /**
             * Kept as a String, so any arithmetic on it, such as passing it to
             * FileUtil.formatFileSize, which takes a long, needs a parse first, and that parse
             * throws NumberFormatException on non-numeric text.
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
    }
}
