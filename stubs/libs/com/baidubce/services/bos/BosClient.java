/*
 * Stand-in for the BOS SDK's BosClient, written from the app's callers: stores objects with an
 * HTTP PUT to <endpoint>/<bucket>/<key> and fetches them with a GET, over HttpURLConnection,
 * signing each request with the bce-auth-v1 scheme. The app names the real service host
 * ("bj.bcebos.com") at each call; when the system property ducha.bosEndpoint is set (as
 * BOSContents.BOSEndpoint reads it), requests go to that address instead: the backend stand-in.
 */
package com.baidubce.services.bos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.GetObjectRequest;
import com.baidubce.services.bos.model.GetObjectResponse;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PutObjectResponse;

public class BosClient {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DEFAULT_TYPE = "application/octet-stream";
    private static final int EXPIRATION_SECONDS = 1800;

    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    public PutObjectResponse putObject(String bucketName, String key, File file) {
        return putObject(bucketName, key, file, null);
    }

    public PutObjectResponse putObject(String bucketName, String key, File file, ObjectMetadata metadata) {
        // Only the content type is used from the metadata. The SDK also sends its other fields,
        // such as user metadata, as request headers.
        String type = metadata != null ? metadata.getContentType() : null;
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(file.getName());
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                return put(bucketName, key, in, file.length(), type);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Failures surface as a plain RuntimeException wrapping the IOException. The SDK
            // throws BceClientException, or BceServiceException with the service's error code for
            // error replies.
            throw new RuntimeException("BOS putObject failed: " + e, e);
        }
    }

    public PutObjectResponse putObject(String bucketName, String key, InputStream input) {
        return putObject(bucketName, key, input, null);
    }

    public PutObjectResponse putObject(String bucketName, String key, InputStream input, ObjectMetadata metadata) {
        try {
            byte[] bytes = readAll(input);
            return put(bucketName, key, new ByteArrayInputStream(bytes), bytes.length,
                    metadata != null ? metadata.getContentType() : null);
        } catch (IOException e) {
            throw new RuntimeException("BOS putObject failed: " + e, e);
        }
    }

    public PutObjectResponse putObject(String bucketName, String key, byte[] value) {
        try {
            return put(bucketName, key, new ByteArrayInputStream(value), value.length, null);
        } catch (IOException e) {
            throw new RuntimeException("BOS putObject failed: " + e, e);
        }
    }

    public GetObjectResponse getObject(GetObjectRequest request) {
        try {
            HttpURLConnection connection = open("GET", request.getBucketName(), request.getKey(), -1, null);
            check(connection);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType(connection.getContentType());
            String length = connection.getHeaderField("Content-Length");
            if (length != null) {
                metadata.setContentLength(Long.parseLong(length.trim()));
            }
            InputStream content = new ProgressStream(connection, request, metadata.getContentLength());
            return new GetObjectResponse(content, metadata);
        } catch (IOException e) {
            throw new RuntimeException("BOS getObject failed: " + e, e);
        }
    }

    public byte[] getObjectContent(String bucketName, String key) {
        InputStream in = getObject(new GetObjectRequest().withBucketName(bucketName).withKey(key))
                .getObjectContent();
        try {
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("BOS getObjectContent failed: " + e, e);
        }
    }

    private PutObjectResponse put(String bucketName, String key, InputStream body, long length,
                                  String contentType) throws IOException {
        String type = contentType != null ? contentType : DEFAULT_TYPE;
        // Each request is made once. The SDK retries failed requests under its configured retry
        // policy.
        HttpURLConnection connection = open("PUT", bucketName, key, length, type);
        try {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(length);
            OutputStream out = connection.getOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = body.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
            check(connection);
            String eTag = connection.getHeaderField("ETag");
            if (eTag != null && eTag.length() >= 2 && eTag.startsWith("\"") && eTag.endsWith("\"")) {
                eTag = eTag.substring(1, eTag.length() - 1);
            }
            return new PutObjectResponse(eTag);
        } finally {
            connection.disconnect();
        }
    }

    /** Opens a signed connection; length -1 and type null leave those headers out. */
    private HttpURLConnection open(String method, String bucketName, String key, long length,
                                   String contentType) throws IOException {
        String base = System.getProperty("ducha.bosEndpoint", config.getEndpoint());
        if (base == null) {
            throw new IOException("no endpoint configured");
        }
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String path = "/" + encode(bucketName, false) + "/" + encode(key, true);
        URL url = new URL(base + path);

        Map<String, String> headers = new TreeMap<>();
        int port = url.getPort();
        headers.put("host", port == -1 || port == url.getDefaultPort() ? url.getHost() : url.getHost() + ":" + port);
        if (length >= 0) {
            headers.put("content-length", String.valueOf(length));
        }
        if (contentType != null) {
            headers.put("content-type", contentType);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = format.format(new Date());
        headers.put("x-bce-date", timestamp);
        DefaultBceCredentials credentials = config.getCredentials();
        if (credentials instanceof DefaultBceSessionCredentials) {
            headers.put("x-bce-security-token", ((DefaultBceSessionCredentials) credentials).getSessionToken());
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(config.getConnectionTimeoutInMillis());
        connection.setReadTimeout(config.getSocketTimeoutInMillis());
        connection.setUseCaches(false);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            String name = header.getKey();
            // HttpURLConnection writes Host and Content-Length itself.
            if (!name.equals("host") && !name.equals("content-length")) {
                connection.setRequestProperty(name, header.getValue());
            }
        }
        if (credentials != null) {
            connection.setRequestProperty("Authorization",
                    authorization(credentials, method, path, headers, timestamp));
        }
        return connection;
    }

    /** The bce-auth-v1 Authorization value for the request. */
    private static String authorization(DefaultBceCredentials credentials, String method, String path,
                                        Map<String, String> headers, String timestamp) {
        String prefix = "bce-auth-v1/" + credentials.getAccessKeyId() + "/" + timestamp + "/"
                + EXPIRATION_SECONDS;
        String signingKey = hmacHex(credentials.getSecretKey(), prefix);
        TreeMap<String, String> canonical = new TreeMap<>();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            String value = header.getValue() == null ? "" : header.getValue().trim();
            canonical.put(encode(header.getKey(), false) + ":" + encode(value, false), header.getKey());
        }
        StringBuilder canonicalHeaders = new StringBuilder();
        for (String line : canonical.keySet()) {
            if (canonicalHeaders.length() > 0) {
                canonicalHeaders.append('\n');
            }
            canonicalHeaders.append(line);
        }
        StringBuilder signedHeaders = new StringBuilder();
        for (String name : headers.keySet()) {
            if (signedHeaders.length() > 0) {
                signedHeaders.append(';');
            }
            signedHeaders.append(name);
        }
        String canonicalRequest = method + "\n" + path + "\n" + "\n" + canonicalHeaders;
        return prefix + "/" + signedHeaders + "/" + hmacHex(signingKey, canonicalRequest);
    }

    private static String hmacHex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec((key == null ? "" : key).getBytes(UTF8), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    /** RFC 3986 percent-encoding of everything but unreserved characters (and '/' if kept). */
    private static String encode(String value, boolean keepSlash) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value.getBytes(UTF8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '.' || c == '_' || c == '~' || (keepSlash && c == '/')) {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }

    private static void check(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            String message = connection.getResponseMessage();
            InputStream error = connection.getErrorStream();
            if (error != null) {
                message = new String(readAll(error), UTF8);
                error.close();
            }
            connection.disconnect();
            throw new IOException("HTTP " + code + ": " + message);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The response body, reporting each chunk read to the request's progress callback. */
    private static class ProgressStream extends FilterInputStream {

        private final HttpURLConnection connection;
        private final GetObjectRequest request;
        private final long total;
        private long current;

        ProgressStream(HttpURLConnection connection, GetObjectRequest request, long total)
                throws IOException {
            super(connection.getInputStream());
            this.connection = connection;
            this.request = request;
            this.total = total;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                advance(1);
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            int n = super.read(buffer, offset, length);
            if (n > 0) {
                advance(n);
            }
            return n;
        }

        private void advance(int n) {
            current += n;
            BosProgressCallback<GetObjectRequest> callback = request.getProgressCallback();
            if (callback != null) {
                callback.onProgress(request, current, total);
            }
        }

        @Override
        public void close() throws IOException {
            try {
                super.close();
            } finally {
                connection.disconnect();
            }
        }
    }
}
