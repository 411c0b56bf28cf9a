package braveto.ducha.entity;

import java.io.Serializable;

/**
 * One attachment shown in the file lists. It is Serializable because lists of it are passed
 * between screens as Intent extras, and it is stored as JSON in the GreenDAO draft table.
 */
public class FileItemBean implements Serializable {

    private String fileName;
    private long fileSize;
    private String fileUrl;
    private String fileKey;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
