/*
 * Holds a learning-area response as a status and a list of LeanPlaceData file records, each with
 * name, type, storage key and creation time as strings; the accessors store and return values
 * unchanged.
 */
package braveto.ducha.entity;

import java.util.List;

/**
 * 学习园地返回数据
 */
public class LeanPlaceBean {

    private int status;
    /**
     * Named data but holds a list; it is null until set, and the getter hands back the stored list
     * itself.
     */
    private List<LeanPlaceData> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LeanPlaceData> getData() {
        return data;
    }

    public void setData(List<LeanPlaceData> data) {
        this.data = data;
    }

    /**
     * 学习文件
     */
    public static class LeanPlaceData {

        private String fileName;
        private String fileType;
        /**
         * bosKey is kept apart from fileName; no link or path is built from it in this class.
         */
        private String bosKey;
        private String createTime;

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

        public String getBosKey() {
            return bosKey;
        }

        public void setBosKey(String bosKey) {
            this.bosKey = bosKey;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
