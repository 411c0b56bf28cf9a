/*
 * Collects an opinion text, up to six photos and up to five document attachments for a workflow
 * task, uploads new photos and files to Bos storage on a background thread, then posts a JSON
 * submission to one of three server endpoints. syncContentView reads the launching intent's
 * "source" and "mStatus" extras to choose which inputs are shown and which hint applies, and the
 * "WorkReportFragment-Fix" source preloads earlier images and files. On commit, BosThread fills
 * photoBosKeys and affixVOList and posts a Message to CommitTaskResultHandler, which calls
 * commitTaskResult on the main thread; that then routes to taskOperation or huiBaoWork. When the
 * title is "转办", a people grid and a broadcast receiver collect the transfer user whose id becomes
 * nextUserId. mSelectFileList and fileBeanList are parallel lists kept at the same indices by
 * every add and delete.
 */
package braveto.ducha.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import braveto.ducha.R;
import braveto.ducha.adapter.AddFileAdapter;
import braveto.ducha.adapter.AddPeopleAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.FileAffixBean;
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.entity.HuiBaoEntity;
import braveto.ducha.entity.TaskOperationBean;
import braveto.ducha.inter_face.DeleteFileItemListener;
import braveto.ducha.inter_face.DeletePeopleItemListener;
import braveto.ducha.utils.Bos;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomListView;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 核传详情——完成任务
 */

