/*
 * Shows a document in an embedded TbsReaderView, downloading it first when it comes from the
 * server. syncContentView reads the intent extras. For fileFrom "server" it opens the copy under
 * Constants.myFilePath if one exists; otherwise it starts LoadTaskFileThread, whose Bos download
 * reports back through mHandler. For "phone" it opens the given path directly. openTbsFile falls
 * back to previewMyFile, which hands the file to another app and closes the screen. mHandler,
 * onDestroy and the download share totalSize, currentSize and filePathKey, and onDestroy deletes
 * the local file when the two sizes differ.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.utils.Bos;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.FileUtil;
import braveto.ducha.utils.PreviewFileUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;

public class PreviewFileActivity extends BaseActivity {

    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.readViewLayout)
    FrameLayout readViewLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.sizeTv)
    TextView sizeTv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.iconIv)
    ImageView iconIv;

    /**
     * Set from the "fileFrom" extra; only "server" and "phone" lead to a file being opened, and
     * any other value leaves the screen without content.
     */
    private String fileFrom = "";
    private TbsReaderView readerView;
    /**
     * Object key passed to the Bos download; only read for server files.
     */
    private String bosKey = "";
    /**
     * Local file name under Constants.myFilePath; for server files it equals the fileName extra,
     * and otherwise it stays empty.
     */
    private String filePathKey = "";
    private LoadTaskFileThread loadFileThread;
    /**
     * Last byte counts reported by a what 1 message. Both stay 0 when no download happens, so
     * onDestroy treats that case as complete.
     */
    private long totalSize, currentSize;
    /**
     * Holds the "shareWeChat" extra; when it equals "shareWeChat", a finished download is passed
     * to Tools.showWeChatShareFile instead of being displayed.
     */
    private String shareWeChat = "";

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main Looper and handleMessage can touch views even though messages come from the
     * download thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//下载文件
                Bundle bundle = msg.getData();
                totalSize = bundle.getLong("totalSize");
                currentSize = bundle.getLong("currentSize");
                // Ratio of bytes received: for example, 512 of 1024 gives 0.5, so progress becomes
                // 50 and the secondary bar 55.
                double persent = FileUtil.getTwoDecimal(currentSize * 1.00 / totalSize);
                // Views are null-checked because a message can arrive after unbind has cleared the
                // bound fields.
                if (progressBar != null) {
                    progressBar.setProgress((int) (persent * 100));
                    progressBar.setSecondaryProgress((int) (persent * 100) + 5);
                }
                if (sizeTv != null) {
                    sizeTv.setText("(" + FileUtil.formatFileSize(currentSize) + "/"
                            + FileUtil.formatFileSize(totalSize) + ")");
                }
            } else if (msg.what == 2) {
                // what 2 marks completion, and the thread reference is dropped so onDestroy has
                // nothing left to interrupt.
                if (loadFileThread != null) {
                    loadFileThread.interrupt();
                }
                loadFileThread = null;
                Log.i("StudyFileDownLoad", "下载完成!!!!!!!!!!!");
                ToastUtil.warning(PreviewFileActivity.this, "已下载:" + Constants.myFilePath + filePathKey);
                // A share request closes the screen right after sharing; otherwise the downloaded
                // file is opened in the reader.
                if (!shareWeChat.equals("") && shareWeChat.equals("shareWeChat")) {
                    Tools.showWeChatShareFile(PreviewFileActivity.this,
                            Constants.myFilePath + "/" + filePathKey, filePathKey);
                    finish();
                } else {
                    openTbsFile(Constants.myFilePath + "/" + filePathKey);
                }
            } else if (msg.what == 3) {
                // what 3 only shows a toast, and the screen stays on its progress layout.
                ToastUtil.warning(PreviewFileActivity.this, "文件下载失败!");
            }
        }
    };

    @Override
    protected int setContentViewId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        String filePath = getIntent().getStringExtra("filePath");
        fileFrom = getIntent().getStringExtra("fileFrom");
        String fileName = getIntent().getStringExtra("fileName");
        titleTv.setText(fileName);
        // The reader must exist before openTbsFile runs, both here and when the download handler
        // calls it later; its callback ignores every action.
        readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        if (getIntent().hasExtra("shareWeChat")) {
            shareWeChat = getIntent().getStringExtra("shareWeChat");
        }

        if (fileFrom.equals("server")) {
            bosKey = getIntent().getStringExtra("bosKey");
            nameTv.setText(fileName);
            filePathKey = fileName;
            // The icon is picked from the text after the last dot: "plan.v2.docx" gives "docx".
            // The match is case sensitive, and a name without a dot keeps the default icon.
            String[] spTempVideo = fileName.split("\\.");
            if (spTempVideo.length >= 2) {
                if (spTempVideo[spTempVideo.length - 1].equals("ppt")
                        || spTempVideo[spTempVideo.length - 1].equals("pptx")) {
                    iconIv.setImageResource(R.mipmap.icon_ppt_da);
                } else if (spTempVideo[spTempVideo.length - 1].equals("doc")
                        || spTempVideo[spTempVideo.length - 1].equals("docx")) {
                    iconIv.setImageResource(R.mipmap.icon_word_da);
                } else if (spTempVideo[spTempVideo.length - 1].equals("xls")
                        || spTempVideo[spTempVideo.length - 1].equals("xlsx")) {
                    iconIv.setImageResource(R.mipmap.icon_excle_da);
                } else if (spTempVideo[spTempVideo.length - 1].equals("pdf")) {
                    iconIv.setImageResource(R.mipmap.icon_pdf_da);
                }
            }
            Log.i("PreviewFileActivity", "bosKey" + ">>>>>>>>>>>>>" + bosKey);
            Log.i("PreviewFileActivity", "filePathKey" + ">>>>>>>>>>>>>" + filePathKey);
            // A file already downloaded under this name is reused without contacting the server.
            File file = new File(Constants.myFilePath + "/" + filePathKey);
            if (file.exists()) {
                openTbsFile(Constants.myFilePath + "/" + filePathKey);
            } else {
                loadMyFile();
            }
        } else if (fileFrom.equals("phone")) {
            openTbsFile(filePath);
        }
    }

    private void loadMyFile() {
        loadFileThread = new LoadTaskFileThread();
        loadFileThread.start();
    }

    /**
     * Runs the blocking download off the main thread; progress, completion and failure come back
     * through mHandler.
     */
    class LoadTaskFileThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Creates the download folder before the Bos client writes filePathKey into it.
            // downBosFile runs on this thread and is given mHandler, which handles what 1, 2 and 3
            // as progress, completion and failure.
            File dir = new File(Constants.myFilePath);
            if (!dir.exists()) dir.mkdirs();
            Bos bos = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", "bj.bcebos.com");
            bos.downBosFile(PreviewFileActivity.this, "td-workflow-files",
                    bosKey, mHandler, filePathKey);
        }
    }

    //打开本地文件的方法
    private void openTbsFile(String filePath) {
        // The file type is the part after the last dot, or empty when there is none;
        // TbsReaderView.preOpen decides whether that type can be rendered in place.
        String filePatharr[] = filePath.split("\\.");
        String fileType = "";
        if (filePatharr.length >= 2) {
            fileType = filePatharr[filePatharr.length - 1];
        }
        Log.i("PreviewFileActivity", "打开文件_filePath::" + filePath);
        Log.i("PreviewFileActivity", "打开文件_fileType::" + fileType);
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // tempPath gives the reader a working folder on external storage.
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        if (readerView.preOpen(fileType, false)) {
            readerView.openFile(bundle);
            // The reader is added to the layout only after preOpen succeeds, so an unsupported
            // type never shows an empty reader.
            if (readViewLayout != null) {
                readViewLayout.addView(readerView);
                readViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            //open fail
            previewMyFile(filePath, fileType);
        }
    }

    /**
     * Fallback viewer: builds an intent for the matching type through PreviewFileUtil and finishes
     * the screen afterwards, whether or not another app opened the file.
     */
    private void previewMyFile(String filePath, String fileType) {
        Log.i("PreviewFileActivity", "调用第三方APP>>>>>>>>>>>>>>>>>>>>" + filePath);
        Log.i("PreviewFileActivity", "fileType>>>>>>>>>>>>>>>>>>>>" + fileType);
        boolean openFlag = false;
        // openFlag is true on API 24 and above. It is passed to PreviewFileUtil and also selects a
        // direct start instead of a chooser.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            openFlag = true;
        }
        Intent intent = null;
        // Types other than doc, docx, xls, xlsx, pdf, ppt and pptx leave intent null and reach the
        // "no app" toast.
        if (fileType.equals("doc") || fileType.equals("docx")) {
            intent = PreviewFileUtil.getWordFileIntent(this, filePath, openFlag);
        } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
            intent = PreviewFileUtil.getExcelFileIntent(this, filePath, openFlag);
        } else if (fileType.equals("pdf")) {
            intent = PreviewFileUtil.getPdfFileIntent(this, filePath, openFlag);
        } else if (fileType.equals("ppt") || fileType.equals("pptx")) {
            intent = PreviewFileUtil.getPptFileIntent(this, filePath, openFlag);
        }
        // 跳转
        if (intent != null) {
            // startActivity throws when no app handles the intent, and that exception ends in the
            // same toast as a missing intent.
            try {
                if (openFlag) {
                    startActivity(intent);
                } else {
                    startActivity(Intent.createChooser(intent, "标题"));
                }
            } catch (Exception e) {
                Toast.makeText(PreviewFileActivity.this, "找不到可以打开该文件的程序", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PreviewFileActivity.this, "找不到可以打开该文件的程序", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * Opens the file through the braveto.ducha.fileprovider authority with a Word MIME type and a
     * read grant, so the receiving app can read the content URI; failures are only printed.
     */
    private void show(String filePath) {
        try {
            Uri uri = FileProvider.getUriForFile(this,
                    "braveto.ducha.fileprovider", new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT); //设置为默认的类别
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //重开一个栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "application/msword");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar with the primary colour after the base setup.
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @OnClick({R.id.backLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
        }
    }

    /**
     * Stops the download thread and the reader, then removes a partly written file. For example,
     * 300 of 1000 bytes received gives unequal sizes and the file is deleted, while a file that
     * was already local leaves both sizes at 0 and is kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadFileThread != null) {
            loadFileThread.interrupt();
        }
        loadFileThread = null;
        if (readerView != null) {
            readerView.onStop();
        }
        // 下载未完成时删除残缺文件
        if (currentSize != totalSize) {
            File file = new File(Constants.myFilePath + "/" + filePathKey);
            if (file.exists()) {
                boolean isdelete = file.delete();
                Log.i("PreviewFileActivity", "delete:" + isdelete);
            }
        }
    }
}
