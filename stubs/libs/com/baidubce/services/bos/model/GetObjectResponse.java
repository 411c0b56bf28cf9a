/*
 * Stand-in for the BOS SDK's GetObjectResponse, written from the app's callers: the fetched
 * object's content stream and metadata.
 */
package com.baidubce.services.bos.model;

import java.io.InputStream;

public class GetObjectResponse {

    private final InputStream objectContent;
    private final ObjectMetadata objectMetadata;

    public GetObjectResponse(InputStream objectContent, ObjectMetadata objectMetadata) {
        this.objectContent = objectContent;
        this.objectMetadata = objectMetadata;
    }

    /** The object's bytes as they arrive; closing it ends the connection. */
    public InputStream getObjectContent() {
        return objectContent;
    }

    public ObjectMetadata getObjectMetadata() {
        return objectMetadata;
    }
}
