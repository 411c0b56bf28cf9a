/*
 * Stand-in for the BOS SDK's BosClientConfiguration, written from the app's callers: credentials,
 * endpoint and connection settings for BosClient.
 */
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceCredentials;

public class BosClientConfiguration {

    private DefaultBceCredentials credentials;
    private String endpoint;
    private int maxConnections = 50;
    private int connectionTimeoutInMillis = 50000;
    private int socketTimeoutInMillis = 50000;

    public void setCredentials(DefaultBceCredentials credentials) {
        this.credentials = credentials;
    }

    public DefaultBceCredentials getCredentials() {
        return credentials;
    }

    /** Host name such as "bj.bcebos.com", or a full "http://host:port" base address. */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /** Kept for the caller; HttpURLConnection pools its connections by itself. */
    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setConnectionTimeoutInMillis(int millis) {
        connectionTimeoutInMillis = millis;
    }

    public int getConnectionTimeoutInMillis() {
        return connectionTimeoutInMillis;
    }

    public void setSocketTimeoutInMillis(int millis) {
        socketTimeoutInMillis = millis;
    }

    public int getSocketTimeoutInMillis() {
        return socketTimeoutInMillis;
    }
}
