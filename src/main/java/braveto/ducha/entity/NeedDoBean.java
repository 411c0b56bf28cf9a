/*
 * Holds one to-do or done list item as a flat set of fields, with no wrapper or nested types.
 * Values are stored and returned unchanged: strings stay null and the int fields stay 0 until set.
 */
package braveto.ducha.entity;

/**
 * 待办/已办列表项
 */
public class NeedDoBean {

    /**
     * id and workId are separate identifiers; nothing here ties them together.
     */
    private String id;
    private String workId;
    private String titleName;
    private String createTime;
    private String startTime;
    private String contentType;
    /**
     * type and contentType are distinct strings; neither is checked against a fixed set of values.
     */
    private String type;
    private String result;
    /**
     * status and referenceStatus are independent ints, as are result and referenceResult, so an
     * item carries its own state and a referenced state side by side.
     */
    private int status;
    private int referenceStatus;
    private String referenceResult;
    /**
     * Y 加急
     */
    private String urgent;
    /**
     * 1 延期
     */
    private int extension;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReferenceStatus() {
        return referenceStatus;
    }

    public void setReferenceStatus(int referenceStatus) {
        this.referenceStatus = referenceStatus;
    }

    public String getReferenceResult() {
        return referenceResult;
    }

    public void setReferenceResult(String referenceResult) {
        this.referenceResult = referenceResult;
    }

    /**
     * No case folding happens here, so "y" and "Y" are stored and returned as different values.
     */
    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    /**
     * Reads 0 when never set, which differs from the value the field comment names.
     */
    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }
}
