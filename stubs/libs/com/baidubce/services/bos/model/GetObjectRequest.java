/*
 * Stand-in for the BOS SDK's GetObjectRequest, written from the app's callers: which object to
 * fetch, and who to tell about the download's progress.
 */
package com.baidubce.services.bos.model;

import com.baidubce.services.bos.callback.BosProgressCallback;

public class GetObjectRequest {

    private String bucketName;
    private String key;
    private BosProgressCallback<GetObjectRequest> progressCallback;

    public GetObjectRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    public GetObjectRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setProgressCallback(BosProgressCallback<GetObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public BosProgressCallback<GetObjectRequest> getProgressCallback() {
        return progressCallback;
    }
}