public class FinishTaskActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate, DeletePeopleItemListener {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 100;
    /**
     * Request codes 1 to 3 tell the picker, preview and file-picker results apart in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;//照片预览
    private static final int SELECT_FILE = 3;//选择文件

    /**
     * Message.what sent by BosThread and matched by CommitTaskResultHandler; it only needs to be
     * unique among messages for that handler.
     */
    private static final int UPLOAD_DIARY_IMAGE_AND_FILE = 2000;//上传日记图片和文件

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.photosViewTv)
    TextView photosViewTv;
    @BindView(R.id.photosView)
    BGASortableNinePhotoLayout photosView;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.addFileTv)
    TextView addFileTv;
    @BindView(R.id.addFileLayout)
    RelativeLayout addFileLayout;
    @BindView(R.id.fileList)
    CustomListView fileListView;
    @BindView(R.id.zhuanBanLayout)
    LinearLayout zhuanBanLayout;
    @BindView(R.id.zhuanBanGridView)
    CustomGridView zhuanBanGridView;
    @BindView(R.id.commitBtn)
    Button commitBtn;

    /**
     * choosePhotoWrapper opens the picker only when all three permissions are held; if any one is
     * missing, it asks for the whole set.
     */
    private String[] cameraPerms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Cleared and refilled on every BosThread run, so keys from an earlier failed commit are not
     * sent again.
     */
    private ArrayList<String> photoBosKeys = new ArrayList<>();
    private AddPeopleAdapter addPeopleAdapter;
    private AddFileAdapter addFileAdapter;

    /**
     * Created with the activity on the main thread, so its messages are handled on the main looper
     * where views may be touched.
     */
    private CommitTaskResultHandler handler = new CommitTaskResultHandler(this);

    /**
     * An entry in mSelectFileList that contains this marker describes a file already on the
     * server, stored as "FIX_FILE,key,name,size" (for example "FIX_FILE,abc,report.pdf,2048"); any
     * other entry is a local file path. Keys and names must not contain commas, because the fields
     * are read back with split(",").
     */
    private static final String FIX_FILE = "FIX_FILE";//汇报被驳回之后修改逻辑


    /**
     * mId is set only by the "WorkReportFragment-Fix" source; every other source passes the empty
     * string to huiBaoWork.
     */
    private String mId = "";
    /**
     * "Report" or "Down"; taskOperation uses it to pick the endpoint, and the people picker gets
     * it in lower case.
     */
    private String fromString = "";
    private String mStatus = "";
    private String workId = "";
    private String taskId = "";
    private String businessId = "";
    private String processKey = "";
    private String titleName = "";
    /**
     * Stays empty unless the title is "转办" and a real person has been chosen.
     */
    private String nextUserId = "";

    /**
     * In transfer mode this list ends with a placeholder entry named "当前无数据" that acts as the add
     * button; taskOperation reads only the first entry's id.
     */
    private List<AddPeopleBean.AddPeopleData> zhuanBanPeopleData = new ArrayList<>();//转办页面选择的联系人集合
    /**
     * Kept at the same indices as fileBeanList: this list holds the path or FIX_FILE string, and
     * fileBeanList holds the bean the adapter shows.
     */
    private List<String> mSelectFileList = new ArrayList<>();//选择的文件集合
    private List<FileItemBean> fileBeanList = new ArrayList<>();//选择的文件集合
    /**
     * Rebuilt from scratch by every BosThread run, then sent in the request body by taskOperation
     * or huiBaoWork.
     */
    private List<FileAffixBean> affixVOList = new ArrayList<>();//文件上传请求之后返回的集合

    private String sourceStr = "";//来源

    private String baseWorkId = "";

    private ArrayList<String> taskImagesKey = new ArrayList<>();
    private ArrayList<String> taskImages = new ArrayList<>();
    private ArrayList<String> taskOriginalImages = new ArrayList<>();
    private List<FileItemBean> mFileList = new ArrayList<>();
    /**
     * Maps a displayed server image URL to its storage key, so images kept from an earlier report
     * can be sent again by key without being uploaded again.
     */
    private HashMap<String, String> imageMap = new HashMap<>();

    /**
     * Only the value "1" is checked; it makes at least one photo required before commit.
     */
    private String forceImage = "";

    @Override
    protected int setContentViewId() {
        return R.layout.activity_finish_task;
    }

    @Override
    protected void initLoadDialog() {
        // One dialog is reused for every commit: it is shown on the click and dismissed by each
        // outcome of the upload and the request.
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
    }

    @SuppressLint("HandlerLeak")
    private static class CommitTaskResultHandler extends Handler {
        private WeakReference<FinishTaskActivity> weakReference;

        public CommitTaskResultHandler(FinishTaskActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing is done if the activity has been collected or closed, because the submit
            // needs its views and fields.
            FinishTaskActivity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case UPLOAD_DIARY_IMAGE_AND_FILE://Message所带的数据是图片的key集合
                        // The message carries the "upFailed" flag and the optional "imageList" of
                        // photo keys.
                        activity.commitTaskResult(msg);
                        break;

                    default:
                        break;

                }
            }
        }

    }

    @Override
    protected void syncContentView() {
        // Every launcher must pass "source" and "mName", because both are compared with equals
        // here and again in commitTaskResult and onDestroy.
        sourceStr = getIntent().getStringExtra("source");
        titleName = getIntent().getStringExtra("mName");
        titleTv.setText(titleName);//title
        if (sourceStr.equals("TaskDetailsActivity")) {//核传报销TaskDetailsActivity跳过来的
            fromString = getIntent().getStringExtra("fromString");//当前节点名称--Report--Down标记
            workId = getIntent().getStringExtra("workId");
            baseWorkId = getIntent().getStringExtra("baseWorkId");
            mStatus = getIntent().getStringExtra("mStatus");
            taskId = getIntent().getStringExtra("taskId");
            businessId = getIntent().getStringExtra("businessId");
            processKey = getIntent().getStringExtra("processKey");//工作流程类型
            forceImage = getIntent().getStringExtra("forceImage");

            Log.i("FinishTaskActivity", "mStatus>>>>>>>>>>>>" + mStatus);
            Log.i("FinishTaskActivity", "workId>>>>>>>>>>>>" + workId);
            Log.i("FinishTaskActivity", "taskId>>>>>>>>>>>>" + taskId);
            Log.i("FinishTaskActivity", "businessId>>>>>>>>>>>>" + businessId);
            Log.i("FinishTaskActivity", "processKey>>>>>>>>>>>>" + processKey);
            Log.i("FinishTaskActivity", "forceImage>>>>>>>>>>>>" + forceImage);

            // For these statuses only a text opinion is sent, so the attachment and photo inputs
            // are hidden; taskOperation later refuses an empty text for each of them.
            if (mStatus.equals("true") || mStatus.equals("false") || mStatus.equals("tuihui") || mStatus.equals("chexiao") || mStatus.equals("banjie") || mStatus.equals("back")) {
                addFileLayout.setVisibility(View.GONE);//添加附件隐藏
                photosViewTv.setVisibility(View.GONE);//上传图片
                photosView.setVisibility(View.GONE);//添加图片
                // The hint names what the text means for the status: an opinion, or a reason for
                // return, cancellation or rejection.
                if (mStatus.equals("true") || mStatus.equals("false") || mStatus.equals("banjie")) {
                    contentEt.setHint("请输入意见(必填)");
                } else if (mStatus.equals("tuihui")) {
                    contentEt.setHint("请输入退回原因(必填)");
                } else if (mStatus.equals("chexiao")) {
                    contentEt.setHint("请输入撤销原因(必填)");
                } else if (mStatus.equals("back")) {
                    contentEt.setHint("请输入驳回原因(必填)");
                }
            }
        } else if (sourceStr.equals("WorkReportFragment")) {//工作汇报WorkReportFragment
            workId = getIntent().getStringExtra("workId");
            baseWorkId = getIntent().getStringExtra("baseWorkId");
        } else if (sourceStr.equals("WorkReportFragment-chongBan")) {//重办传图
            // Forcing "Down" makes taskOperation post to task_copy_url and tells the transfer
            // picker to use "down".
            fromString = "Down";//当前节点名称--Report--Down标记
            businessId = getIntent().getStringExtra("businessId");
            workId = getIntent().getStringExtra("workId");
            taskId = getIntent().getStringExtra("taskId");
            baseWorkId = getIntent().getStringExtra("baseWorkId");
            mStatus = getIntent().getStringExtra("mStatus");

            if (mStatus.equals("onlyfalse")) {//只有不同意
                addFileLayout.setVisibility(View.GONE);//添加附件隐藏
                photosViewTv.setVisibility(View.GONE);//上传图片
                photosView.setVisibility(View.GONE);//添加图片
                contentEt.setHint("请输入意见(必填)");
            } else if (mStatus.equals("chexiao")) {//撤销
                addFileLayout.setVisibility(View.GONE);//添加附件隐藏
                photosViewTv.setVisibility(View.GONE);//上传图片
                photosView.setVisibility(View.GONE);//添加图片
                contentEt.setHint("请输入撤销原因(必填)");
            }
        } else if (sourceStr.equals("WorkReportFragment-Fix")) {//重新编辑被驳回的核传报销核传报销WorkReportFragment
            // Re-editing a rejected report: the earlier photos, attachments and description are
            // loaded so the user only changes what is needed.
            workId = getIntent().getStringExtra("workId");
            baseWorkId = getIntent().getStringExtra("baseWorkId");
            mId = getIntent().getStringExtra("mId");

            taskImagesKey = getIntent().getStringArrayListExtra("taskImagesKey");
            taskImages = getIntent().getStringArrayListExtra("taskImages");
            taskOriginalImages = getIntent().getStringArrayListExtra("taskOriginalImages");

            // taskImages[i] pairs with taskImagesKey[i]; for example, a URL at index 0 with key
            // "k0" is later sent again as "k0" by BosThread.
            if (taskImages != null && taskImages.size() > 0) {
                photosView.setData(taskImages);
                photosView.setOriginalData(taskOriginalImages);

                for (int i = 0; i < taskImages.size(); i++) {
                    imageMap.put(taskImages.get(i), taskImagesKey.get(i));
                }
            }

            // Each earlier attachment becomes a FIX_FILE string, so BosThread reuses its key
            // instead of uploading it again.
            mFileList = (List<FileItemBean>) getIntent().getSerializableExtra("fileBeanList");
            if (mFileList != null && mFileList.size() > 0) {
                for (int i = 0; i < mFileList.size(); i++) {
                    String itemString = FIX_FILE + "," + mFileList.get(i).getFileKey() + "," + mFileList.get(i).getFileName() + "," + mFileList.get(i).getFileSize();
                    mSelectFileList.add(itemString);
                }

                addFileTv.setText("");
                // Five attachments is the limit; at five the add entry is disabled, and deleting
                // one enables it again.
                if (mSelectFileList.size() >= 5) {
                    ToastUtil.warning(FinishTaskActivity.this, "最多添加5个附件");
                    addFileLayout.setEnabled(false);
                }

                // fileBeanList is refilled from the same mFileList, so both lists line up with the
                // strings built above.
                fileBeanList.clear();
                fileBeanList.addAll(mFileList);
                fileListView.setVisibility(View.VISIBLE);
                addFileAdapter = new AddFileAdapter(fileBeanList, FinishTaskActivity.this, "");
                fileListView.setAdapter(addFileAdapter);
                // Deleting removes the same index from both parallel lists; when none are left,
                // the list is hidden and the "up to 5" text comes back.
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
                // Server attachments are previewed by their key and name taken from the FIX_FILE
                // string, and local ones by their path.
                fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String fileName = "";
                        String filePath = mSelectFileList.get(position);
                        String bosKey = "";
                        String fileFrom = "";
                        Log.i("文件预览", "filePath00000>>>>>" + filePath);
                        if (filePath.contains(FIX_FILE)) {
                            fileName = filePath.split(",")[2];
                            bosKey = filePath.split(",")[1];
                            Log.i("文件预览", "bosKey00000>>>>>" + bosKey);
                            fileFrom = "server";
                        } else {
                            File file = new File(mSelectFileList.get(position));
                            fileName = file.getName();
                            fileFrom = "phone";
                        }
                        startActivity(new Intent(FinishTaskActivity.this, PreviewFileActivity.class)
                                .putExtra("bosKey", bosKey)
                                .putExtra("filePath", filePath)
                                .putExtra("fileName", fileName)
                                .putExtra("fileFrom", fileFrom));
                    }
                });

            }
            // The earlier description is put back into the text box for editing.
            String description = getIntent().getStringExtra("description");
            contentEt.setText(description);
        }

        // Runs for every source, after any preloaded photos, and caps the grid at six images.
        initBGANinePhotoLayout();

        // The receiver is registered only in transfer mode; onDestroy checks the same title, so
        // registration and unregistration stay paired.
        if (titleName.equals("转办")) {//转办选择数据
            zhuanBanLayout.setVisibility(View.VISIBLE);
            setAddPeopleInfo();
            //注册广播 接收类型
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("choose_people_finish");
            registerReceiver(mReceiver, intentFilter);
        }


    }

    //初始化sortableNinePhotoLayout
    private void initBGANinePhotoLayout() {
        // 设置拖拽排序控件的代理
        photosView.setDelegate(this);
        // 设置拖拽排序控件的最大选择图片的数量，这里我设置为6。
        photosView.setMaxItemCount(6);
        //设置是否允许编辑，默认是true
        photosView.setEditable(true);
        //设置是否显示加号按钮
        photosView.setPlusEnable(true);
    }

    // 沉浸式
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    //    BGASortableNinePhotoLayout.Delegate
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Before Android M there are no runtime permissions, so the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            choosePhotoWrapper();
        } else {
            takePhotoAction();
        }
    }

    //删除照片之后--刷新
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing an image from the grid also removes it from what BosThread uploads, since
        // BosThread reads photosView.getData().
        photosView.removeItem(position);
    }

    //点击选中的照片预览
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current images are passed as both the full and the selected list; the list that
        // comes back replaces the grid in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, photosView.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * EasyPermissions calls this method again after the request code's permissions are granted.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choosePhotoWrapper() {
        if (EasyPermissions.hasPermissions(this, cameraPerms)) {
            takePhotoAction();
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, cameraPerms);
        }
    }

    //打开图片选择页面
    private void takePhotoAction() {
        File takePhotoDir = new File(Constants.myPhotoPath);
        // The picker may add only the free slots: with 4 of 6 photos already shown, it allows 2.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, photosView.getMaxItemCount() - photosView.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * This holds the last list returned by the picker or the preview.
     */
    ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or empty results are ignored for all three request codes.
        if (resultCode == RESULT_OK && intent != null) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_PHOTO://图片选择回调
                    images = BGAPhotoPickerActivity.getSelectedImages(intent);
                    // New picks are appended, while the preview result replaces the grid, because
                    // the user may have deselected images there.
                    photosView.addMoreData(images);
                    break;

                case REQUEST_CODE_PHOTO_PREVIEW://照片预览回调
                    images = BGAPhotoPickerPreviewActivity.getSelectedImages(intent);
                    photosView.setData(images);
                    break;

                case SELECT_FILE://文件选择回调
                    List<String> filePickerResult = intent.getStringArrayListExtra(Constant.RESULT_INFO);
                    // Each chosen path goes into mSelectFileList, and a bean with an empty key
                    // goes into fileBeanList, which marks it as local until it is uploaded.
                    if (filePickerResult.size() > 0) {
                        for (int i = 0; i < filePickerResult.size(); i++) {
                            mSelectFileList.add(filePickerResult.get(i));

                            File file = new File(filePickerResult.get(i));
                            FileItemBean fileItemBean = new FileItemBean();
                            fileItemBean.setFileName(file.getName());
                            fileItemBean.setFileSize(file.length());
                            fileItemBean.setFileKey("");
                            fileBeanList.add(fileItemBean);
                        }

                        addFileTv.setText("");
                        // The picker's maxNum keeps the total at five, so reaching five here
                        // disables the add entry.
                        if (mSelectFileList.size() >= 5) {
                            ToastUtil.warning(FinishTaskActivity.this, "最多添加5个附件");
                            addFileLayout.setEnabled(false);
                        }

                        fileListView.setVisibility(View.VISIBLE);
                        // The adapter is created once and shares fileBeanList, so later additions
                        // need only a refresh.
                        if (addFileAdapter == null) {
                            addFileAdapter = new AddFileAdapter(fileBeanList, FinishTaskActivity.this, "");
                            fileListView.setAdapter(addFileAdapter);
                        } else {
                            addFileAdapter.notifyDataSetChanged();
                        }

                        // The delete and preview listeners are attached again after each pick and
                        // behave like the ones set for preloaded files.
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
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String fileName = "";
                                String filePath = mSelectFileList.get(position);
                                String bosKey = "";
                                String fileFrom = "";
                                Log.i("文件预览", "filePath>>>>>" + filePath);
                                if (filePath.contains(FIX_FILE)) {
                                    fileName = filePath.split(",")[2];
                                    bosKey = filePath.split(",")[1];
                                    Log.i("文件预览", "bosKey>>>>>" + bosKey);
                                    fileFrom = "server";
                                } else {
                                    File file = new File(mSelectFileList.get(position));
                                    fileName = file.getName();
                                    fileFrom = "phone";
                                }


                                startActivity(new Intent(FinishTaskActivity.this, PreviewFileActivity.class)
                                        .putExtra("bosKey", bosKey)
                                        .putExtra("filePath", filePath)
                                        .putExtra("fileName", fileName)
                                        .putExtra("fileFrom", fileFrom));
                            }
                        });
                    }

                    break;
            }
        }

    }


    @OnClick({R.id.backLayout, R.id.addFileLayout, R.id.commitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout://返回，关闭软键盘，无焦点
                lostFocus();
                finish();
                break;

            case R.id.addFileLayout://添加附件

                // maxNum is the number of free slots out of five: with 2 attachments it is 3, and
                // with none it is 5.
                int maxNum = 0;
                if (mSelectFileList != null && mSelectFileList.size() > 0) {
                    if (mSelectFileList.size() == 1) {
                        maxNum = 4;
                    } else if (mSelectFileList.size() == 2) {
                        maxNum = 3;
                    } else if (mSelectFileList.size() == 3) {
                        maxNum = 2;
                    } else if (mSelectFileList.size() == 4) {
                        maxNum = 1;
                    }
                } else {
                    maxNum = 5;
                }

                // Browsing starts in that folder when it exists; otherwise the picker opens at its
                // default location.
                File file = new File(Constants.weChatDownLoadPath);
                if (file.exists()) {
                    new LFilePicker()
                            .withStartPath(Constants.weChatDownLoadPath)//指定初始显示路径
                            .withActivity(FinishTaskActivity.this)
                            .withRequestCode(SELECT_FILE)
                            .withFileFilter(new String[]{".pdf", ".doc", ".docx", ".xlsx", ".xls", ".pptx", ".ppt"})
                            .withMaxNum(maxNum)
                            .withNotFoundBooks("请选择需要添加的附件!")
                            .start();
                } else {
                    new LFilePicker()
                            .withActivity(FinishTaskActivity.this)
                            .withRequestCode(SELECT_FILE)
                            .withFileFilter(new String[]{".pdf", ".doc", ".docx", ".xlsx", ".xls", ".pptx", ".ppt"})
                            .withMaxNum(maxNum)
                            .withNotFoundBooks("请选择需要添加的附件!")
                            .start();
                }

                break;

            case R.id.commitBtn://提交按钮
                // When images are forced ("1"), the commit is stopped while the photo grid is empty.
                if ("1".equals(forceImage)) {//强制传图
                    if (photosView.getItemCount() <= 0) {
                        ToastUtil.warning(FinishTaskActivity.this, "请上传图片!");
                        return;
                    }
                }
                // The dialog stays up while BosThread uploads and is closed by commitTaskResult or
                // by the request callbacks.
                mDialog.show();
                // Uploads block on the network, so they run off the main thread; the results
                // return through the handler.
                new Thread(new BosThread()).start();//上传图片
                break;
        }
    }

    /**
     * Runs on a worker thread. It writes affixVOList and photoBosKeys, which the main thread reads
     * only after the handler message arrives, so those writes are finished before they are read.
     */
    public class BosThread implements Runnable {//上传BOS图片

        @Override
        public void run() {
            // The grid's current order becomes the order of the image keys.
            ArrayList<String> images = photosView.getData();//获取选中的照片集合
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            boolean upFailed = false;//是否有文件上传失败
            if (photoBosKeys != null) {
                photoBosKeys.clear();
            }
            //上传选中的图片之后返回图片地址
            if (images != null && images.size() > 0) {
                for (String path : images) {
                    // A URL marks an image already on the server from the Fix path; its key is
                    // looked up in imageMap and it is not uploaded again.
                    if (path.contains("http") || path.contains("https")) {
                        String key = imageMap.get(path);
                        if (photoBosKeys != null) {
                            photoBosKeys.add(key);
                            Log.i("FinishTaskActivity", "photo_imageKey>>>>>>>>>>>>> " + key);
                        }
                    } else {
                        // A new image is stored under a random UUID name with ".png". The key is
                        // kept only if the upload returns true; a failed image stops the commit.
                        String imageKey = Tools.getMyUUID() + ".png";
                        boolean result = new Bos("YOUR_BOS_ACCESS_KEY",
                                "YOUR_BOS_SECRET_KEY",
                                "bj.bcebos.com").upLoadFile(FinishTaskActivity.this,
                                "td-workflow-files", imageKey, new File(path),
                                "image/png");
                        if (result) {
                            if (photoBosKeys != null) {
                                photoBosKeys.add(imageKey);
                            }
                        } else {
                            upFailed = true;
                        }
                    }
                }
            }
            // The list is put in the bundle only when at least one key exists; commitTaskResult
            // treats a missing list as an empty key string.
            if (photoBosKeys != null && photoBosKeys.size() > 0) {
                bundle.putStringArrayList("imageList", photoBosKeys);
            }

            //删除之前上传的所有文件信息
            affixVOList.clear();

            //上传选中的文件之后返回文件地址
            if (mSelectFileList != null && mSelectFileList.size() > 0) {
                for (int i = 0; i < mSelectFileList.size(); i++) {
                    String itemString = mSelectFileList.get(i);
                    // An attachment already on the server keeps its stored key, name and size,
                    // with no upload.
                    if (itemString.contains(FIX_FILE)) {
                        FileAffixBean fileAffixBean = new FileAffixBean();
                        fileAffixBean.setAffixKey(itemString.split(",")[1]);
                        fileAffixBean.setAffixName(itemString.split(",")[2]);
                        fileAffixBean.setLength(itemString.split(",")[3]);
                        affixVOList.add(fileAffixBean);
                        Log.i("FinishTaskActivity", "file_key>>>>>>>>>>>>> " + itemString.split(",")[1]);
                    } else {
                        File file = new File(itemString);
                        Bos bos = new Bos("YOUR_BOS_ACCESS_KEY",
                                "YOUR_BOS_SECRET_KEY",
                                "bj.bcebos.com");//实例化bos

                        String fileType = "";
                        // The type comes from the text after the last dot: "plan.v2.docx" gives
                        // "docx" and the Word document MIME type. An unlisted extension, or a name
                        // with no dot, leaves fileType empty.
                        String[] fileNameArray = file.getName().split("\\.");
                        if (fileNameArray.length >= 2) {
                            if (fileNameArray[fileNameArray.length - 1].equals("ppt")) {
                                fileType = "application/vnd.ms-powerpoint";
                            } else if (fileNameArray[fileNameArray.length - 1].equals("pptx")) {
                                fileType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                            } else if (fileNameArray[fileNameArray.length - 1].equals("doc")) {
                                fileType = "application/msword";
                            } else if (fileNameArray[fileNameArray.length - 1].equals("docx")) {
                                fileType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                            } else if (fileNameArray[fileNameArray.length - 1].equals("xls")) {
                                fileType = "application/vnd.ms-excel";
                            } else if (fileNameArray[fileNameArray.length - 1].equals("xlsx")) {
                                fileType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                            } else if (fileNameArray[fileNameArray.length - 1].equals("pdf")) {
                                fileType = "application/pdf";
                            }
                        }
                        String fileContentName = "";
                        // Files are stored under a random UUID plus the original extension, while
                        // the original name is kept in affixName. For a name with no dot, such as
                        // "README", the whole name becomes the extension.
                        fileContentName = Tools.getMyUUID() + "." + fileNameArray[fileNameArray.length - 1];
                        Log.i("FinishTaskActivity", "file_ContentName>>>>>>>>>>>>> " + fileContentName);
                        boolean result = bos.upLoadFile(FinishTaskActivity.this, "td-workflow-files", fileContentName, file, fileType);
                        // A file is added to affixVOList only when its upload succeeds; a failed
                        // file stops the commit.
                        if (result) {
                            FileAffixBean fileAffixBean = new FileAffixBean();
                            fileAffixBean.setAffixKey(fileContentName);
                            fileAffixBean.setAffixName(file.getName());
                            fileAffixBean.setLength(String.valueOf(file.length()));
                            affixVOList.add(fileAffixBean);
                        } else {
                            upFailed = true;
                        }
                    }
                }
            }

            // The flag is always written, so commitTaskResult can rely on reading it even when
            // nothing was uploaded.
            bundle.putBoolean("upFailed", upFailed);
            msg.setData(bundle);
            msg.what = UPLOAD_DIARY_IMAGE_AND_FILE;
            // The message goes to the main-thread handler, which checks that the activity is still
            // referenced and open before it submits anything.
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }


    /**
     * Runs on the main thread. Any failed upload stops the commit before any request is sent, so
     * the server never gets a partial set of keys.
     */
    private void commitTaskResult(Message message) {//提交核传的结果，根据来源提交核传或者提交核传报销
        if (message.getData().getBoolean("upFailed")) {
            mDialog.dismiss();
            ToastUtil.warning(this, "文件上传失败,请重试!");
            return;
        }
        //上传图片和文件
        //上传成功之后返回的图片和文件地址
        final ArrayList<String> imageList = message.getData().getStringArrayList("imageList");
        String imageKeys = "";
        // Keys are joined with commas and no trailing comma: ["a.png", "b.png"] gives
        // "a.png,b.png", and no keys give "".
        if (imageList != null && imageList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                builder.append(imageList.get(i));
                if (i != imageList.size() - 1) {
                    builder.append(",");
                }
            }
            imageKeys = builder.toString();
        }

        // A "huibao" status from the task details page posts a report with taskId as the work id;
        // every other status there goes through taskOperation.
        if (sourceStr.equals("TaskDetailsActivity")) {//核传报销TaskDetailsActivity跳过来的
            if (mStatus.equals("huibao")) {
                huiBaoWork(mId, taskId, imageKeys);
            } else {
                taskOperation(imageKeys);
            }
        } else if (sourceStr.equals("WorkReportFragment") || sourceStr.equals("WorkReportFragment-Fix")) {//工作汇报WorkReportFragment重新编辑被驳回
            huiBaoWork(mId, workId, imageKeys);
        } else if (sourceStr.equals("WorkReportFragment-chongBan")) {//重办传图
            taskOperation(imageKeys);
        }
    }

    //汇报任务
    private void taskOperation(String imageKeys) {
        //传给后台的图片集合和附件集合

        if (titleName.equals("转办")) {//选择转办之后的任务人
            // Only the first entry's id is used. The placeholder has no id, so a list holding only
            // the placeholder sends an empty nextUserId.
            if (zhuanBanPeopleData != null && zhuanBanPeopleData.size() > 0) {
                String id = zhuanBanPeopleData.get(0).getId();
                if (id == null) {
                    nextUserId = "";
                } else {
                    nextUserId = id;
                }
            }
        }

        if (affixVOList != null && affixVOList.size() > 0) {
            for (int i = 0; i < affixVOList.size(); i++) {
                Log.i("FinishTaskActivity", "附件BosKey>>>>>>>>>>>>>>>" + affixVOList.get(i).getAffixKey());
            }
        }

        String content = contentEt.getText().toString();
        // An empty text is refused only for statuses that need an opinion or a reason; any other
        // status is sent with empty content.
        if (content.equals("")) {
            if (mStatus.equals("true") || mStatus.equals("false") || mStatus.equals("banjie") || mStatus.equals("onlyfalse")) {
                ToastUtil.warning(FinishTaskActivity.this, "请输入相关意见!");
                mDialog.dismiss();
                return;
            } else if (mStatus.equals("tuihui")) {
                ToastUtil.warning(FinishTaskActivity.this, "请输入退回原因!");
                mDialog.dismiss();
                return;
            } else if (mStatus.equals("chexiao")) {
                ToastUtil.warning(FinishTaskActivity.this, "请输入撤销原因!");
                mDialog.dismiss();
                return;
            } else if (mStatus.equals("back")) {
                ToastUtil.warning(FinishTaskActivity.this, "请输入驳回原因!");
                mDialog.dismiss();
                return;
            }
        }
        String url = "";
        // "Report" posts to task_report_url and "Down" to task_copy_url.
        if (fromString.equals("Report")) {
            url = Constants.task_report_url;
        } else if (fromString.equals("Down")) {
            url = Constants.task_copy_url;
        }

        String like = "";
        // The request body carries the joined image keys and the attachment beans built by
        // BosThread, with an empty "like" value.
        TaskOperationBean bean = new TaskOperationBean(workId, taskId, mStatus, content, businessId, processKey, imageKeys, nextUserId, affixVOList, like);
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("FinishTaskActivity", "response>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("msg");
                            // Success is judged by the "status" field inside the JSON body, not by
                            // the HTTP code. On 200, a broadcast tells listeners to refresh,
                            // RESULT_OK is set and the page closes.
                            if (status == 200) {
                                sendBroadcast(new Intent("task_operation_success"));
                                ToastUtil.warning(FinishTaskActivity.this, "提交成功!");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.warning(FinishTaskActivity.this, "提交失败【" + msg + "】!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(FinishTaskActivity.this, "提交失败!");
                        }
                        // The dialog is dismissed after success, a server failure and a parse
                        // failure alike.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("FinishTaskActivity", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(FinishTaskActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }
                });
    }

    //汇报核传报销任务
    private void huiBaoWork(String mId, String workId, String imageKeys) {
        // The dialog is already showing from the commit click; showing it again keeps it open
        // until the callback dismisses it.
        mDialog.show();

        if (affixVOList != null && affixVOList.size() > 0) {
            for (int i = 0; i < affixVOList.size(); i++) {
                Log.i("FinishTaskActivity", "附件BosKey>>>>>>>>>>>>>>>" + affixVOList.get(i).getAffixKey());
            }
        }
        Log.i("huiBaoWork", "mId>>>>>>>>" + mId);
        Log.i("huiBaoWork", "baseWorkId>>>>>>>>" + baseWorkId);
        Log.i("huiBaoWork", "workId>>>>>>>>" + workId);
        String like = "";
        // baseWorkId comes from the field, while mId and workId come from the parameters, so the
        // caller chooses which id fills the work id.
        HuiBaoEntity huiBaoEntity = new HuiBaoEntity(mId, baseWorkId, workId, contentEt.getText().toString(), imageKeys, affixVOList, like);
        Gson gson = new Gson();
        String json = gson.toJson(huiBaoEntity);
        OkHttpUtils.postString().url(Constants.new_hui_bao_copy_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("huiBaoWork", "response>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("msg");
                            if (status == 200) {
                                sendBroadcast(new Intent("task_operation_success"));//发广播告诉列表刷新
                                // The "WorkReportFragment-Fix" source changes only the wording of
                                // the messages, from "report" to "modify".
                                if (sourceStr.equals("WorkReportFragment-Fix")) {
                                    ToastUtil.warning(FinishTaskActivity.this, "修改成功!");
                                } else {
                                    ToastUtil.warning(FinishTaskActivity.this, "汇报成功!");
                                }
                                finish();
                            } else {
                                if (sourceStr.equals("WorkReportFragment-Fix")) {
                                    ToastUtil.warning(FinishTaskActivity.this, "修改失败【" + msg + "】!");
                                } else {
                                    ToastUtil.warning(FinishTaskActivity.this, "汇报失败【" + msg + "】!");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(FinishTaskActivity.this, sourceStr.equals("WorkReportFragment-Fix") ? "修改失败!" : "汇报失败!");
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error is only logged; the dialog closes and the user stays on
                        // the page to try again.
                        Log.i("huiBaoWork", "response>>>>>>>>" + e.getMessage());
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Starts the transfer grid with just the placeholder. Tapping it opens
     * ChooseDepartmentActivity; the choice comes back through BaseApplication's list and the
     * "choose_people_finish" broadcast.
     */
    private void setAddPeopleInfo() {//设置添加人员选择
        AddPeopleBean.AddPeopleData peopleData = new AddPeopleBean.AddPeopleData();
        peopleData.setName("当前无数据");
        zhuanBanPeopleData.add(peopleData);
        addPeopleAdapter = new AddPeopleAdapter(this, zhuanBanPeopleData, this, "3");
        zhuanBanGridView.setAdapter(addPeopleAdapter);
        zhuanBanGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (zhuanBanPeopleData.get(position).getName().equals("当前无数据")) {
                    String fromString = "";
                    // The picker expects the node tag in lower case: "Report" becomes "report" and
                    // "Down" becomes "down".
                    if (FinishTaskActivity.this.fromString.equals("Report")) {
                        fromString = "report";
                    } else if (FinishTaskActivity.this.fromString.equals("Down")) {
                        fromString = "down";
                    }
                    startActivity(new Intent(FinishTaskActivity.this, ChooseDepartmentActivity.class)
                            .putExtra("fromStr", fromString)
                            .putExtra("fromType", "3")
                            .putExtra("titleName", "转办人"));
                }
            }
        });


    }

    /**
     * Merges the people picked elsewhere: entries whose id is already in the grid are dropped, the
     * last grid entry (the placeholder) is removed, and the rest are appended. For example, a grid
     * of [placeholder] and a choice of [A] becomes [A].
     */
    private void getChoosePeopleInfo() {//得到选择的数据并更新适配器
        List<AddPeopleBean.AddPeopleData> mData = BaseApplication.getInstance().getChoosePeopleList();
        if (mData != null && mData.size() > 0) {
            AddPeopleBean.AddPeopleData peopleData = new AddPeopleBean.AddPeopleData();
            peopleData.setName("当前无数据");

            for (int a = 0; a < zhuanBanPeopleData.size(); a++) {
                String localId = zhuanBanPeopleData.get(a).getId();//已选择的数据id集合
                for (int b = 0; b < mData.size(); b++) {
                    String getId = mData.get(b).getId();//从选择人员页面获取到的数据id集合
                    if (getId.equals(localId)) {
                        mData.remove(b);
                    }
                }
            }
            zhuanBanPeopleData.remove(zhuanBanPeopleData.size() - 1);
            zhuanBanPeopleData.addAll(mData);
            addPeopleAdapter.notifyDataSetChanged();
        }

    }

    //接收人员选择完成的广播，刷新转办人员
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        //BroadcastReceiver方法的执行不用在工作线程中执行，而是在主线程中执行。
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the picker's completion action triggers a refresh of the grid.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("choose_people_finish")) {
                getChoosePeopleInfo();
            }
        }
    };

    /**
     * Removing the last real person puts the placeholder back, so the add entry is shown again.
     */
    @Override
    public void deletePeopleItem(int position, String id) {
        zhuanBanPeopleData.remove(position);
        if (zhuanBanPeopleData == null || zhuanBanPeopleData.size() == 0) {
            AddPeopleBean.AddPeopleData peopleData = new AddPeopleBean.AddPeopleData();
            peopleData.setName("当前无数据");
            zhuanBanPeopleData.add(peopleData);
        }
        addPeopleAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same title check as the registration in syncContentView, so the receiver is
        // unregistered only when it was registered.
        if (titleName.equals("转办")) {
            unregisterReceiver(mReceiver);//注销广播接收机
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

}
