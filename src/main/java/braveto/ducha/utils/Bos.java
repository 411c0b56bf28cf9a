/*
 * Wraps a BosClient built from an access key, a secret key, an endpoint and an optional session
 * token. It uploads files, streams and byte arrays, and downloads objects either to a file or into
 * memory. The upload methods that take a Context return true only when the response carries a
 * non-empty ETag. On an exception they broadcast "net.error.broadcast.action" and return false.
 * downBosFile writes the object to Constants.myFilePath and reports progress, completion or
 * failure through the given Handler. Every call blocks the calling thread until the request
 * finishes.
 */
package braveto.ducha.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.GetObjectRequest;
import com.baidubce.services.bos.model.GetObjectResponse;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PutObjectResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import braveto.ducha.api.Constants;

public class Bos {
    // 日志标记
    private static final String BOS_TAG = "BOS";
    // 服务认证地址
    private String endpoint;
    // 客户端
    private BosClient bosClient;
    // 用户身份信息
    private String ak, sk, ststoken;


    /**
     * A non-empty ststoken makes createClient use session credentials; a null or empty one falls
     * back to plain key and secret.
     */
    public Bos(String ak, String sk, String endpoint, String ststoken) {

        this.ak = ak;
        this.sk = sk;
        this.endpoint = endpoint;
        this.ststoken = ststoken;

        bosClient = createClient();

    }


    /**
     * ststoken stays null here, so createClient chooses plain key-and-secret credentials.
     */
    public Bos(String ak, String sk, String endpoint) {

        this.ak = ak;
        this.sk = sk;
        this.endpoint = endpoint;
        bosClient = createClient();

    }

    // 创建 client
    private BosClient createClient() {

        // Allows up to 10 connections and uses a 60 000 ms limit for both connecting and socket
        // reads.
        BosClientConfiguration configuration = new BosClientConfiguration();
        if (!TextUtils.isEmpty(ststoken)) {
            configuration.setCredentials(new DefaultBceSessionCredentials(ak, sk, ststoken));
        } else {
            configuration.setCredentials(new DefaultBceCredentials(ak, sk));
        }
        configuration.setEndpoint(endpoint);
        configuration.setMaxConnections(10);
        configuration.setConnectionTimeoutInMillis(60000);
        configuration.setSocketTimeoutInMillis(60000);

        return new BosClient(configuration);

    }

    /**
     * The content type is set as object metadata, so the stored object carries that MIME type.
     */
    public boolean upLoadFile(Context context, String bucket, String objectkey, File file, String contentType) {


        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        boolean isUpload = false;

        try {

            PutObjectResponse response = bosClient.putObject(bucket, objectkey, file, metadata);
            String eTag = response.getETag();

            Log.e(BOS_TAG, "BOS_TAG=" + eTag);

            if (!TextUtils.isEmpty(eTag)) {
                isUpload = true;
            }

            Log.e(BOS_TAG, "BOS_TAG=" + eTag);

        } catch (Exception e) {

            e.printStackTrace();
            context.sendBroadcast(new Intent("net.error.broadcast.action"));

        }
        return isUpload;
    }

    /**
     * A missing or unreadable path throws inside the try and is handled like a network failure: a
     * broadcast is sent and false is returned.
     */
    public boolean upLoadFileStream(Context context, String bucket, String objectkey, String filePath, String contentType) {

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(contentType);
        boolean isUpload = false;
        FileInputStream fileInputStream = null;

        try {
            // The stream is closed in finally.
            fileInputStream = new FileInputStream(filePath);
            PutObjectResponse response = bosClient.putObject(bucket, objectkey, fileInputStream, metadata);
            String eTag = response.getETag();

            Log.e(BOS_TAG, "BOS_TAG=" + eTag);
            if (!TextUtils.isEmpty(eTag)) {
                isUpload = true;
            }

        } catch (Exception e) {

            e.printStackTrace();
            context.sendBroadcast(new Intent("net.error.broadcast.action"));

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isUpload;
    }

    /**
     * Runs entirely on the calling thread. The progress callback and the final messages are sent
     * to mHandler from that same thread.
     */
    public void downBosFile(final Activity context, String bucketName, String objectkey, final Handler mHandler, String fName) {


        InputStream is = null;
        FileOutputStream fos = null;

        GetObjectRequest request = new GetObjectRequest()
                .withBucketName(bucketName)
                .withKey(objectkey);

        // Progress goes to the handler as what=1 with byte counts; completion is what=2. A failure
        // deletes the partial file and sends what=3.
        request.setProgressCallback(new BosProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest getObjectRequest, long current, long total) {

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putLong("totalSize", total);
                bundle.putLong("currentSize", current);
                message.setData(bundle);
                message.what = 1;

                mHandler.sendMessage(message);
            }
        });


        try {


            GetObjectResponse getObjectResponse = bosClient.getObject(request);
            is = getObjectResponse.getObjectContent();
            // Overwrites any existing file with the same name. If Constants.myFilePath does not
            // exist, this throws and the handler gets message 3.
            fos = new FileOutputStream(Constants.myFilePath + "/" + fName);
            int length = -1;
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];

            while ((length = is.read(buffer)) != -1) {

                fos.write(buffer, 0, length);

            }

            fos.close();
            is.close();

            Message message = new Message();
            message.what = 2;
            mHandler.sendMessage(message);

        } catch (Exception e) {

            e.printStackTrace();

            Log.i("120122", "error_01_e::" + e);
            Log.i("120122", "error_01_message::" + e.getMessage());
            new File(Constants.myFilePath + "/" + fName).delete();
            mHandler.sendEmptyMessage(3);

        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Stores the file without content-type metadata. Unlike the other File variant, the exception
     * is not printed; only the broadcast is sent.
     */
    public boolean upLoadFile(Context context, String bucket, String objectKey, File file) {

        boolean isUpload = false;

        try {

            PutObjectResponse response = bosClient.putObject(bucket, objectKey, file);

            String eTag = response.getETag();

            Log.e(BOS_TAG, "BOS_TAG=" + eTag);

            if (!TextUtils.isEmpty(eTag)) {
                isUpload = true;
            }

        } catch (Exception e) {

            context.sendBroadcast(new Intent("net.error.broadcast.action"));

        }
        return isUpload;
    }


    /**
     * Nothing is caught here, so exceptions from the client reach the caller, and no success
     * result is returned.
     */
    public void upLoadFile(String bucket, String objectKey, InputStream inputStream) {

        bosClient.putObject(bucket, objectKey, inputStream);

    }


    public void upLoadFile(String bucket, String objectKey, byte[] object) {

        bosClient.putObject(bucket, objectKey, object);
    }


    /**
     * Loads the whole object into one byte array in memory.
     */
    public byte[] downLoadFileContent(String bucket, String objectKey) {

        return bosClient.getObjectContent(bucket, objectKey);
    }


    /**
     * Rounds to two decimals by formatting with "#.00" and parsing the result back. For example,
     * 3.14159 becomes "3.14", which gives 3.14, and 0.5 becomes ".50", which gives 0.5.
     */
    private double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00");
        return Double.valueOf(dFormat.format(num));
    }

}
