/*
 * Composes a work item in one of two modes chosen by the "fromStr" intent extra: "report" sends a
 * title, description, photos, one short video and recipients upward, while "down" assigns a task
 * with deadline, category, secrecy, source, review dates, photos and attachments to handling
 * units. Pickers, child activities and a broadcast receiver fill shared lists whose trailing
 * placeholder entry acts as the add button. Submitting validates the form, uploads media on
 * BosThread, then hands the storage keys through WorkUpHandler to commitWorkReport, which posts
 * JSON. A per-user SQLite draft is restored at start, saved by a timer and on confirmed back, and
 * deleted on discard or success.
 */
package braveto.ducha.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import braveto.ducha.R;
import braveto.ducha.adapter.AddFileAdapter;
import braveto.ducha.adapter.AddPeopleAdapter;
import braveto.ducha.adapter.DuChaGridViewAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.dao_bean.TaskEntityDaoBean;
import braveto.ducha.dao.dao_util.SQLiteTableUtil;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.ChooseDepartmentBean;
import braveto.ducha.entity.FileAffixBean;
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.ProblemSourceBean;
import braveto.ducha.entity.ProjectStateBean;
import braveto.ducha.entity.ProjectTypeBean;
import braveto.ducha.entity.ReportCommitParams;
import braveto.ducha.entity.TaskTitleBean;
import braveto.ducha.entity.VideoFileBean;
import braveto.ducha.inter_face.DeleteFileItemListener;
import braveto.ducha.inter_face.DeletePeopleItemListener;
import braveto.ducha.inter_face.OnClickDuChaItemListener;
import braveto.ducha.popup.PhotoPopupWindow;
import braveto.ducha.utils.Bos;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.FileUtil;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ScreenHeightUtil;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomListView;
import braveto.ducha.widget.CustomerAlertDialog;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * The implemented interfaces are how the child widgets call back into this screen: the nine-photo
 * layout reports add, delete and preview taps, AddPeopleAdapter reports recipient deletions, and
 * DuChaGridViewAdapter reports taps on its add cell and delete icons, since each adapter is built
 * with this activity as its listener.
 */
