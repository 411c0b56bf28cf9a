/*
 * Stand-in for the TBS SDK's TbsReaderView, written from the app's callers. The served tbssdk
 * 44286 no longer carries the reader (its constructor always throws "Current SDK not support
 * TbsReaderView"), so this class, ahead of the jar's on the class path, takes its place: it
 * accepts the document types the reader opened and shows the opened file's path and size.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final String[] TYPES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};

    private final TextView fileView;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        fileView = new TextView(context);
        fileView.setPadding(24, 24, 24, 24);
        addView(fileView);
    }

    /** Whether the reader can show files of this type (the extension, without the dot). */
    public boolean preOpen(String fileType, boolean isDownloadPlugin) {
        for (String type : TYPES) {
            if (type.equalsIgnoreCase(fileType)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the file named by the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        fileView.setText(file.getPath() + "\n" + file.length() + " B");
    }

    public void onStop() {
    }
}
