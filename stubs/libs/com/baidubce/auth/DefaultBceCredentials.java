/*
 * Stand-in for the BCE SDK's DefaultBceCredentials, written from the app's callers: an access key
 * pair.
 */
package com.baidubce.auth;

public class DefaultBceCredentials {

    private final String accessKeyId;
    private final String secretKey;

    public DefaultBceCredentials(String accessKeyId, String secretKey) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