public class WorkUpReportActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        BGASortableNinePhotoLayout.Delegate, DeletePeopleItemListener, OnClickDuChaItemListener {
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.allView)
    RelativeLayout allView;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.videoBtn)
    ImageView videoBtn;
    @BindView(R.id.videoIv)
    ImageView videoIv;
    @BindView(R.id.videoLayout)
    RelativeLayout videoLayout;
    @BindView(R.id.photoAllLayout)
    LinearLayout photoAllLayout;
    @BindView(R.id.add_photos_view)
    BGASortableNinePhotoLayout photoLayout;
    @BindView(R.id.shiPingLayout)
    LinearLayout shiPingLayout;
    @BindView(R.id.zhaoPianLayout)
    LinearLayout zhaoPianLayout;
    /**
     * Its text is filled only by setSheMiInfo with "否" or "是"; at submit anything other than "否",
     * including an empty text, is sent as "Y".
     */
    @BindView(R.id.duChaShiTv)
    TextView duChaShiTv;
    @BindView(R.id.duChaGridView)
    CustomGridView duChaGridView;
    @BindView(R.id.yaoQiuEdit)
    EditText yaoQiuEdit;
    /**
     * Holds the description, which the submit check requires to be non-empty in both modes.
     */
    @BindView(R.id.et_diary_content)
    EditText descEdit;
    @BindView(R.id.fileList)
    CustomListView fileListView;
    @BindView(R.id.addFileLayout)
    RelativeLayout addFileLayout;
    @BindView(R.id.commit_diary)
    Button commitBtn;
    @BindView(R.id.zhuSongGridView)
    CustomGridView zhuSongGridView;
    @BindView(R.id.chaoSongGridView)
    CustomGridView chaoSongGridView;
    @BindView(R.id.addFileTv)
    TextView addFileTv;
    @BindView(R.id.titleEdit)
    EditText titleEdit;
    @BindView(R.id.typeLayout)
    RelativeLayout typeLayout;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.takeVideoIv)
    ImageView takeVideoIv;
    /**
     * The visible text is the formatted display string, while the view's tag holds the raw
     * "yyyy-MM-dd HH" string; only the tag is submitted, and both are stored separately in the
     * draft.
     */
    @BindView(R.id.finishTimeTv)
    TextView finishTimeTv;
    @BindView(R.id.timeAllLayout)
    LinearLayout timeAllLayout;
    @BindView(R.id.finishTimeLayout)
    RelativeLayout finishTimeLayout;

    @BindView(R.id.zhuSongTv)
    TextView zhuSongTv;

    @BindView(R.id.chaChongTv)
    TextView chaChongTv;
    @BindView(R.id.laiYuanTv)
    TextView laiYuanTv;
    @BindView(R.id.laiYuanLayout)
    LinearLayout laiYuanLayout;
    /**
     * Empty text and "否" are both sent as "N" at submit, so an untouched field counts as not
     * secret.
     */
    @BindView(R.id.sheMiTv)
    TextView sheMiTv;
    @BindView(R.id.sheMiLayout)
    LinearLayout sheMiLayout;
    @BindView(R.id.stateLayout)
    RelativeLayout stateLayout;
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.stateLine)
    View stateLine;

    private String fromStr = "";//区分是上报还是下发 report：上报,down:下发
    private String mUserId = "";//当前用户ID
    private DuChaGridViewAdapter duChaGridViewAdapter;
    private AddPeopleAdapter zhuSongAdapter;
    private AddPeopleAdapter chaoSongAdapter;
    /**
     * Created lazily the first time files arrive, either from a file-picker result or from a
     * restored draft, and then only notified afterwards.
     */
    private AddFileAdapter addFileAdapter;

    //页面请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1,
            REQUEST_CODE_PHOTO_PREVIEW = 2,
            REQUEST_CODE_TAKE_VIDEO = 3,
            SELECT_FILE = 100;
    //权限请求码
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 100,
            REQUEST_CODE_PERMISSION_VIDEO_PICKER = 1001;

    /**
     * The message code BosThread sends once every upload attempt has finished; WorkUpHandler
     * reacts to no other code.
     */
    private static final int UPLOAD_DIARY_IMAGE_AND_FILE = 2000;
    private static final int ZHUSONG_PEOPLE = 4,CHAOSONG_PEOPLE=5,DUCHA_DATE=6,CHENBAN_DANWEI=7;
    /**
     * Request code for ProblemSourceActivity, whose multi-select result is joined into the source
     * text in onActivityResult.
     */
    private static final int TASK_SOURCE_DATE=8;
    /**
     * Checked before the photo picker opens on API 23 and later; if any is missing EasyPermissions
     * asks for all three under REQUEST_CODE_PERMISSION_PHOTO_PICKER.
     */
    private String[] cameraPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * The set needed before TakeVideoActivity opens on API 23 and later, requested under
     * REQUEST_CODE_PERMISSION_VIDEO_PICKER.
     */
    private String[] videoPerms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String videoUrl = "";//视频的本地存储地址
    /**
     * Set to "1" right before the fullscreen player opens and cleared by the next back key, so
     * onKeyUp can first offer that key to the player.
     */
    private String goLookVideo = "";//是否去观看视频
    /**
     * Reset to empty at the start of each upload run and filled only if the video upload succeeds,
     * so it stays empty when no video was recorded.
     */
    private String videoBosKey = "";//视频的Key
    private String videoImageBosKey = "";//视频预览图的Key
    /**
     * Cleared and refilled by BosThread on each submit, then passed to the handler message as
     * "imageList"; only successfully uploaded photos are added.
     */
    private ArrayList<String> photoBosKeys = new ArrayList<>();//图片的Key集合
    /**
     * Receives BosThread's finished message on the main thread, which is why the upload thread
     * never touches views or starts the HTTP post itself.
     */
    private WorkUpHandler handler = new WorkUpHandler(this);
    /**
     * Shared by the category and item-type pickers; each selection listener dismisses through this
     * field, so it refers to whichever of the two was built last.
     */
    private OptionsPickerView optionsPickerView=null;//弹出列表选择框

    /**
     * Rebuilt by BosThread with the storage key, original name and byte length of each uploaded
     * attachment, then sent in the "down" payload.
     */
    private List<FileAffixBean> affixVOList = new ArrayList<>();
    /**
     * Kept index-aligned with fileBeanList: every add and delete touches both lists at the same
     * position, which lets the list item click open the path at the clicked index.
     */
    private List<String> mSelectFileList = new ArrayList<>();//从本地选择的文件地址集合
    private List<FileItemBean> fileBeanList = new ArrayList<>();//界面上显示的文件集合

    /**
     * Always ends or begins with a placeholder entry named "当前无数据" until recipients are chosen; in
     * "down" mode a trailing placeholder is kept after choices, in "report" mode choices replace
     * it.
     */
    private List<AddPeopleBean.AddPeopleData> zhuSongPeopleData=new ArrayList<>();
    /**
     * Keeps a trailing "当前无数据" placeholder in both modes, which the save and commit code strips by
     * dropping the last element.
     */
    private List<AddPeopleBean.AddPeopleData> chaoSongPeopleData=new ArrayList<>();

    /**
     * Chosen review dates followed by a final "添加数据" entry that the grid shows as its add cell;
     * code that builds the request or stores the draft treats the last element as that sentinel.
     */
    private List<String> duChaStrList=new ArrayList<>();

    //处理器
    @SuppressLint("HandlerLeak")
    private class WorkUpHandler extends Handler {
        /**
         * A weak reference so a pending message does not keep a destroyed activity reachable.
         */
        private WeakReference<WorkUpReportActivity> weakReference;

        public WorkUpHandler(WorkUpReportActivity activity) {
            weakReference = new WeakReference<WorkUpReportActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WorkUpReportActivity activity = weakReference.get();
            // The null check drops the upload result if the activity has been collected, and the
            // code check ignores any other message.
            if (activity != null && msg.what == UPLOAD_DIARY_IMAGE_AND_FILE) {
                commitWorkReport(msg);
            }
        }
    }

    /**
     * 百度云上传文件的线程
     */
    public class BosThread implements Runnable {
        /**
         * Runs off the main thread and uploads in a fixed order: photos, then the video and its
         * first-frame thumbnail, then attachments, recording any failure in one flag. The
         * collected keys go into outer fields and a Bundle, and one message to handler then
         * triggers commitWorkReport on the main thread.
         */
        @Override
        public void run() {
            // The photo layout's current local paths; order here becomes the order of keys in the
            // submitted comma-joined photo string.
            ArrayList<String> photoList = photoLayout.getData();
            Message msg = Message.obtain();//Handler消息对象
            Bundle bundle = new Bundle();//存取Handler的消息参数
            boolean upFailed = false;//是否有文件上传失败

            //先将照片上传到百度云
            if (photoBosKeys != null) {
                // Cleared first so a retry after a failed submit does not carry keys from the
                // previous attempt.
                photoBosKeys.clear();
            }
            if (photoList != null && photoList.size() > 0) {
                for (String path : photoList) {
                    // Each upload gets a fresh UUID-based object name with a fixed ".png" suffix,
                    // regardless of the picked file's real format.
                    String photo_ContentName = Tools.getMyUUID() + ".png";//此处用于存放在百度云上的名字
                    Log.i("commitWorkReport", "photo_ContentName = " + photo_ContentName);
                    File file = new File(path);//要上传的文件
                    // A new Bos client is built per upload; upLoadFile returns true on success,
                    // and failures only set upFailed without stopping later uploads.
                    Bos bos = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", "bj.bcebos.com");// 初始化一个BosClient
                    boolean isUpPhotoSuccess = bos.upLoadFile(WorkUpReportActivity.this, "td-workflow-files", photo_ContentName, file, "image/png");
                    if (isUpPhotoSuccess) {
                        if (photoBosKeys != null) {
                            photoBosKeys.add(photo_ContentName);
                        }
                    } else {
                        upFailed = true;
                    }
                }
            }

            // The "imageList" key is left out when nothing uploaded, and commitWorkReport then
            // treats the photo string as empty.
            if (photoBosKeys != null && photoBosKeys.size() > 0) {
                bundle.putStringArrayList("imageList", photoBosKeys);
            }

            //上传视频到百度云
            videoBosKey = "";
            // Both video keys are cleared together so a run without a video, or with a failed
            // upload, submits empty keys rather than stale ones.
            videoImageBosKey = "";
            // videoUrl is empty when no video was recorded or after it was deleted, so the whole
            // video step is skipped.
            if (videoUrl != null && !videoUrl.equals("")) {
                String video_ContentName = Tools.getMyUUID() + ".mp4";//此处用于存放在百度云上的名字
                Log.i("commitWorkReport", "video_ContentName = " + video_ContentName);
                File videoFile = new File(videoUrl);//要上传的文件
                Bos bos = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", "bj.bcebos.com");// 初始化一个BosClient
                boolean isSuccess = bos.upLoadFile(WorkUpReportActivity.this, "td-workflow-files", video_ContentName, videoFile, "video/mp4");
                if (isSuccess) {
                    videoBosKey = video_ContentName;
                } else {
                    upFailed = true;
                }
                // The thumbnail comes from the first-frame Bitmap held by BaseApplication; if it
                // is null only the video itself is uploaded and videoImageBosKey stays empty.
                Bitmap oldImage = BaseApplication.getInstance().getFirstFrameBit();//原始的视频预览图Bitmap
                if (oldImage != null) {
                    File compressFile = FileUtil.compressImage(oldImage);//压缩文件后的文件
                    String video_ContentName2 = Tools.getMyUUID() + ".png";//此处用于存放在百度云上的名字
                    Log.i("commitWorkReport", "video_ContentName2 = " + video_ContentName2);
                    Bos bos2 = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", "bj.bcebos.com");// 初始化一个BosClient
                    boolean isSuccess2 = bos2.upLoadFile(WorkUpReportActivity.this, "td-workflow-files", video_ContentName2, compressFile, "image/png");
                    if (isSuccess2) {
                        videoImageBosKey = video_ContentName2;
                    } else {
                        upFailed = true;
                    }
                }
            }

            // Rebuilt from scratch on each run so the payload lists only attachments uploaded in
            // this attempt.
            affixVOList.clear();

            if (mSelectFileList != null && mSelectFileList.size() > 0) {
                for (int i = 0; i < mSelectFileList.size(); i++) {
                    File file = new File(mSelectFileList.get(i));
                    Bos bos = new Bos("YOUR_BOS_ACCESS_KEY", "YOUR_BOS_SECRET_KEY", "bj.bcebos.com");// 初始化一个BosClient
                    String fileName = file.getName();
                    // The extension is the text after the last dot; for example "notes.docx"
                    // splits into "notes" and "docx" and maps to the Word document MIME type.
                    String[] postfixarray = fileName.split("\\.");
                    String type = "";
                    // Only the seven office and PDF extensions get a MIME type; any other
                    // extension, or a name without a dot, uploads with an empty type string.
                    if (postfixarray.length >= 2) {
                        if (postfixarray[postfixarray.length - 1].equals("ppt")) {
                            type = "application/vnd.ms-powerpoint";
                        } else if (postfixarray[postfixarray.length - 1].equals("pptx")) {
                            type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                        } else if (postfixarray[postfixarray.length - 1].equals("doc")) {
                            type = "application/msword";
                        } else if (postfixarray[postfixarray.length - 1].equals("docx")) {
                            type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                        } else if (postfixarray[postfixarray.length - 1].equals("xls")) {
                            type = "application/vnd.ms-excel";
                        } else if (postfixarray[postfixarray.length - 1].equals("xlsx")) {
                            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                        } else if (postfixarray[postfixarray.length - 1].equals("pdf")) {
                            type = "application/pdf";
                        }
                    }
                    // A name without a dot yields a one-element array, so the whole name becomes
                    // the suffix: "notes" is stored as the UUID followed by ".notes".
                    String file_ContentName = Tools.getMyUUID() + "." + postfixarray[postfixarray.length - 1];//此处用于存放在百度云上的名字
                    Log.i("commitWorkReport", "file_ContentName = " + file_ContentName);
                    boolean isUpFileSuccess = bos.upLoadFile(WorkUpReportActivity.this, "td-workflow-files", file_ContentName, file, type);
                    if (isUpFileSuccess) {
                        FileAffixBean mFileBean = new FileAffixBean();
                        mFileBean.setAffixKey(file_ContentName);
                        mFileBean.setAffixName(file.getName());
                        // The local byte length is recorded as text in the attachment record sent
                        // to the server.
                        mFileBean.setLength(String.valueOf(file.length()));
                        affixVOList.add(mFileBean);
                    } else {
                        upFailed = true;
                    }
                }
            }
            // A single failed upload makes commitWorkReport abort the whole submission, even
            // though the successful uploads already exist in storage.
            bundle.putBoolean("upFailed", upFailed);
            msg.setData(bundle);
            msg.what = UPLOAD_DIARY_IMAGE_AND_FILE;
            // Message.what and the Bundle are set before sending, so the handler sees the complete
            // result in one delivery.
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }
    /**
     * Called during setup by BaseActivity; the order matters because the draft restore at the end
     * calls notifyDataSetChanged on adapters that must already exist, and the timer must start
     * after fromStr is known.
     */
    @Override
    protected void syncContentView() {
        // mUserId stays empty without a logged-in user, which makes every draft save and restore
        // return early.
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null) {
            mUserId = loginUser.getId();//获取用户ID
        }
        Intent mIntent = getIntent();
        // Only the values "report" and "down" take a branch here and elsewhere; with any other
        // value the XML defaults stay and most mode-dependent steps do nothing.
        fromStr = mIntent.getStringExtra("fromStr");
        // Report mode hides the deadline, category, source and secrecy rows, and labels the first
        // recipient grid as the primary recipient.
        if (fromStr.equals("report")) {
            titleTv.setText(Constants.workStr1);//上报
            timeAllLayout.setVisibility(View.GONE);
            stateLine.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);//不显示任务分类
            laiYuanLayout.setVisibility(View.GONE);
            sheMiLayout.setVisibility(View.GONE);
            commitBtn.setText("立即上报");
            zhuSongTv.setText("主送人");
        } else if (fromStr.equals("down")) {
            titleTv.setText(Constants.workStr3);//下发
            timeAllLayout.setVisibility(View.VISIBLE);
            shiPingLayout.setVisibility(View.GONE);
            zhaoPianLayout.setVisibility(View.VISIBLE);
            sheMiLayout.setVisibility(View.VISIBLE);
            commitBtn.setText("提交");
            zhuSongTv.setText("承办单位");
            // The source row depends on the user's inspector field: shown for "inspector", hidden
            // for "leader", and left as laid out for any other or null value.
            if (loginUser!=null){
                String reviewType=loginUser.getInspector();
                if (reviewType!=null){
                    if (reviewType.equals("inspector")){
                        laiYuanLayout.setVisibility(View.VISIBLE);
                    }else if (reviewType.equals("leader")){
                        laiYuanLayout.setVisibility(View.GONE);
                    }
                }
            }

        }

        // Seeds the review-date list with its sentinel so the grid starts with only its add cell.
        duChaStrList.add("添加数据");
        duChaGridViewAdapter=new DuChaGridViewAdapter(WorkUpReportActivity.this,duChaStrList,this);
        duChaGridView.setAdapter(duChaGridViewAdapter);
        initBGANinePhotoLayout();

        // Clears any selection left in the application object by an earlier screen before the
        // recipient grids are built.
        BaseApplication.getInstance().setChoosePeopleList(null);
        setAddPeopleInfo();
        //注册选择人结束广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("DELETE_VIDEO");//删除视频
        filter.addAction("choose_people_finish");//选择完人
        // Listens for picker completion and video deletion; the receiver is unregistered in
        // onDestroy.
        registerReceiver(myReceiver, filter);

        // Runs after the recipient and review-date adapters exist, since the restore methods
        // mutate their lists and notify them.
        if (fromStr.equals("report")) {
            showSDKReportTaskInfo();//显示数据库中保存的任务上报数据
        } else if (fromStr.equals("down")) {
            showSDKDownTaskInfo();//显示数据库中保存的任务下发数据
        }

        //创建一个定时器，每隔10秒钟保存一下数据到数据库
        mTimer = new Timer();
        // The TimerTask runs on the timer's own thread, so it only posts message 0 and leaves the
        // draft save, which reads views, to mHandler on the main thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        // The first autosave runs five seconds after setup and then every ten seconds until
        // onDestroy cancels the timer.
        mTimer.schedule(task, 5 * 1000, 10 * 1000);

        //查重并提示文本
        chaChongTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the typed title on the server to warn about a task already issued with
                // the same title.
                if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                    ToastUtil.warning(WorkUpReportActivity.this, "请先输入标题!");
                } else {
                    OkHttpUtils.get()
                            .url(Constants.down_task_look_url)
                            .addParams("title", titleEdit.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.i("lookInfo", "error>>>>>>>>>" + e.getMessage());
                                    ToastUtil.error(WorkUpReportActivity.this, e.getMessage());
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    Log.i("lookInfo", "response>>>>>>>>>" + response);
                                    final TaskTitleBean taskTitleBean = GsonUtil.getMyJson(response, TaskTitleBean.class);
                                    // A non-null data object means a matching task exists; its
                                    // creation time is shown and the user can keep the title or
                                    // clear it.
                                    if (taskTitleBean.getData()!=null){
                                        String mText="该任务已于【"+taskTitleBean.getData().getCreateTime()+"】下发过,请确认是否继续下发该任务?";
                                        new CustomerAlertDialog(WorkUpReportActivity.this).builder().setTitle("提示").setMsg(mText).setPositiveButton("继续", new View.OnClickListener() {
                                            @SuppressLint("NewApi")
                                            @Override
                                            public void onClick(View view) {

                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Choosing cancel clears the title, so submission is
                                                // blocked until a new one is typed.
                                                titleEdit.setText("");
                                            }
                                        }).show();
                                    }else {
                                        ToastUtil.success(WorkUpReportActivity.this,"该任务未下发过");
                                    }
                                }
                            });
                }
            }
        });
    }
    @Override
    protected int setContentViewId() {
        return R.layout.activity_work_up;
    }

    /**
     * This one dialog serves both the upload-and-submit flow and the category and department
     * lookups.
     */
    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(WorkUpReportActivity.this, "上传中...");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * 图片选择控件
     */
    private void initBGANinePhotoLayout() {
        // 设置拖拽排序控件的代理
        photoLayout.setDelegate(this);
        photoLayout.setMaxItemCount(6);//最多选择6张
        photoLayout.setEditable(true);// 长按图片进入排序模式
        photoLayout.setPlusEnable(true); // 显示拍照按钮
    }

    /**
     * On API 23 and later the add cell goes through the permission wrapper; older versions grant
     * at install time, so the picker opens directly.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            choosePhotoWrapper();
        } else {
            takePhotoAction();
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        photoLayout.removeItem(position);
    }

    /**
     * Opens a preview with the current photos as both the full and the selected set; the result
     * replaces the layout's data, so photos unselected there are removed.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(WorkUpReportActivity.this, photoLayout.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Runs again automatically after the permissions are granted, because the annotation ties it
     * to REQUEST_CODE_PERMISSION_PHOTO_PICKER.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choosePhotoWrapper() {
        if (EasyPermissions.hasPermissions(this, cameraPerms)) {
            takePhotoAction();
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, cameraPerms);
        }
    }
    /**
     * Left empty because granting is handled by the annotated wrapper methods rerunning
     * themselves.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * A denial only shows a warning matching the request code; the picker or recorder is not
     * opened.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.warning(this, "您拒绝了「图片选择」所需要的相关权限!");
        } else if (requestCode == REQUEST_CODE_PERMISSION_VIDEO_PICKER) {
            ToastUtil.warning(this, "您拒绝了「拍摄视频」所需要的相关权限!");
        }
    }

    /**
     * EasyPermissions needs the raw result forwarded to dispatch the granted, denied and annotated
     * callbacks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 把结果转发给 EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The picker may choose only the free slots: with the maximum of 6 and 2 photos already
     * present it allows 4 more.
     */
    private void takePhotoAction() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Constants.myPhotoPath);
        startActivityForResult(BGAPhotoPickerActivity.newIntent(WorkUpReportActivity.this, takePhotoDir, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    @OnClick({R.id.backLayout, R.id.finishTimeLayout, R.id.typeLayout,R.id.deleteBtn,R.id.takeVideoIv,R.id.videoBtn,
            R.id.addFileLayout,R.id.commit_diary,R.id.laiYuanLayout,R.id.sheMiLayout,R.id.stateLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                // Back in the title bar goes through the same save-or-discard dialog as the
                // hardware back key.
                saveSDKInfo();
                break;
            // Deletes the recorded video file from storage, clears videoUrl and swaps the preview
            // back to the record button; the broadcast receiver does the same for DELETE_VIDEO.
            case R.id.deleteBtn://删除视频
                //删除之前的视频文件
                File videoFile = new File(videoUrl);
                if (videoFile.exists()) {
                    if (videoFile.isFile()) {
                        boolean isDelete = videoFile.delete();
                        Log.i("WorkUpReportActivity", "isDelete = " + isDelete);
                    }
                }
                videoUrl = "";

                takeVideoIv.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                break;
            case R.id.videoBtn:
                // Marks that the fullscreen player is open so the next back key is offered to it
                // first.
                goLookVideo = "1";
                JCVideoPlayerStandard.startFullscreen(WorkUpReportActivity.this, JCVideoPlayerStandard.class, videoUrl, "返回");
                break;
            // The picker's range starts at the current moment and shows only year, month, day and
            // hour.
            case R.id.finishTimeLayout:
                /**只显示日期与时间，不显示分钟和秒*/
                Calendar calendar0 = Calendar.getInstance();
                int year0 = calendar0.get(Calendar.YEAR);
                int month0 = calendar0.get(Calendar.MONTH) + 1;
                int day0 = calendar0.get(Calendar.DAY_OF_MONTH);
                int hour0 = calendar0.get(Calendar.HOUR_OF_DAY);
                int min0 = calendar0.get(Calendar.MINUTE);
                // Calendar months are zero-based, so the +1 above is undone here; set leaves the
                // time of day unchanged, keeping the lower bound at now.
                calendar0.set(year0, month0 - 1, day0);
                Log.i("5454", "year>>>>>>>>>>" + year0);
                Log.i("5454", "month>>>>>>>>>>" + month0);
                Log.i("5454", "day>>>>>>>>>>" + day0);

                //时间选择器
                Calendar endDate = Calendar.getInstance();
                // Month index 11 is December in Calendar's zero-based numbering; this is the upper
                // bound of the deadline range.
                endDate.set(2050, 11, 31);
                TimePickerView pvTime = new TimePickerView.Builder(WorkUpReportActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                        String curDateStr = sdf.format(date);
                        // Positions follow the "yyyy-MM-dd HH" pattern: year at 0 to 4, month at 5
                        // to 7, day at 8 to 10 and hour at 11 to 13, rebuilt into the Chinese
                        // display form.
                        String outPutStr =
                                curDateStr.substring(0, 4) + "年" + curDateStr.substring(5, 7)
                                        + "月" + curDateStr.substring(8, 10) + "日" + curDateStr.substring(11, 13)+"时";
                        finishTimeTv.setText(outPutStr);
                        // The raw pattern string goes into the tag because commitWorkReport and
                        // the draft read the tag, not the display text.
                        finishTimeTv.setTag(curDateStr);
                    }
                }).setType(new boolean[]{true, true, true, true, false, false})// 显示年月日时
                        .setRangDate(calendar0, endDate)
                        .build();
                pvTime.show();
                break;
            case R.id.addFileLayout://添加文件
                // The popup offers two sources that both return through the SELECT_FILE request
                // code and end in the same onActivityResult branch.
                PhotoPopupWindow photoPopupWindow = new PhotoPopupWindow(this, "WorkUpReportActivity");
                photoPopupWindow.showPopupWindow(allView);
                photoPopupWindow.setOnClickPopupItemListener(new PhotoPopupWindow.PopupItemClickViewListen() {
                    @Override
                    public void clickPopupItem(View v) {
                        int i = v.getId();
                        // The search screen receives how many files are already chosen so it can
                        // apply the five-file limit itself.
                        if (i == R.id.takePhotoLayout) {
                            Intent intent = new Intent(WorkUpReportActivity.this, SearchSDCardFileActivity.class);
                            intent.putExtra("hasChooseSize", mSelectFileList.size());
                            startActivityForResult(intent, SELECT_FILE);
                        } else if (i == R.id.xiangCeLayout) {
                            // The picker's maximum is five minus the files already chosen: 2 files
                            // give 3 more and none gives 5; at 5 or more it stays 0, but the add
                            // row is disabled by then.
                            int mTempNum = 0;
                            if (mSelectFileList != null && mSelectFileList.size() > 0) {
                                if (mSelectFileList.size() == 1) {
                                    mTempNum = 4;
                                } else if (mSelectFileList.size() == 2) {
                                    mTempNum = 3;
                                } else if (mSelectFileList.size() == 3) {
                                    mTempNum = 2;
                                } else if (mSelectFileList.size() == 4) {
                                    mTempNum = 1;
                                }
                            } else {
                                mTempNum = 5;
                            }
                            // The picker opens in a preset download folder when it exists and
                            // otherwise in its default start folder; both accept the same seven
                            // document extensions.
                            File file = new File(Constants.weChatDownLoadPath);
                            if (file.exists()) {
                                new LFilePicker()
                                        .withStartPath(Constants.weChatDownLoadPath)
                                        .withActivity(WorkUpReportActivity.this)
                                        .withRequestCode(SELECT_FILE)
                                        .withFileFilter(new String[]{".pdf", ".doc", ".docx", ".xlsx", ".xls", ".pptx", ".ppt"})
                                        .withMaxNum(mTempNum)//最大数量
                                        .withNotFoundBooks("请选择需要添加的附件!")
                                        .start();
                            } else {
                                new LFilePicker()
                                        .withActivity(WorkUpReportActivity.this)
                                        .withRequestCode(SELECT_FILE)
                                        .withFileFilter(new String[]{".pdf", ".doc", ".docx", ".xlsx", ".xls", ".pptx", ".ppt"})
                                        .withMaxNum(mTempNum)//最大数量
                                        .withNotFoundBooks("请选择需要添加的附件!")
                                        .start();
                            }
                        }
                    }

                    @Override
                    public void clickPopupOtherView() {
                    }
                });
                break;
            case R.id.typeLayout://请选择事项类型
                lostFocus();
                getProjectType();
                break;
            // Checks run in order and only the first failing field is reported; category and
            // deadline are required only in "down" mode, title, description and item type in both.
            case R.id.commit_diary:
                if (titleEdit.getText().toString().equals("")) {
                    ToastUtil.warning(this, "请填写标题!");
                } else if (fromStr.equals("down") && stateTv.getText().toString().equals("")) {
                    ToastUtil.warning(this, "请选择分类!");
                } else if (descEdit.getText().toString().equals("")){
                    ToastUtil.warning(this,"请填写相关描述!");
                } else if (fromStr.equals("down") && finishTimeTv.getText().toString().equals("")) {
                    ToastUtil.warning(this, "请选择办理时限日期!");
                } else if (typeTv.getText().toString().equals("")) {
                    ToastUtil.warning(this, "请选择事项类型!");
                } else {
                    mDialog.show();
                    // Recipients are checked only after the uploads, in commitWorkReport, so a
                    // missing recipient is reported once the upload thread finishes.
                    new Thread(new BosThread()).start();//先将图片、视频和附件上传到百度云

                }
                break;
            case R.id.takeVideoIv://摄制Simple小视频
                // Clears the cached thumbnail path so the draft save builds a new one from the
                // next recording's first frame.
                SharedUtils.putSingleInfo(WorkUpReportActivity.this, "video_image_url", "");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    takeVideoWrapper();
                } else {
                    startActivityForResult(new Intent(WorkUpReportActivity.this, TakeVideoActivity.class), REQUEST_CODE_TAKE_VIDEO);
                }
                break;
            case R.id.stateLayout:
                lostFocus();
                getProjectState();
                break;
            // The current source text is passed in so the source screen can preselect the
            // comma-separated entries.
            case R.id.laiYuanLayout:
                String mSoucreType = laiYuanTv.getText().toString();
                startActivityForResult(new Intent(this,ProblemSourceActivity.class).putExtra("sourceListStr", mSoucreType),TASK_SOURCE_DATE);
                break;
            case R.id.sheMiLayout:
                lostFocus();
                setSheMiInfo("是否涉密");//设置是否涉密
                break;
        }
    }

    //查询所有分类
    private void getProjectState(){
        // The loading dialog is dismissed on both error and response, including when the server
        // returns no categories.
        mDialog.show();
        // The server's category type is "report" for report mode and "task" for down mode; another
        // mode sends an empty type.
        String requestType="";
        if (fromStr.equals("report")){
            requestType="report";
        }else if (fromStr.equals("down")){
            requestType="task";
        }

        OkHttpUtils.post()
                .url(Constants.project_state_url)
                .addParams("parentId","0")
                .addParams("type",requestType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("WorkUpReportActivity", "error>>>>>>>>>>>>>>"+e.getMessage());
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("WorkUpReportActivity", "getProjectState>>>>>>>>>>>>>>"+response);
                        ProjectStateBean projectStateBean = GsonUtil.getMyJson(response, ProjectStateBean.class);
                        List<ProjectStateBean.ProjectStateData> dataList = projectStateBean.getData();
                        // With an empty or missing list no picker is shown and the stored category
                        // stays unchanged.
                        if (dataList!=null&&dataList.size()>0){
                            final List<String> optionsItems = new ArrayList<>();
                            for (int i = 0; i < dataList.size(); i++) {
                                optionsItems.add(dataList.get(i).getName());
                            }

                            //弹出选择框
                            optionsPickerView = new OptionsPickerView.Builder(WorkUpReportActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                                    //返回的分别是三个级别的选中位置,若无二级三级则为0
                                    String curState = optionsItems.get(options1);
                                    // The first option index selects the name from optionsItems,
                                    // which mirrors the server list order.
                                    stateTv.setText(curState);//存入工作分类
                                    optionsPickerView.dismiss();
                                }
                            }).setTitleText("选择工作分类").setContentTextSize(14)//设置滚轮文字大小
                                    .setTitleSize(14)//文字大小
                                    .setSubCalSize(16)
                                    .setDividerColor(0xffcccccc)//设置分割线的颜色
                                    .setSelectOptions(0, 1)//默认选中项
                                    .setBgColor(0xffffffff)
                                    .setTitleBgColor(0xffffffff)
                                    .setTitleColor(0xff999999)
                                    .setCancelColor(getResources().getColor(R.color.colorPrimary))
                                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                                    .setTextColorCenter(Color.BLACK)
                                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                                    .setLabels("", "", "")//设置选中项的label
                                    .setBackgroundId(0x66000000) //设置外部遮罩颜色
                                    .build();

                            optionsPickerView.setPicker(optionsItems);//条件选项
                            optionsPickerView.show();
                        }
                        mDialog.dismiss();
                    }
                });
    }
    /**
     * 请求查询事项类型的数据
     * */
    private void getProjectType() {
        // Unlike the category lookup, no loading dialog is shown, and an error only logs.
        OkHttpUtils.post()
                .url(Constants.down_task_dic_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("WorkUpReportActivity", "getProjectType-error>>>>>>>>>>>>>>"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("WorkUpReportActivity", "getProjectType>>>>>>>>>>>>>>"+response);
                        ProjectTypeBean projectTypeBean = GsonUtil.getMyJson(response, ProjectTypeBean.class);
                        List<ProjectTypeBean.ProjectTypeData> dataList = projectTypeBean.getData();
                        if (dataList!=null&&dataList.size()>0){
                            final List<String> optionsItems = new ArrayList<>();
                            for (int i = 0; i < dataList.size(); i++) {
                                optionsItems.add(dataList.get(i).getName());
                            }
                            //弹出选择框
                            optionsPickerView = new OptionsPickerView.Builder(WorkUpReportActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                                    //返回的分别是三个级别的选中位置,若无二级三级则为0
                                    String curState = optionsItems.get(options1);
                                    typeTv.setText(curState);//存入事项类型
                                    optionsPickerView.dismiss();
                                }
                            }).setTitleText("选择事项类型").setContentTextSize(14)//设置滚轮文字大小
                                    .setTitleSize(14)//文字大小
                                    .setSubCalSize(16)
                                    .setDividerColor(0xffcccccc)//设置分割线的颜色
                                    .setSelectOptions(0, 1)//默认选中项
                                    .setBgColor(0xffffffff)
                                    .setTitleBgColor(0xffffffff)
                                    .setTitleColor(0xff999999)
                                    .setCancelColor(getResources().getColor(R.color.colorPrimary))
                                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                                    .setTextColorCenter(Color.BLACK)
                                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                                    .setLabels("", "", "")//设置选中项的label
                                    .setBackgroundId(0x66000000) //设置外部遮罩颜色
                                    .build();

                            optionsPickerView.setPicker(optionsItems);//条件选项
                            optionsPickerView.show();
                        }
                    }
                });

    }

    /**设置添加人的界面*/
    private void setAddPeopleInfo() {
        // One placeholder instance is added to both recipient lists; the grid click listeners
        // recognise it by its name.
        AddPeopleBean.AddPeopleData mData=new AddPeopleBean.AddPeopleData();
        mData.setName("当前无数据");
        zhuSongPeopleData.add(mData);
        chaoSongPeopleData.add(mData);

        zhuSongAdapter=new AddPeopleAdapter(WorkUpReportActivity.this,zhuSongPeopleData,this,"1");
        zhuSongGridView.setAdapter(zhuSongAdapter);
        chaoSongAdapter=new AddPeopleAdapter(WorkUpReportActivity.this,chaoSongPeopleData,this,"2");
        chaoSongGridView.setAdapter(chaoSongAdapter);

        zhuSongGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the placeholder cell starts a selection; taps on chosen recipients do
                // nothing here, and removals go through deletePeopleItem.
                if (zhuSongPeopleData.get(i).getName().equals("当前无数据")){
                    // Report mode first looks up departments to decide between a department list
                    // and a people list; down mode goes straight to the unit chooser.
                    if (fromStr.equals("report")){
                        getDepartmentInfo("1","主送人");//请求查询部门的接口
                    }else if (fromStr.equals("down")){
                        startActivity(new Intent(WorkUpReportActivity.this,ChooseOnlyDeptActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", "1"));
                    }
                }
            }
        });
        chaoSongGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (chaoSongPeopleData.get(i).getName().equals("当前无数据")){
                    if (fromStr.equals("report")){
                        getDepartmentInfo("2","抄送人");//请求查询部门的接口
                    }else if (fromStr.equals("down")){
                        startActivity(new Intent(WorkUpReportActivity.this, ChooseDepartmentActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", "2").putExtra("titleName","抄送人"));

                    }
                }
            }
        });
    }

    /**获取部门接口*/
    private void getDepartmentInfo(final String fromTypeStr, final String titleName) {
        // A failed lookup still opens the department chooser, so the user can pick even without
        // the preliminary list.
        mDialog.show();
        OkHttpUtils.get()
                .url(Constants.choose_department_url)
                .addParams("issued","")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("ChooseDepartment", "error>>>>>>>>>>>" + e.getMessage());
                        startActivity(new Intent(WorkUpReportActivity.this, ChooseDepartmentActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", fromTypeStr).putExtra("titleName",titleName));
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("ChooseDepartment", "response>>>>>>>>>>>" + response);
                        ChooseDepartmentBean chooseDepartmentBean = GsonUtil.getMyJson(response, ChooseDepartmentBean.class);
                        List<ChooseDepartmentBean.DepartmentData> mShowList = chooseDepartmentBean.getData();
                        if (mShowList != null && mShowList.size() > 0) {
                            // A single department of type "0" skips the department list and opens
                            // its people directly; an empty list opens nothing.
                            if (mShowList.size() == 1) {//只有一个类型为"0"的部门时，直接跳转至选人界面
                                if (mShowList.get(0).getType().equals("0")) {
                                    String mUserId = mShowList.get(0).getId();//部门ID
                                    String mUserName = mShowList.get(0).getName();//部门名称
                                    startActivity(new Intent(WorkUpReportActivity.this, ChoosePeopleActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", fromTypeStr).putExtra("deptId", mUserId).putExtra("deptName", mUserName));
                                } else {
                                    startActivity(new Intent(WorkUpReportActivity.this, ChooseDepartmentActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", fromTypeStr).putExtra("titleName",titleName));
                                }
                            } else {
                                startActivity(new Intent(WorkUpReportActivity.this, ChooseDepartmentActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", fromTypeStr).putExtra("titleName",titleName));
                            }

                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**得到已经选择了的人并显示到控件上*/
    private void getChoosePeopleInfo(String fromType) {
        // Reads the selection the chooser stored in BaseApplication and merges it into the grid
        // named by fromType, "1" for the primary grid and "2" for the copy grid.
        List<AddPeopleBean.AddPeopleData> mList=BaseApplication.getInstance().getChoosePeopleList();
        if (mList!=null&&mList.size()>0){
            AddPeopleBean.AddPeopleData mData = new AddPeopleBean.AddPeopleData();
            mData.setName("当前无数据");
            if (fromType.equals("1")){//主送人
                    // Drops chosen entries whose ID is already in the grid so a person is not
                    // listed twice.
                    for (int i = 0; i < zhuSongPeopleData.size(); i++) {
                        String mID=zhuSongPeopleData.get(i).getId();
                        for (int j = 0; j < mList.size(); j++) {
                            if (mList.get(j).getId().equals(mID)){
                                mList.remove(j);
                            }
                        }
                    }

                    // Removes the current last entry, the placeholder when nothing had been
                    // chosen, before the new entries are appended.
                    zhuSongPeopleData.remove(zhuSongPeopleData.size()-1);
                    zhuSongPeopleData.addAll(mList);
                // Only down mode puts a placeholder back after the primary recipients; report mode
                // leaves the chosen recipients without an add cell.
                if (fromStr.equals("down")){
                    zhuSongPeopleData.add(mData);
                }
                zhuSongAdapter.notifyDataSetChanged();
            }else if (fromType.equals("2")){//抄送人
                for (int i = 0; i < chaoSongPeopleData.size(); i++) {
                    String mID=chaoSongPeopleData.get(i).getId();
                    for (int j = 0; j < mList.size(); j++) {
                        if (mList.get(j).getId().equals(mID)){
                            mList.remove(j);
                        }
                    }
                }

                chaoSongPeopleData.remove(chaoSongPeopleData.size()-1);
                chaoSongPeopleData.addAll(mList);
                // The copy grid gets its placeholder back in both modes, keeping its add cell at
                // the end.
                chaoSongPeopleData.add(mData);
                chaoSongAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * fromType "1" is the primary grid and "2" the copy grid, matching the tags passed to the two
     * AddPeopleAdapter instances.
     */
    @Override
    public void deletePeopleItem(int itemPosition, String fromType) {
        if (fromType.equals("1")) {//主送人
            // In report mode an emptied primary list gets a fresh placeholder, so the add cell
            // returns and commit finds no ID.
            if (fromStr.equals("report")){
                zhuSongPeopleData.remove(itemPosition);
                if (zhuSongPeopleData==null||zhuSongPeopleData.size()==0){
                    AddPeopleBean.AddPeopleData mData = new AddPeopleBean.AddPeopleData();
                    mData.setName("当前无数据");
                    zhuSongPeopleData.add(mData);
                }
                zhuSongAdapter.notifyDataSetChanged();
            }else if (fromStr.equals("down")){
                zhuSongPeopleData.remove(itemPosition);
                zhuSongAdapter.notifyDataSetChanged();

            }

        } else if (fromType.equals("2")) {//抄送人
            // The copy grid's trailing placeholder remains after a removal, so no replacement is
            // needed.
            chaoSongPeopleData.remove(itemPosition);
            chaoSongAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picker for the problem source, built anew from the server list on each call and dismissed
     * through this field by its own listener.
     */
    private OptionsPickerView sourceMiPickerView=null;
    private void setTaskSource() {
        OkHttpUtils.post()
                .url(Constants.task_source_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The selected name replaces the source text; with an empty or missing
                        // list no picker appears.
                        ProblemSourceBean mBean = GsonUtil.getMyJson(response, ProblemSourceBean.class);
                        List<ProblemSourceBean.ProblemSourceData> mList = mBean.getData();
                        final List<String> optionsSourceItems = new ArrayList<>();
                        if (mList != null && mList.size() > 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                optionsSourceItems.add(mList.get(i).getName());
                            }

                            sourceMiPickerView = new OptionsPickerView.Builder(WorkUpReportActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int option3, View v) {
                                    //返回的分别是三个级别的选中位置,若无二级三级则为0
                                    String curSource = optionsSourceItems.get(options1);
                                    laiYuanTv.setText(curSource);//存入来源
                                    sourceMiPickerView.dismiss();
                                }
                            }).setTitleText("请选择来源").setContentTextSize(14)//设置滚轮文字大小
                                    .setTitleSize(14)//文字大小
                                    .setSubCalSize(16)
                                    .setDividerColor(0xffcccccc)//设置分割线的颜色
                                    .setSelectOptions(0, 1)//默认选中项
                                    .setBgColor(0xffffffff)
                                    .setTitleBgColor(0xffffffff)
                                    .setTitleColor(0xff999999)
                                    .setCancelColor(getResources().getColor(R.color.colorPrimary))
                                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                                    .setTextColorCenter(Color.BLACK)
                                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                                    .setLabels("", "", "")//设置选中项的label
                                    .setBackgroundId(0x66000000) //设置外部遮罩颜色
                                    .build();

                            sourceMiPickerView.setPicker(optionsSourceItems);//条件选项
                            sourceMiPickerView.show();
                        }
                    }
                });
    }

    /**是否涉密的选择框和是否督查室可见*/
    private OptionsPickerView sheMiPickerView=null;
    /**
     * One yes/no picker serves two fields: the title decides whether the choice goes to the
     * secrecy text or the inspection-office visibility text.
     */
    private void setSheMiInfo(final String msg) {
        final List<String> optionsSheMiItems = new ArrayList<>();
        // Index 0 is "否" and index 1 is "是", and the chosen text is stored as shown; commit turns
        // it into N or Y.
        optionsSheMiItems.add("否");
        optionsSheMiItems.add("是");

        sheMiPickerView = new OptionsPickerView.Builder(WorkUpReportActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置,若无二级三级则为0
                String curSheMi = optionsSheMiItems.get(options1);
                if (msg.equals("是否涉密")){
                    sheMiTv.setText(curSheMi);//存入是否涉密
                } else if (msg.equals("是否督查室可见")){
                    duChaShiTv.setText(curSheMi);//存入是否督查室可见
                }
                sheMiPickerView.dismiss();
            }
        }).setTitleText(msg).setContentTextSize(14)//设置滚轮文字大小
                .setTitleSize(14)//文字大小
                .setSubCalSize(16)
                .setDividerColor(0xffcccccc)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(0xffffffff)
                .setTitleBgColor(0xffffffff)
                .setTitleColor(0xff999999)
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选中项的label
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();
        sheMiPickerView.setPicker(optionsSheMiItems);//条件选项
        sheMiPickerView.show();
    }

    /**
     * Opens a multi-select calendar at the current month and appends newly chosen dates before the
     * "添加数据" sentinel.
     */
    @Override
    public void onClickAddItem() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String currentTimeStr = simpleDateFormat.format(new Date());
        // The "yyyy年MM月dd日" pattern has four year digits followed by one 年 character, so the month
        // digits sit at indices 5 and 6.
        int current_year = Integer.parseInt(currentTimeStr.substring(0, 4));
        int current_month = Integer.parseInt(currentTimeStr.substring(5, 7));

        final AlertDialog dialog2 = new AlertDialog.Builder(this).create();
        dialog2.show();
        DatePicker datePicker = new DatePicker(this);
        datePicker.setDate(current_year, current_month);
        datePicker.setMode(DPMode.MULTIPLE);
        datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(List<String> list) {
                Log.i("onClickAddItem", "date>>>>>>>>>>>" + list);
                if (list!=null&&list.size()>0){
                    /**判断当前选择的时间是否有在数组中已经存在**/
                    if (duChaStrList!=null&&duChaStrList.size()>0){
                        // Dates already in the grid are removed from the new selection so each
                        // date is listed once.
                        for (int i = 0; i < duChaStrList.size(); i++) {
                            String mTempStr=duChaStrList.get(i);
                            if (list!=null&&list.size()>0){
                                for (int j = 0; j < list.size(); j++) {
                                    if (mTempStr.equals(list.get(j))){
                                        list.remove(j);//如果有,则在当前选择的集合中移除
                                    }
                                }
                            }
                        }
                    }

                    if (list!=null&&list.size()>0){
                        // The sentinel is moved after the appended dates so it stays the last
                        // cell; if every chosen date was a duplicate the list is left untouched.
                        duChaStrList.remove("添加数据");
                        duChaStrList.addAll(list);
                        duChaStrList.add("添加数据");
                        duChaGridViewAdapter.notifyDataSetChanged();
                    }

                }

                dialog2.dismiss();
            }
        });
        // The calendar fills the width and 60 percent of the screen height inside the dialog
        // window.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenHeightUtil.getMyScreenHeight(this) * 0.6));
        dialog2.getWindow().setContentView(datePicker, params);
        dialog2.getWindow().setGravity(Gravity.CENTER);//设置dialog显示位置
    }
    /**删除督办选择的数据**/
    @Override
    public void onClickDeleteItem(int position) {
        // Deletion only proceeds while at least one date is present besides the sentinel, so the
        // add cell cannot be removed from an otherwise empty list.
        if (duChaStrList!=null&&duChaStrList.size()>1){
            duChaStrList.remove(position);
            duChaGridViewAdapter.notifyDataSetChanged();
        }
    }
    /**提交任务上报的数据**/
    private void commitWorkReport(Message msg) {
        // Any upload failure stops here with a warning and nothing is posted, so the user can
        // submit again to retry the uploads.
        if (msg.getData().getBoolean("upFailed")) {
            mDialog.dismiss();
            ToastUtil.warning(this, "文件上传失败,请重试!!!");
            return;
        }
        String url = "";//请求地址
        String jsonStr = "";//提交请求参数
        String actionPersons="";//主送人
        String chaoSongPeoples = "";//抄送人

        // Works on copies so stripping placeholders for the request does not change the lists
        // shown in the grids.
        List<AddPeopleBean.AddPeopleData> zhuSongList=new ArrayList<>();
        List<AddPeopleBean.AddPeopleData> chaoSongList=new ArrayList<>();
        zhuSongList.clear();
        chaoSongList.clear();
        zhuSongList.addAll(zhuSongPeopleData);
        chaoSongList.addAll(chaoSongPeopleData);

        // Report mode sends only the first primary recipient; if that is the placeholder its ID is
        // null, becomes empty, and the check below blocks submission.
        if (fromStr.equals("report")){//上报时，只选择的一个主送人
            if (zhuSongList.size()>0){
                String mID= zhuSongList.get(0).getId();
                if (mID==null){
                    mID="";
                }
                actionPersons=mID;
            }
        }else  if (fromStr.equals("down")){//下发时可以选择多个承办单位
            // More than one entry means at least one unit plus the placeholder; after dropping it,
            // units with IDs "a" and "b" are joined to "a,b".
            if (zhuSongList.size()>1){
                zhuSongList.remove(zhuSongList.size()-1);
                StringBuilder sb=new StringBuilder();
                for (int i = 0; i < zhuSongList.size(); i++) {
                    String mID= zhuSongList.get(i).getId();
                    sb.append(mID);
                    if (i!=zhuSongList.size()-1){
                        sb.append(",");
                    }
                }
               actionPersons=sb.toString();
            }
        }

        // An empty ID string means no primary recipient or unit was chosen, so submission stops
        // with a mode-specific warning.
        if (actionPersons.equals("")){
            mDialog.dismiss();
            if (fromStr.equals("report")){
                ToastUtil.warning(this, "请添加主送人!");
            }else if (fromStr.equals("down")){
                ToastUtil.warning(this,"请添加承办单位!");
            }
            return;
        }

        // The copy list is optional; after dropping the trailing placeholder, the IDs are
        // comma-joined, and it stays empty when only the placeholder exists.
        if (chaoSongList.size()>1){
            chaoSongList.remove(chaoSongList.size()-1);
            StringBuilder sb2=new StringBuilder();
            for (int i = 0; i < chaoSongList.size(); i++) {
                String mID= chaoSongList.get(i).getId();
                sb2.append(mID);
                if (i!=chaoSongList.size()-1){
                    sb2.append(",");
                }
            }
            chaoSongPeoples=sb2.toString();
        }

        Log.i("commitWorkReport", "主送人>>>>>>>>>>>>>>>" + actionPersons);
        Log.i("commitWorkReport", "抄送人>>>>>>>>>>>>>>>" + chaoSongPeoples);

        //获取图片的Key集合
        ArrayList<String> imageList = msg.getData().getStringArrayList("imageList");

        //图片的Key
        String photoStr = "";
        // Photo keys are joined in upload order with commas, giving an empty string when none were
        // uploaded.
        if (imageList != null && imageList.size() > 0) {
            StringBuilder mBuilder = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                mBuilder.append(imageList.get(i));
                if (i != imageList.size() - 1) {
                    mBuilder.append(",");
                }
            }
            photoStr = mBuilder.toString();
        }

        //标题,状态,描述
        String title = titleEdit.getText().toString();
        String type = stateTv.getText().toString();
        String describe = descEdit.getText().toString();
        String messageTypeStr=typeTv.getText().toString();
        // The deadline comes from the tag in "yyyy-MM-dd HH" form; it is empty in report mode,
        // where no deadline is picked.
        String finishTimeStr="";//办理时限(tag)
        if (finishTimeTv.getTag()!=null){
            finishTimeStr=finishTimeTv.getTag().toString();
        }

        Log.i("commitWorkReport","finishTime>>>>>>>>>>>>>>>"+finishTimeStr);
        /**视频的Key**/
        VideoFileBean videoFileBean = new VideoFileBean();
        // Both keys may be empty when no video was recorded; only the report payload carries this
        // object.
        videoFileBean.setVideo(videoBosKey);//视频
        videoFileBean.setVideoImage(videoImageBosKey);//视频封面


        Log.i("commitWorkReport", "视频BosKey>>>>>>>>>>>>>>>" + videoBosKey);
        Log.i("commitWorkReport", "视频预览图BosKey >>>>>>>>>>>>>>>" + videoImageBosKey);
        Log.i("commitWorkReport", "照片BosKey>>>>>>>>>>>>>>>" + photoStr);

        if (affixVOList != null && affixVOList.size() > 0) {
            for (int i = 0; i < affixVOList.size(); i++) {
                Log.i("commitWorkReport", "附件BosKey>>>>>>>>>>>>>>>" + affixVOList.get(i).getAffixKey());
            }
        }

        //根据上报或下发，封装不同的JSON
        if (fromStr.equals("report")) {
            //上报任务
            url = Constants.report_commit_url;
            // The report payload carries the video object and photo keys but no attachment list;
            // the unused task fields are sent as empty strings.
            ReportCommitParams mBean = new ReportCommitParams(
                    title, type, describe, videoFileBean, photoStr,null,
                    actionPersons,chaoSongPeoples,"",
                    "","","","",
                    "","",
                    "",messageTypeStr);
            Gson gson2 = new Gson();
            jsonStr = gson2.toJson(mBean);
        } else if (fromStr.equals("down")) {
            //下发任务
            url = Constants.down_task_url;

            String mIsSheMi=sheMiTv.getText().toString();//是否涉密
            String isSheMi;
            // An empty secrecy text counts as "N", so the field can be skipped.
            if (mIsSheMi.equals("")||mIsSheMi.equals("否")){
                isSheMi="N";
            }else {
                isSheMi="Y";
            }

            String duChaShi=duChaShiTv.getText().toString();
            String isDuChaShi;
            // Only an explicit "否" gives "N"; an empty text is sent as "Y".
            if (duChaShi.equals("否")){
                isDuChaShi="N";
            }else {
                isDuChaShi="Y";
            }
            List<String> dsqChaList=new ArrayList<>();
            dsqChaList.clear();
            dsqChaList.addAll(duChaStrList);
            String dsqcStr;
            // The last element is the sentinel and is skipped: dates "a" and "b" followed by the
            // sentinel give "a,b", while a list holding only the sentinel gives an empty string.
            if (dsqChaList.size()>1){
                StringBuilder mBuilder=new StringBuilder();
                for (int i = 0; i < dsqChaList.size()-1; i++) {
                    mBuilder.append(dsqChaList.get(i));
                    if (i!=dsqChaList.size()-2){
                        mBuilder.append(",");
                    }
                }
                dsqcStr=mBuilder.toString();
            }else {
                dsqcStr="";
            }

            Log.i("commitWorkReport","是否涉密>>>>>>>>>>>>>>>"+isSheMi);
            Log.i("commitWorkReport","是否督查室可见>>>>>>>>>>>>>>>"+isDuChaShi);
            Log.i("commitWorkReport","定期督查>>>>>>>>>>>>>>>"+dsqcStr);

            // The task payload carries attachments, deadline, source, secrecy, review dates,
            // visibility and requirements, with no video object.
            ReportCommitParams mBean = new ReportCommitParams(title,type,describe,null,photoStr,
                    affixVOList,actionPersons,chaoSongPeoples,finishTimeStr,"",
                    laiYuanTv.getText().toString(),isSheMi,dsqcStr,"",isDuChaShi,yaoQiuEdit.getText().toString(),messageTypeStr);
            Gson gson3 = new Gson();
            jsonStr = gson3.toJson(mBean);
        }
        // The JSON is sent as the request body; the loading dialog stays up until a callback
        // dismisses it.
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("commitWorkReport", "error>>>>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(WorkUpReportActivity.this, "提交失败,请重试!!!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //请求数据回调
                        Log.i("commitWorkReport", "response>>>>>>>>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status missing from the JSON reads as 0 and is handled as a plain
                            // failure.
                            int status = jsonObject.optInt("status");
                            if (status == 200) {
                                List<TaskEntityDaoBean> queryTaskList = new ArrayList<>();

                                if (fromStr.equals("report")) {
                                    ToastUtil.info(WorkUpReportActivity.this, "上报成功!!!");
                                    // The stored draft for this mode and user is looked up so it
                                    // can be deleted once the submission has succeeded.
                                    queryTaskList = SQLiteTableUtil.queryTaskByType("report", mUserId);
                                } else if (fromStr.equals("down")) {
                                    ToastUtil.info(WorkUpReportActivity.this, "下发成功!!!");
                                    queryTaskList = SQLiteTableUtil.queryTaskByType("down", mUserId);
                                }

                                //发送上报或下发成功的广播
                                sendBroadcast(new Intent("task_up_or_down_success"));
                                //删除SQLite中的上报内容信息
                                if (queryTaskList != null && queryTaskList.size() > 0) {
                                    // Only the first draft found is deleted, the one the restore
                                    // method would load.
                                    SQLiteTableUtil.deleteTask(queryTaskList.get(0));
                                }
                                // The screen closes only on success; on any failure the form stays
                                // filled for another attempt.
                                finish();
                            } else if (status == 401) {
                                // Status 401 means the session has ended, so the user is signed
                                // out from the main screen.
                                ToastUtil.warning(WorkUpReportActivity.this, getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(WorkUpReportActivity.this);
                            } else {
                                ToastUtil.warning(WorkUpReportActivity.this, "提交失败!!!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(WorkUpReportActivity.this, "提交失败,请重试!!!");
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Reruns automatically after the video permissions are granted, like choosePhotoWrapper does
     * for photos.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_VIDEO_PICKER)
    private void takeVideoWrapper() {
        if (EasyPermissions.hasPermissions(this, videoPerms)) {
            startActivityForResult(new Intent(WorkUpReportActivity.this, TakeVideoActivity.class), REQUEST_CODE_TAKE_VIDEO);
        } else {
            EasyPermissions.requestPermissions(this, "拍摄视频需要以下权限:\n\n1.收音录像\n\n2.拍照", REQUEST_CODE_PERMISSION_VIDEO_PICKER, videoPerms);
        }
    }

    /**
     * Cancelled results and results without data are ignored, leaving the form as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO:
                    ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedImages(data);
                    // Picked photos are appended to the existing ones; the picker limit kept the
                    // total at six.
                    photoLayout.addMoreData(selectedPhotos);
                    break;
                case REQUEST_CODE_PHOTO_PREVIEW:
                    ArrayList<String> photos = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
                    photoLayout.setData(photos);
                    break;
                case REQUEST_CODE_TAKE_VIDEO:
                    // The first frame used as preview is read from BaseApplication; the preview
                    // only appears when both a path and a frame exist.
                    videoUrl = data.getStringExtra("videoUrl");
                    Log.i("WorkUpReportActivity", "videoUrl = " + videoUrl);

                    Bitmap videoImage = BaseApplication.getInstance().getFirstFrameBit();

                    if (!videoUrl.equals("") && videoImage != null) {
                        takeVideoIv.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.VISIBLE);
                        videoIv.setImageBitmap(videoImage);
                    }
                    break;
                case SELECT_FILE:
                    // Each returned path is added to both file lists at the same time, keeping
                    // their indexes aligned.
                    List<String> list2 = data.getStringArrayListExtra(Constant.RESULT_INFO);//返回的选择的文件路径集合
                    if (list2.size() > 0) {
                        for (int i = 0; i < list2.size(); i++) {
                            mSelectFileList.add(list2.get(i));
                            File file = new File(list2.get(i));
                            FileItemBean fileItemBean = new FileItemBean();
                            fileItemBean.setFileName(file.getName());
                            fileItemBean.setFileSize(file.length());
                            fileItemBean.setFileUrl(list2.get(i));
                            fileBeanList.add(fileItemBean);
                        }
                        addFileTv.setText("");
                        // Reaching five files disables the add row; deleting a file enables it
                        // again.
                        if (mSelectFileList.size()>=5){
                            ToastUtil.warning(this,"最多添加5个附件");
                            addFileLayout.setEnabled(false);
                        }

                        fileListView.setDivider(null);
                        fileListView.setVisibility(View.VISIBLE);
                        if (addFileAdapter == null) {
                            addFileAdapter = new AddFileAdapter(fileBeanList, WorkUpReportActivity.this,"");
                            fileListView.setAdapter(addFileAdapter);
                        } else {
                            addFileAdapter.notifyDataSetChanged();
                        }
                        // The delete listener is set again on each result; it removes the same
                        // position from both lists, and an empty list hides the view and restores
                        // the hint.
                        addFileAdapter.setDeleteFileItemListener(new DeleteFileItemListener() {
                            @Override
                            public void deleteFileItem(int position) {
                                fileBeanList.remove(position);
                                mSelectFileList.remove(position);
                                addFileAdapter.notifyDataSetChanged();
                                addFileLayout.setEnabled(true);
                                if (mSelectFileList.size() == 0) {
                                    fileListView.setVisibility(View.GONE);
                                    addFileTv.setText("最多可添加5个");
                                }
                            }
                        });

                        // Opens the local file at the clicked position, which mirrors the display
                        // list because both lists share indexes.
                        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                File mFile = new File(mSelectFileList.get(i));
                                String fileStr = mFile.getName();
                                startActivity(new Intent(WorkUpReportActivity.this, PreviewFileActivity.class).putExtra("filePath", mSelectFileList.get(i)).putExtra("fileName", fileStr).putExtra("fileFrom", "phone"));
                            }
                        });
                    }
                    break;
                case TASK_SOURCE_DATE://问题来源(多选)
                    // The chosen sources are comma-joined into the text; an empty or missing
                    // result clears it.
                    List<String> sourceList=data.getStringArrayListExtra("hasSelectList");
                    if (sourceList!=null&&sourceList.size()>0){
                        StringBuilder mBuilder=new StringBuilder();
                        for (int i = 0; i < sourceList.size(); i++) {
                            String mString=sourceList.get(i);
                            mBuilder.append(mString);
                            if (i!=sourceList.size()-1){
                                mBuilder.append(",");
                            }
                        }
                        laiYuanTv.setText(mBuilder.toString());//问题来源字符串
                    }else {
                        laiYuanTv.setText("");//问题来源字符串
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The back key is consumed here, so the activity closes only through the save-or-discard
     * dialog.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (goLookVideo.equals("1")) {
                    goLookVideo = "";
                    // If the player is already closed, the press goes on to the save question.
                    if (!JCVideoPlayerStandard.backPress()) {
                        saveSDKInfo();
                    }
                } else {
                    saveSDKInfo();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**保存当前界面所录入的信息到数据库*/
    private void saveSDKInfo() {
        // Asks whether to keep a draft; the timer may already have saved one, so choosing no
        // deletes the stored draft instead of only skipping a save.
        String mTipStr = "";
        if (fromStr.equals("report")) {
            mTipStr = "是否保存当前上报信息？";
        } else if (fromStr.equals("down")) {
            mTipStr = "是否保存当前任务信息？";
        }
        new CustomerAlertDialog(WorkUpReportActivity.this).builder().setTitle("提示").setMsg(mTipStr).setPositiveButton("是", new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Saves one last time so edits made since the last timer tick are kept, then
                // closes.
                if (fromStr.equals("report")) {
                    saveSDKReportTaskInfo();//保存当前上报的数据
                } else if (fromStr.equals("down")) {
                    saveSDKDownTaskInfo();//保存当前任务下发的数据
                }
                lostFocus();//让焦点脱离当前正在输入的各个文本框
                finish();
            }
        }).setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up this user's draft for the current mode and deletes the first one found
                // before closing.
                List<TaskEntityDaoBean> taskEntityDaoBeans = new ArrayList<>();
                if (fromStr.equals("report")) {
                    taskEntityDaoBeans = SQLiteTableUtil.queryTaskByType("report",mUserId);
                } else if (fromStr.equals("down")) {
                    taskEntityDaoBeans = SQLiteTableUtil.queryTaskByType("down",mUserId);
                }
                if (taskEntityDaoBeans!=null&&taskEntityDaoBeans.size()>0){
                    SQLiteTableUtil.deleteTask(taskEntityDaoBeans.get(0));
                }
                lostFocus();//让焦点脱离当前正在输入的各个文本框
                finish();
            }
        }).show();
    }

    //任务下发模块,保存当前提交数据
    private void saveSDKDownTaskInfo() {
        // Without a user ID there is no key for the draft, so nothing is saved; the report save
        // and both restores have the same guard.
        if (mUserId==null||mUserId.equals("")){
            return;
        }
        String titleStr=titleEdit.getText().toString();
        String typeNameStr=stateTv.getText().toString();
        String messageTypeStr=typeTv.getText().toString();
        String taskSourceStr=laiYuanTv.getText().toString();
        String describeStr=descEdit.getText().toString();
        String sheMiStr=sheMiTv.getText().toString();
        String finishTimeDay=finishTimeTv.getText().toString();
        // The raw tag form is saved alongside the display text so a restore brings back both and
        // the deadline can still be submitted.
        String finishTimeHour="";//办理时限(tag)
        if (finishTimeTv.getTag()!=null){
            finishTimeHour=finishTimeTv.getTag().toString();
        }
        List<String> duChaTimeList=new ArrayList<String>();//定期督查
        // The copy includes the "添加数据" sentinel, which the restore relies on because it replaces
        // the whole list.
        duChaTimeList.addAll(duChaStrList);
        String requirementStr=yaoQiuEdit.getText().toString();

        List<FileItemBean> tempFileBeanList=new ArrayList<FileItemBean>();
        if (fileBeanList!=null&&fileBeanList.size()>0){
            tempFileBeanList.addAll(fileBeanList);
        }else {
            // Empty file and photo lists are stored as null instead of empty lists, and the
            // restore skips null lists.
            tempFileBeanList=null;
        }

        List<String> tempPhotoUrlList=new ArrayList<String>();
        tempPhotoUrlList.addAll(photoLayout.getData());
        if (tempPhotoUrlList.size()<=0){
            tempPhotoUrlList=null;
        }

        // The last entry is dropped as the placeholder; if nothing else remains, null is stored.
        List<AddPeopleBean.AddPeopleData> zhuSongList=new ArrayList<>();
        zhuSongList.addAll(zhuSongPeopleData);
        if (zhuSongList.size()>0){
            zhuSongList.remove(zhuSongList.size()-1);
            if (zhuSongList.size()<=0){
                zhuSongList=null;
            }
        }else {
            zhuSongList=null;
        }

        List<AddPeopleBean.AddPeopleData> chaoSongList=new ArrayList<>();
        chaoSongList.addAll(chaoSongPeopleData);
        if (chaoSongList.size()>0){
            chaoSongList.remove(chaoSongList.size()-1);
            if (chaoSongList.size()<=0){
                chaoSongList=null;
            }
        }else {
            chaoSongList=null;
        }


        TaskEntityDaoBean entityDaoBean=new TaskEntityDaoBean();
        // Down drafts use the fixed ID 1 and report drafts the fixed ID 2, so each mode keeps one
        // record that updates overwrite.
        entityDaoBean.setId(1L);
        entityDaoBean.setSaveType("down");
        entityDaoBean.setUserId(mUserId);
        entityDaoBean.setTitle(titleStr);
        entityDaoBean.setTypeName(typeNameStr);
        entityDaoBean.setTypeStr(messageTypeStr);
        entityDaoBean.setTaskSource(taskSourceStr);
        entityDaoBean.setDescribe(describeStr);
        entityDaoBean.setIsSecret(sheMiStr);
        entityDaoBean.setFinishTimeDay(finishTimeDay);
        entityDaoBean.setFinishTimeHour(finishTimeHour);
        entityDaoBean.setDuChaTimeList(duChaTimeList);
        entityDaoBean.setRequirement(requirementStr);
        entityDaoBean.setFileBeanList(tempFileBeanList);
        entityDaoBean.setPhotoUrlList(tempPhotoUrlList);
        entityDaoBean.setZhuSongPeopleList(zhuSongList);
        entityDaoBean.setChaoSongPeopleList(chaoSongList);

        // Updates when a draft already exists for this user and mode, otherwise inserts a new one.
        List<TaskEntityDaoBean> beanList1= SQLiteTableUtil.queryTaskByType("down",mUserId);
        if (beanList1!=null&&beanList1.size()>0){
            SQLiteTableUtil.updateTask(entityDaoBean);
        }else {
            SQLiteTableUtil.insertTask(entityDaoBean);
        }
    }

    //任务下发模块,显示当前保存数据
    private void showSDKDownTaskInfo() {
        // Restores the first stored draft for this user into the form; only non-empty stored lists
        // replace the defaults built during setup.
        if (mUserId==null||mUserId.equals("")){
            return;
        }
        List<TaskEntityDaoBean> beanList= SQLiteTableUtil.queryTaskByType("down",mUserId);
        if (beanList!=null&&beanList.size()>0){
            TaskEntityDaoBean entityDaoBean=beanList.get(0);
            titleEdit.setText(entityDaoBean.getTitle());
            stateTv.setText(entityDaoBean.getTypeName());
            typeTv.setText(entityDaoBean.getTypeStr());
            laiYuanTv.setText(entityDaoBean.getTaskSource());
            descEdit.setText(entityDaoBean.getDescribe());
            sheMiTv.setText(entityDaoBean.getIsSecret());
            finishTimeTv.setText(entityDaoBean.getFinishTimeDay());
            // The raw deadline string goes back into the tag so a restored draft can be submitted
            // without picking the time again.
            finishTimeTv.setTag(entityDaoBean.getFinishTimeHour());
            yaoQiuEdit.setText(entityDaoBean.getRequirement());

            List<String> duChaList=entityDaoBean.getDuChaTimeList();
            if (duChaList!=null&&duChaList.size()>0){
                // The stored list already ends with the sentinel, so it replaces the default list
                // as a whole.
                duChaStrList.clear();
                duChaStrList.addAll(duChaList);
                duChaGridViewAdapter.notifyDataSetChanged();
            }

            List<FileItemBean> fileList=entityDaoBean.getFileBeanList();
            if (fileList!=null&&fileList.size()>0){
                fileBeanList.clear();
                fileBeanList.addAll(fileList);
                // The path list is rebuilt from the restored file records so both lists stay
                // index-aligned.
                mSelectFileList.clear();
                for (int i = 0; i < fileBeanList.size(); i++) {
                    String fileStr=fileBeanList.get(i).getFileUrl();
                    mSelectFileList.add(fileStr);
                }

                addFileTv.setText("");
                if (mSelectFileList.size()>=5){
                    ToastUtil.warning(this,"最多添加5个附件");
                    addFileLayout.setEnabled(false);
                }

                fileListView.setDivider(null);
                fileListView.setVisibility(View.VISIBLE);
                if (addFileAdapter == null) {
                    addFileAdapter = new AddFileAdapter(fileBeanList, WorkUpReportActivity.this,"");
                    fileListView.setAdapter(addFileAdapter);
                } else {
                    addFileAdapter.notifyDataSetChanged();
                }
                addFileAdapter.setDeleteFileItemListener(new DeleteFileItemListener() {
                    @Override
                    public void deleteFileItem(int position) {
                        fileBeanList.remove(position);
                        mSelectFileList.remove(position);
                        addFileAdapter.notifyDataSetChanged();
                        addFileLayout.setEnabled(true);
                        if (mSelectFileList.size() == 0) {
                            fileListView.setVisibility(View.GONE);
                            addFileTv.setText("最多可添加5个");
                        }
                    }
                });

                fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        File mFile = new File(mSelectFileList.get(i));
                        String fileStr = mFile.getName();
                        startActivity(new Intent(WorkUpReportActivity.this, PreviewFileActivity.class).putExtra("filePath", mSelectFileList.get(i)).putExtra("fileName", fileStr).putExtra("fileFrom", "phone"));
                    }
                });
            }

            List<String> photoList=entityDaoBean.getPhotoUrlList();
            if (photoList!=null&&photoList.size()>0){
                // Photos are appended, which matches an empty layout at startup.
                photoLayout.addMoreData(photoList);
            }

            List<AddPeopleBean.AddPeopleData> zhuSongPeopleList=entityDaoBean.getZhuSongPeopleList();
            if (zhuSongPeopleList!=null&&zhuSongPeopleList.size()>0){
                // The saved recipients come back without their placeholder, so one is appended to
                // restore the add cell.
                zhuSongPeopleData.clear();
                zhuSongPeopleData.addAll(zhuSongPeopleList);
                AddPeopleBean.AddPeopleData mData = new AddPeopleBean.AddPeopleData();
                mData.setName("当前无数据");
                zhuSongPeopleData.add(mData);
                zhuSongAdapter.notifyDataSetChanged();
            }

            List<AddPeopleBean.AddPeopleData> chaoSongPeopleList=entityDaoBean.getChaoSongPeopleList();
            if (chaoSongPeopleList!=null&&chaoSongPeopleList.size()>0){
                chaoSongPeopleData.clear();
                chaoSongPeopleData.addAll(chaoSongPeopleList);
                AddPeopleBean.AddPeopleData mData = new AddPeopleBean.AddPeopleData();
                mData.setName("当前无数据");
                chaoSongPeopleData.add(mData);
                chaoSongAdapter.notifyDataSetChanged();
            }
        }
    }

    //任务上报模块,保存当前提交数据
    private void saveSDKReportTaskInfo() {
        // Report drafts store the title, description, video path, cached thumbnail path, photos
        // and both recipient lists.
        if (mUserId==null||mUserId.equals("")){
            return;
        }
        String titleStr=titleEdit.getText().toString();
        String describeStr=descEdit.getText().toString();
        // The thumbnail is compressed to a file once and its path is cached in shared preferences,
        // so later timer saves reuse it; recording a new video clears the cache.
        String videoImageUrl= (String) SharedUtils.getSharedInfo(WorkUpReportActivity.this, "video_image_url", "");
        if (videoImageUrl.equals("")){
            Bitmap imageBit= BaseApplication.getInstance().getFirstFrameBit();//原始的视频预览图Bitmap
            if (imageBit!=null){
                File compressFile = FileUtil.compressImage(imageBit);//压缩文件后的文件
                if (compressFile!=null){
                    videoImageUrl=compressFile.getAbsolutePath();
                    SharedUtils.putSingleInfo(WorkUpReportActivity.this, "video_image_url", videoImageUrl);
                }
            }
        }
        String videoUrlList=videoUrl;
        List<String> photoUrlList=new ArrayList<String>();
        photoUrlList.addAll(photoLayout.getData());
        int photoListSize=photoUrlList.size();
        if (photoListSize<=0){
            photoUrlList=null;
        }
        List<AddPeopleBean.AddPeopleData> zhuSongList=new ArrayList<>();
        zhuSongList.addAll(zhuSongPeopleData);
        // The primary list is stored as-is unless its first entry is the placeholder, in which
        // case null is stored.
        if (zhuSongList.size()>0){
            AddPeopleBean.AddPeopleData mData = zhuSongList.get(0);
            if (mData.getName().equals("当前无数据")){
                zhuSongList=null;
            }
        }
        List<AddPeopleBean.AddPeopleData> chaoSongList=new ArrayList<>();
        chaoSongList.addAll(chaoSongPeopleData);
        // The copy grid's trailing placeholder is dropped before saving; if nothing else remains
        // null is stored.
        if (chaoSongList.size()>0){
            chaoSongList.remove(chaoSongList.size()-1);
            if (chaoSongList.size()<=0){
                chaoSongList=null;
            }
        }else {
            chaoSongList=null;
        }

        TaskEntityDaoBean entityDaoBean=new TaskEntityDaoBean();
        entityDaoBean.setId(2L);
        entityDaoBean.setSaveType("report");
        entityDaoBean.setUserId(mUserId);
        entityDaoBean.setTitle(titleStr);
        entityDaoBean.setDescribe(describeStr);
        entityDaoBean.setVideoImageUrl(videoImageUrl);
        entityDaoBean.setVideoUrl(videoUrlList);
        entityDaoBean.setPhotoUrlList(photoUrlList);
        entityDaoBean.setZhuSongPeopleList(zhuSongList);
        entityDaoBean.setChaoSongPeopleList(chaoSongList);

        List<TaskEntityDaoBean> beanList1= SQLiteTableUtil.queryTaskByType("report",mUserId);
        if (beanList1!=null&&beanList1.size()>0){
            SQLiteTableUtil.updateTask(entityDaoBean);
        }else {
            SQLiteTableUtil.insertTask(entityDaoBean);
        }
    }

    //任务上报模块,显示当前保存数据
    private void showSDKReportTaskInfo() {
        // Restores the report draft; the video preview shows the stored thumbnail when it can be
        // decoded and a placeholder image otherwise.
        if (mUserId==null||mUserId.equals("")){
            return;
        }
        List<TaskEntityDaoBean> beanList= SQLiteTableUtil.queryTaskByType("report",mUserId);
        if (beanList!=null&&beanList.size()>0){
            TaskEntityDaoBean entityDaoBean=beanList.get(0);

            titleEdit.setText(entityDaoBean.getTitle());
            descEdit.setText(entityDaoBean.getDescribe());
            videoUrl=entityDaoBean.getVideoUrl();
            Bitmap imageBit=null;
            String videoImageUrl=entityDaoBean.getVideoImageUrl();
            if (videoImageUrl!=null&&!videoImageUrl.equals("")){
                imageBit=BitmapFactory.decodeFile(videoImageUrl);
            }

            // The record button is hidden and the video row shown only when the stored video path
            // is non-empty.
            if (!videoUrl.equals("")) {
                takeVideoIv.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
            }
            if (imageBit!=null){
                videoIv.setImageBitmap(imageBit);
            }else {
                videoIv.setImageDrawable(getResources().getDrawable(R.mipmap.bga_pp_ic_holder_light));
            }

            List<String> photoList=entityDaoBean.getPhotoUrlList();
            if (photoList!=null&&photoList.size()>0){
                photoLayout.addMoreData(photoList);
            }

            // Stored primary recipients are shown without a placeholder, matching how report mode
            // displays chosen recipients.
            List<AddPeopleBean.AddPeopleData> zhuSongPeopleList=entityDaoBean.getZhuSongPeopleList();
            if (zhuSongPeopleList!=null&&zhuSongPeopleList.size()>0){
                zhuSongPeopleData.clear();
                zhuSongPeopleData.addAll(zhuSongPeopleList);
                zhuSongAdapter.notifyDataSetChanged();
            }

            List<AddPeopleBean.AddPeopleData> chaoSongPeopleList=entityDaoBean.getChaoSongPeopleList();
            if (chaoSongPeopleList!=null&&chaoSongPeopleList.size()>0){
                chaoSongPeopleData.clear();
                chaoSongPeopleData.addAll(chaoSongPeopleList);
                AddPeopleBean.AddPeopleData mData = new AddPeopleBean.AddPeopleData();
                mData.setName("当前无数据");
                chaoSongPeopleData.add(mData);
                chaoSongAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Drives the periodic autosave; cancelled and cleared in onDestroy so no message reaches a
     * destroyed screen.
     */
    private Timer mTimer=null;
    /**
     * Created on the main thread with the activity, so the draft saves it runs can read the views
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (fromStr.equals("report")) {
                        saveSDKReportTaskInfo();//保存当前上报的数据
                    } else if (fromStr.equals("down")) {
                        saveSDKDownTaskInfo();//保存当前任务下发的数据
                    }
                    break;
            }
        }
    };

    /**广播,删除视频和其它*/
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Two actions share this receiver: "choose_people_finish" merges the chooser's selection
        // into the grid named by the "fromType" extra, and "DELETE_VIDEO" removes the recorded
        // video.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before any action comparison.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals("choose_people_finish")){
                String fromTypeStr=intent.getStringExtra("fromType");
                getChoosePeopleInfo(fromTypeStr);

            } else if (intent.getAction().equals("DELETE_VIDEO")) {
                //删除之前的视频文件
                File videoFile = new File(videoUrl);
                // Only an existing regular file is deleted; videoUrl and the preview are reset
                // either way.
                if (videoFile.exists()) {
                    if (videoFile.isFile()) {
                        boolean isDelete = videoFile.delete();
                        Log.i("WorkUpReportActivity", "isDelete = " + isDelete);
                    }
                }
                videoUrl = "";

                takeVideoIv.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in syncContentView; the receiver stops receiving once the
        // screen is gone.
        unregisterReceiver(myReceiver);
        if (mTimer != null) {
            // Cancelling stops further autosave ticks, and clearing the field keeps a second call
            // from cancelling again.
            mTimer.cancel();
            mTimer = null;
        }
    }
}
