/*
 * Shows one notice: it posts the noticeId extra to the details endpoint, fills the title, dates,
 * sender and body from the parsed reply, and lists any attached files. Bodies with img tags are
 * parsed on a worker thread that downloads each image, and the result reaches contentTv through
 * mHandler with message code 18. filesList is replaced by the reply's list and read by the item
 * click listener, which opens jpg or png files in a photo preview and other files in
 * PreviewFileActivity. getNoticeDetailsInfo needs mDialog to have been set by initLoadDialog.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.adapter.NoticeFileAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.NoticeDetailsBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.widget.CustomListView;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 功能：通知公告详情
 */

public class NoticeDetailsActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.content_Title)
    TextView contentTitle;
    @BindView(R.id.itemTime)
    TextView itemTime;
    @BindView(R.id.itemAddress)
    TextView itemAddress;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.itemEndSend)
    TextView itemEndSend;
    @BindView(R.id.itemEndTime)
    TextView itemEndTime;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.fileListView)
    CustomListView fileListView;

    /**
     * The click listener indexes this list by the same positions the adapter was built from, so
     * both must come from the same list.
     */
    private List<NoticeDetailsBean.NoticeDetailsData.NoticeDetailsFiles> filesList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 18 is the code htmlWebPic gives its message; other codes are ignored.
            if (msg.what == 18) {
                contentTv.setText((CharSequence) msg.obj);
            }
        }
    };

    @Override
    protected int setContentViewId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void initLoadDialog() {
        // The dialog is created here and shown and dismissed around the details request.
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("通知公告");
        //初始化数据
        getNoticeDetailsInfo();
        //条目点击事件
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String type = filesList.get(i).getFileType();
                // A file with no type cannot be routed, so the click does nothing.
                if (type == null) {
                    return;
                }
                // The check is case-sensitive: a file typed "JPG" goes to the file preview, not
                // the image preview.
                if (type.equals("jpg") || type.equals("png")) {
                    //图片文件预览
                    String url = filesList.get(i).getUrl();
                    Intent intent = BGAPhotoPreviewActivity.newIntent(NoticeDetailsActivity.this, null, url);
                    startActivity(intent);
                } else {
                    //其他文件预览
                    startActivity(new Intent(NoticeDetailsActivity.this, PreviewFileActivity.class)
                            .putExtra("filePath", "").putExtra("fileName", filesList.get(i).getFileName())
                            .putExtra("bosKey", filesList.get(i).getBosKey()).putExtra("fileFrom", "server"));
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * Sends the noticeId extra from the launching intent; the dialog stays up until the reply or
     * the error is handled.
     */
    private void getNoticeDetailsInfo() {
        mDialog.show();

        OkHttpUtils.post().url(Constants.notice_details_url)
                .addParams("id", getIntent().getStringExtra("noticeId"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.i("NoticeDetailsActivity", "response>>>>>>>>>>>>>" + response);
                // A response without data dismisses the dialog and leaves the screen unfilled.
                NoticeDetailsBean beans = GsonUtil.getMyJson(response, NoticeDetailsBean.class);
                NoticeDetailsBean.NoticeDetailsData data = beans == null ? null : beans.getData();
                if (data == null) {
                    mDialog.dismiss();
                    return;
                }
                contentTitle.setText(data.getTitle());
                String timeStr = data.getCreateTime();
                // Keeps only the first 10 characters: a 19-character time shows its first 10,
                // while a null value or one of 10 characters or fewer is shown as it is.
                if (timeStr != null && timeStr.length() > 10) {
                    itemTime.setText(timeStr.substring(0, 10));
                } else {
                    itemTime.setText(timeStr);
                }
                // The sender fills both the address and the end sender views, so both are hidden
                // together below when it is empty.
                itemAddress.setText(data.getSender());
                itemEndSend.setText(data.getSender());
                String endTimeStr = data.getSendTime();
                if (endTimeStr != null && endTimeStr.length() > 10) {
                    itemEndTime.setText(endTimeStr.substring(0, 10));
                } else {
                    itemEndTime.setText(endTimeStr);
                }
                if (data.getSender() == null || data.getSender().equals("")) {
                    itemAddress.setVisibility(View.GONE);
                    itemEndSend.setVisibility(View.GONE);
                }
                // Empty content shows a placeholder; content with images goes to the async path;
                // otherwise API 24 and up use the overload with flags and older levels the
                // one-argument form.
                if (data.getContent() == null || data.getContent().equals("")) {
                    contentTv.setText("无数据!!!");
                } else if (data.getContent().contains("<img")) {
                    // contentTv keeps its old text until the worker's message arrives, while the
                    // dialog is dismissed below at once.
                    htmlWebPic(data.getContent());
                } else if (Build.VERSION.SDK_INT >= 24) {
                    contentTv.setText(Html.fromHtml(data.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    contentTv.setText(Html.fromHtml(data.getContent()));
                }
                // The reply's list may be null, which hides the list view; an empty list hides it
                // too.
                filesList = data.getFiles();
                if (filesList != null && filesList.size() > 0) {
                    fileListView.setVisibility(View.VISIBLE);
                    NoticeFileAdapter adapter = new NoticeFileAdapter(filesList, NoticeDetailsActivity.this);
                    fileListView.setAdapter(adapter);
                } else {
                    fileListView.setVisibility(View.GONE);
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("NoticeDetailsActivity", "error>>>>>>>>>>>>>" + e.getMessage());
                mDialog.dismiss();
            }
        });
    }

    /**
     * 处理富文本中的图片
     */
    public void htmlWebPic(String content) {
        // Opening image URLs is network work, which Android does not allow on the main thread, so
        // the parsing runs on a new thread.
        new Thread(new Runnable() {
            // The message is taken from the pool when the runnable is built, then filled and sent
            // from the worker thread.
            Message msg = mHandler.obtainMessage();

            @Override
            public void run() {
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // Returns null when the URL is malformed or the download or decode fails,
                        // leaving that image to Html's own handling.
                        Drawable drawable = null;
                        URL url;
                        try {
                            url = new URL(source);
                            InputStream in = url.openStream();
                            try {
                                drawable = Drawable.createFromStream(in, null);
                            } finally {
                                // The stream is closed in finally even if decoding throws.
                                in.close();
                            }
                            if (drawable != null) {
                                // Without bounds a drawable has zero size and would not show, so
                                // it is given its intrinsic width and height.
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight());
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return drawable;
                    }
                };
                // fromHtml calls the getter for each img in turn, so images download one after
                // another on this thread before the message is sent.
                Spanned spanned = Html.fromHtml(content, imgGetter, null);
                msg.what = 18;
                msg.obj = spanned;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @OnClick(R.id.backLayout)
    public void onClick(View view) {
        // The id check keeps the handler limited to the back layout even if it is bound to other
        // views.
        if (view.getId() == R.id.backLayout) {
            finish();
        }
    }
}
