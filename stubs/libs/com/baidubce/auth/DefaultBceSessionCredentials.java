/*
 * Stand-in for the BCE SDK's DefaultBceSessionCredentials, written from the app's callers: a
 * temporary (STS) access key pair with its session token.
 */
package com.baidubce.auth;

public class DefaultBceSessionCredentials extends DefaultBceCredentials {

    private final String sessionToken;

    public DefaultBceSessionCredentials(String accessKeyId, String secretKey, String sessionToken) {
        super(accessKeyId, secretKey);
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
