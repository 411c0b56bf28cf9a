/*
 * Holds one notice's full detail in three layers: the wrapper carries a single NoticeDetailsData,
 * which holds the text fields and a list of NoticeDetailsFiles attachments. Readers go through
 * getData() and then getFiles(), and either may be null when not set, so a notice whose files were
 * never set returns null rather than an empty list.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 公告详情返回数据
 */
public class NoticeDetailsBean {

    /**
     * No status code at this level, unlike the notice-list response.
     */
    private NoticeDetailsData data;

    public NoticeDetailsData getData() {
        return data;
    }

    public void setData(NoticeDetailsData data) {
        this.data = data;
    }

    /**
     * 公告详情
     */
    public static class NoticeDetailsData {

        private String title;
        private String content;
        private String sender;
        /**
         * sendTime and createTime are separate strings; neither is derived from the other.
         */
        private String sendTime;
        private String createTime;
        /**
         * Shared by reference with whoever set it; no copy is made.
         */
        private List<NoticeDetailsFiles> files;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<NoticeDetailsFiles> getFiles() {
            return files;
        }

        public void setFiles(List<NoticeDetailsFiles> files) {
            this.files = files;
        }

        /**
         * 公告附件
         */
        public static class NoticeDetailsFiles {

            private String fileName;
            private String fileType;
            /**
             * Each attachment can carry both a url and a bosKey; the class neither derives one
             * from the other nor requires either.
             */
            private String url;
            private String bosKey;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getBosKey() {
                return bosKey;
            }

            public void setBosKey(String bosKey) {
                this.bosKey = bosKey;
            }
        }
    }
}
