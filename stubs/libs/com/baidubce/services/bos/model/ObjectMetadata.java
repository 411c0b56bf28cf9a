/*
 * Stand-in for the BOS SDK's ObjectMetadata, written from the app's callers: an object's content
 * type and length.
 */
package com.baidubce.services.bos.model;

public class ObjectMetadata {

    private String contentType;
    private long contentLength = -1;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /** -1 when the server did not say. */
    public long getContentLength() {
        return contentLength;
    }
}
