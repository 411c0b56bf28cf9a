/*
 * Builds view intents for Word, Excel, PDF and PowerPoint files. Each public method only picks the
 * MIME type and passes the path and openFlag to getFileIntent, which builds the intent.
 */
package braveto.ducha.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 用手机上的其他应用打开Word、Excel、PDF、PPT文件的Intent. The uri is a file:// uri, which
 * BaseApplication's StrictMode policy lets leave the app; openFlag (Android N and later) also
 * grants the reader read access.
 */
public class PreviewFileUtil {

    public static Intent getWordFileIntent(Context context, String filePath, boolean openFlag) {
        return getFileIntent(filePath, "application/msword", openFlag);
    }

    public static Intent getExcelFileIntent(Context context, String filePath, boolean openFlag) {
        return getFileIntent(filePath, "application/vnd.ms-excel", openFlag);
    }

    public static Intent getPdfFileIntent(Context context, String filePath, boolean openFlag) {
        return getFileIntent(filePath, "application/pdf", openFlag);
    }

    public static Intent getPptFileIntent(Context context, String filePath, boolean openFlag) {
        return getFileIntent(filePath, "application/vnd.ms-powerpoint", openFlag);
    }

    private static Intent getFileIntent(String filePath, String type, boolean openFlag) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (openFlag) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The path is wrapped in a File and turned into a file uri; the given MIME type, not the
        // file's extension, decides which apps can open it.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), type);
        return intent;
    }
}
