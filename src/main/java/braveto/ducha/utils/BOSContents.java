package braveto.ducha.utils;

import java.io.Serializable;

/**
 * Groups the settings for the object storage client: the access key and secret key strings, the
 * endpoint, the bucket name, and MIME type strings that fit the contentType argument of Bos's
 * upload methods.
 */
public class BOSContents implements Serializable {
    public static final String BOSAK= "YOUR_BOS_ACCESS_KEY";
    public static final String BOSSK= "YOUR_BOS_SECRET_KEY";
    /**
     * Read once, when the class is initialised. The system property "ducha.bosEndpoint" overrides
     * the default host, and later changes to the property have no effect.
     */
    public static final String BOSEndpoint = System.getProperty("ducha.bosEndpoint", "bj.bcebos.com");
    public static final String BOSBucketName = "td-workflow-files";

    public static final String TYPE_OF_PDF = "application/pdf";
    public static final String TYPE_OF_VIDEO = "video/mp4";
    public static final String TYPE_OF_IMAGE = "image/png";
    public static final String TYPE_OF_DOC = "application/msword";
    public static final String TYPE_OF_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public static final String TYPE_OF_XLS = "application/vnd.ms-excel";
    public static final String TYPE_OF_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public static final String TYPE_OF_PPT = "application/vnd.ms-powerpoint";
    public static final String TYPE_OF_PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
}
