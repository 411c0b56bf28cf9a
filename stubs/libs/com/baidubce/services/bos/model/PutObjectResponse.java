/*
 * Stand-in for the BOS SDK's PutObjectResponse, written from the app's callers: the ETag the
 * server gave the stored object.
 */
package com.baidubce.services.bos.model;

public class PutObjectResponse {

    private final String eTag;

    public PutObjectResponse(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
