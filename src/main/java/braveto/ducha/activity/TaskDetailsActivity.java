/*
 * Loads one task or report from the server and renders its details, attachments, media, history,
 * copied users and a bottom action bar chosen by the intent extras. syncContentView reads the
 * extras, maps a push entry onto "Report" or "Down", and calls getTaskDetailsInfo; it also
 * registers the refresh receiver and, when upReportId is set, loads a work report with
 * getWorkReportInfo. setContentInfo copies ids from the response into fields and builds buttons
 * whose taps reach finishTaskClick, which either confirms and posts through copyInfoBtn or opens
 * another screen. A successful post broadcasts "task_operation_success", and the receiver answers
 * by reloading the details unless the task was deleted.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.adapter.AddFileAdapter;
import braveto.ducha.adapter.ChaoSongAdapter;
import braveto.ducha.adapter.ChengBanAdapter;
import braveto.ducha.adapter.TaskHistoryAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.FileAffixBean;
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.entity.ReportDetailsBean;
import braveto.ducha.entity.TaskCopyEntity;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.inter_face.FinishTaskClickListener;
import braveto.ducha.popup.PhotoPopupWindow;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.CommitBtnLayout;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomListView;
import braveto.ducha.widget.CustomerAlertDialog;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 任务详情界面
 */
public class TaskDetailsActivity extends BaseActivity implements BGANinePhotoLayout.Delegate , FinishTaskClickListener {

    /**
     * Tapping it plays the URL held by videoVO full screen, and only once a response has filled
     * videoVO with a non-empty video URL.
     */
    @BindView(R.id.videoBtn)
    ImageView videoBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleState)
    TextView titleState;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.titleStatus)
    TextView titleStatus;
    @BindView(R.id.descTv)
    TextView descTv;
    /**
     * Holds the task's own images, filled in setContentInfo, while BGAphotoView below holds the
     * linked report's images from getWorkReportInfo; both use this activity as delegate, so taps
     * on either reach onClickNinePhotoItem.
     */
    @BindView(R.id.add_photos_view)
    BGANinePhotoLayout photoView;
    @BindView(R.id.photoView)
    BGANinePhotoLayout BGAphotoView;
    @BindView(R.id.chaoSongLayout)
    LinearLayout chaoSongLayout;
    @BindView(R.id.chaoSongGridView)
    CustomGridView chaoSongGridView;
    /**
     * Filled with the task's records through TaskHistoryAdapter; its parent guiJiLayout is shown
     * or hidden by whether records exist.
     */
    @BindView(R.id.guiJiList)
    CustomListView guiJiListView;
    /**
     * Lists the task's attachments, whose taps open the browse/share popup in fileItemClick.
     */
    @BindView(R.id.fileList)
    CustomListView fileListView;
    /**
     * Lists the linked report's attachments, whose taps open the preview screen directly with no
     * popup.
     */
    @BindView(R.id.custFileListView)
    CustomListView custFileListView;
    /**
     * Shown only in the to-do branch of setContentInfo and only when at least one button is left
     * after filtering; addViewLayout inside it receives the generated CommitBtnLayout views.
     */
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.addViewLayout)
    LinearLayout addViewLayout;
    @BindView(R.id.allLayout)
    RelativeLayout allLayout;
    /**
     * Made visible for "Report" in syncContentView, but setContentInfo later decides its
     * visibility again purely from whether the response has records.
     */
    @BindView(R.id.guiJiLayout)
    LinearLayout guiJiLayout;
    /**
     * Holds the fields filled only for "Down" entries, such as source, type, level, deadline,
     * contact and demand.
     */
    @BindView(R.id.downLayout)
    LinearLayout downLayout;
    @BindView(R.id.laiyuanTv)
    TextView laiyuanTv;
    @BindView(R.id.fenleiTv)
    TextView fenleiTv;
    @BindView(R.id.jibieTv)
    TextView jibieTv;
    @BindView(R.id.finishTimeTv)
    TextView finishTimeTv;
    @BindView(R.id.yaoQiuTv)
    TextView yaoQiuTv;
    @BindView(R.id.duBanName)
    TextView duBanName;
    @BindView(R.id.duBanTel)
    TextView duBanTel;
    @BindView(R.id.duBanChuanZhen)
    TextView duBanChuanZhen;
    @BindView(R.id.duChaTv)
    TextView duChaTv;
    @BindView(R.id.fileListLayout)
    LinearLayout fileListLayout;
    @BindView(R.id.photoLayout)
    LinearLayout photoLayout;
    @BindView(R.id.videoIv)
    ImageView videoIv;
    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;
    /**
     * Receives "第N号" built from the task number; when the number is null or empty the view keeps
     * its previous text.
     */
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.chenBanTv)
    TextView chenBanTv;
    @BindView(R.id.chenBanListView)
    CustomListView chenBanListView;
    /**
     * Hidden on every render; yanIv next to it is shown only when the extension flag equals 1.
     */
    @BindView(R.id.jiIv)
    ImageView jiIv;
    @BindView(R.id.yanIv)
    ImageView yanIv;
    @BindView(R.id.laiYuanLayout)
    LinearLayout laiYuanLayout;
    @BindView(R.id.leixingTv)
    TextView leixingTv;
    @BindView(R.id.laiYuanLine)
    TextView laiYuanLine;
    /**
     * Filled with the operator name of the linked report once getWorkReportInfo succeeds.
     */
    @BindView(R.id.huiBaoName)
    TextView huiBaoName;
    @BindView(R.id.huiBaoLayout)
    LinearLayout huiBaoLayout;
    @BindView(R.id.contentTv)
    TextView contentTv;
    /**
     * Only hidden, together with titleStatus, when the computed status text is empty.
     */
    @BindView(R.id.titleStatusIv)
    ImageView titleStatusIv;
    /**
     * Takes focus at the end of setContentInfo, see the comment there.
     */
    @BindView(R.id.topLineView)
    View topLineView;
    @BindView(R.id.addTaskIv)
    ImageView addTaskIv;
    /**
     * Shown only when the lingdao extra is "pishi"; tapping it opens the approval details for mId.
     */
    @BindView(R.id.lay_lingdao_pishi)
    LinearLayout lay_lingdao_pishi;
    /**
     * Opens the approval instruction screen with "通过" and waits for a result with request code 0.
     */
    @BindView(R.id.btn_one)
    Button btn_one;
    /**
     * What a tap does depends on the button's current text, so relabelling it in setContentInfo to
     * "审批详情" switches it from rejecting to showing approval opinions.
     */
    @BindView(R.id.btn_two)
    Button btn_two;
    /**
     * Approval area; lay_bottom is its container, and both are toggled together in each branch of
     * the bottom bar logic and in onActivityResult.
     */
    @BindView(R.id.lay_shenpi)
    LinearLayout lay_shenpi;
    @BindView(R.id.lay_bottom)
    LinearLayout lay_bottom;


    /**
     * mURL keeps the last endpoint chosen in getTaskDetailsInfo, where fromString is "Report" or
     * "Down". It starts as "".
     */
    private String mURL = "", mId = "";
    /**
     * Besides selecting the endpoint, it picks the submit URL in copyInfoBtn and is forwarded to
     * FinishTaskActivity; "JPush" is replaced only when the push type is recognised.
     */
    private String fromString = "";//是从上报还是下发进来的
    /**
     * Set to "1" when a video starts playing and cleared on the next back key, so only that one
     * back press is offered to the player.
     */
    private String goLookVideo = "";//是否观看过视频
    /**
     * taskId, businessId, processKey and mWorkId stay empty until setContentInfo copies them from
     * a response; the submit payload and the delay and finish screens read them, so those actions
     * rely on a completed load.
     */
    private String taskId = "";
    private String businessId = "";
    private String processKey = "";
    private String mWorkId = "";
    private String workId = "";
    /**
     * A non-empty value makes syncContentView load and show the linked report; the value is also
     * forwarded to the approval instruction screen.
     */
    private String upReportId = "";
    private String lingdao="";//领导批示

    private String dataId="";
    private String businessKey = "";//领导审批使用
    private String processInstanceId = "";//领导审批使用
    private String workLineId = "";//工作流id

    /**
     * Only the value "审批中" matters: in the done and copied lists it hides the whole bottom area.
     */
    private String processStatus="";
    /**
     * Read from the "taskId" intent extra and sent only to the approval instruction screen; it is
     * separate from taskId, which comes from the response.
     */
    private String mmTaskId="";
    /**
     * Consulted after the lingdao check when setContentInfo picks the bottom bar, so a "pishi"
     * entry ignores this value.
     */
    private String listType="";
    /**
     * Latest successful response data, null until the first load; the work line click reads its
     * buttons for "huibao" and finishTaskClick reads its forceImage flag.
     */
    private TaskDetailsBean.TaskDetailsData taskDetailsDataList;

    /**
     * Null until a response provides one; onClick checks it before playing.
     */
    private TaskDetailsBean.TaskDetailsData.VideoVO videoVO = null;

    /**
     * The dialog built here is dismissed by both callbacks of getTaskDetailsInfo and is shown and
     * dismissed around each submit in copyInfoBtn.
     */
    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_task_details;
    }

    /**
     * Applies the primary color to the system bars after the base class has prepared immersionBar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * Reads every extra first, because the endpoint choice in getTaskDetailsInfo depends on
     * fromString, which the push branch may rewrite before the request is made.
     */
    @Override
    protected void syncContentView() {
        titleTv.setText("详情");
        // Holds a report id for "Report" entries and a task id for "Down" entries; a push entry
        // overwrites it with the "mTaskId" extra.
        mId = getIntent().getStringExtra("id");
        workId = getIntent().getStringExtra("workId");
        fromString = getIntent().getStringExtra("fromString");
        upReportId = getIntent().getStringExtra("upReportId");
//        主管领导批示
        lingdao=getIntent().getStringExtra("lingdao");
        dataId=getIntent().getStringExtra("dataId");
        listType=getIntent().getStringExtra("listType");
        businessKey=getIntent().getStringExtra("businessKey");
        processInstanceId=getIntent().getStringExtra("processInstanceId");
        mmTaskId=getIntent().getStringExtra("taskId");
        workLineId=getIntent().getStringExtra("workLineId");
        processStatus=getIntent().getStringExtra("processStatus");
        // These visibility choices run before the push mapping below, so a push entry keeps the
        // layout defaults here even after it becomes "Report" or "Down".
        if (fromString.equals("Report")) {
            guiJiLayout.setVisibility(View.VISIBLE);
            downLayout.setVisibility(View.GONE);
        } else if (fromString.equals("Down")) {
            guiJiLayout.setVisibility(View.GONE);
            downLayout.setVisibility(View.VISIBLE);
        }

        // The null check comes first, so a missing extra simply hides the link.
        if (lingdao!=null&&lingdao.equals("pishi")){
            //领导批示--点击跳转
            lay_lingdao_pishi.setVisibility(View.VISIBLE);
        }else {
            lay_lingdao_pishi.setVisibility(View.GONE);
        }

//        极光推送，点击推送，到达点击界面
        if (fromString.equals("JPush")) {//极光推送
            // A push opens this screen with "mTaskId" and "contentType" instead of "id". The task
            // id replaces mId, and the push type decides which endpoint getTaskDetailsInfo calls.
            // If the type matches neither label, fromString stays "JPush" and getTaskDetailsInfo
            // closes the screen.
            if (getIntent()!=null){
                String mTaskId = getIntent().getStringExtra("mTaskId");//任务id
                String contentType = getIntent().getStringExtra("contentType");//推送类型
                Log.i("TaskDetailsActivity", "J-PUSH_mTaskd>>>>>>>>>>>" + mTaskId);
                Log.i("TaskDetailsActivity", "J-PUSH_contentType>>>>>>>>>>>" + contentType);
                mId=mTaskId;
                if (contentType != null) {
                    if (contentType.equals("上报工作")) {
                        fromString = "Report";
                    } else if (contentType.equals("下发任务")) {
                        fromString = "Down";
                    }
                }

            }

        }

        // Must run after the push mapping so that the request uses the rewritten fromString and
        // mId.
        getTaskDetailsInfo();

        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("task_operation_success");
        registerReceiver(mReceiver, filter);

        // Null and empty both hide the report section; for example a missing extra fails the null
        // check and leaves huiBaoLayout gone without any report request.
        if (!"".equals(upReportId)&&upReportId!=null) {
            huiBaoLayout.setVisibility(View.VISIBLE);
            //更新数据
            getWorkReportInfo(upReportId);
        } else {
            huiBaoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 获取任务详情
     */
    private void getTaskDetailsInfo() {
        // Posts the id as "reportId" to the report endpoint or as "taskId" to the task endpoint,
        // then renders the data. Runs at start and again on each refresh broadcast without the
        // delete marker. A 401 status signs the user out; any other status renders only when data
        // is present, so an empty reply leaves the previous content on screen.
        Map<String, String> requestParams = new HashMap<>();
        if (fromString.equals("Report")) {
            mURL = Constants.report_details_url;
            requestParams.put("reportId", mId);
        } else if (fromString.equals("Down")) {
            mURL = Constants.down_details_url;
            requestParams.put("taskId", mId);
        } else {
            // A push type that matches neither label has no details to load, so the screen closes.
            finish();
            return;
        }
        // Sent as a form post with the single id parameter built above.
        OkHttpUtils
                .post()
                .url(mURL)
                .params(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the screen keeps whatever it showed before and
                        // the dialog is dismissed.
                        Log.i("TaskDetailsActivity", "error>>>>>>>>>>>>" + e.getMessage());
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("TaskDetailsActivity", "response>>>>>>>>>>>>" + response);
                        // When parsing yields null, nothing is rendered and only the dialog is
                        // dismissed below.
                        TaskDetailsBean mTaskDetailsBean = GsonUtil.getMyJson(response, TaskDetailsBean.class);
                        if (mTaskDetailsBean != null) {
                            //跳转登录
                            if (mTaskDetailsBean.getStatus() == 401) {
                                ToastUtil.warning(TaskDetailsActivity.this, getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(TaskDetailsActivity.this);
                            } else {
                                // Reached for every status other than 401, including error
                                // statuses; those render nothing when the data part is null.
                                TaskDetailsBean.TaskDetailsData data = mTaskDetailsBean.getData();
                                if (data != null) {
                                    // Stored before rendering, so listeners created inside
                                    // setContentInfo and later button taps read this latest data.
                                    taskDetailsDataList = data;
                                    setContentInfo(taskDetailsDataList);
                                }
                            }
                        }
                        // Runs after both the sign-out branch and the render branch.
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 获取上报工作详情
     */
    private void getWorkReportInfo(String id) {
        // Fetches the linked report with a GET carrying upReportId as "id" and fills the reporter
        // name, description, images and attachments. Failures are only logged, and no loading
        // dialog is involved here.
        Map<String,String> requestParams = new HashMap<String,String>();
        requestParams.put("id",upReportId);
        // This map serves only the log line; the request itself adds the same id through
        // addParams.
        Log.i("WorkReportFragment","requestParams>>>>>>>>>>"+new Gson().toJson(requestParams));

        OkHttpUtils
                .get()
                .url(Constants.duch_upReport)
                .addParams("id",upReportId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("WorkReportFragment", "error>>>>>>>>>>" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("TaskDetailsActivity", "TaskDetailsActivity response>>>>>>>>>>" + response);
                        ReportDetailsBean bean = GsonUtil.getMyJson(response, ReportDetailsBean.class);
                        if (bean != null) {
                            huiBaoName.setText(bean.getData().getOperatorName());
                            contentTv.setText(bean.getData().getDescription());
                            //上报工作图片
                            List<ReportDetailsBean.ImagesUrl> imageList = bean.getData().getImagesUrl();
                            // The attachment list of the report is filled after this branch,
                            // whether or not the report has images.
                            if (imageList != null && imageList.size() > 0) {
                                BGAphotoView.setVisibility(View.VISIBLE);
                                // Sets the delegate so a tap on a report image reaches
                                // onClickNinePhotoItem.
                                BGAphotoView.setDelegate(TaskDetailsActivity.this);
                                // Both lists are filled in the same order, so entry i of the
                                // thumbnails matches entry i of the full URLs; two images give
                                // [url0, url1] and [thumb0, thumb1].
                                List<String> dataList = new ArrayList<>();
                                List<String> thumbnailList = new ArrayList<>();
                                for (int i = 0; i < imageList.size(); i++) {
                                    dataList.add(imageList.get(i).getUrl());
                                    thumbnailList.add(imageList.get(i).getThumbnailUrl());
                                }
                                BGAphotoView.setData((ArrayList<String>) dataList);
                                //传递缩略图地址
                                BGAphotoView.setOriginalData((ArrayList<String>) thumbnailList);
                            } else {
                                BGAphotoView.setVisibility(View.GONE);
                            }
                                // The attachment list is built the same way as the task
                                // attachments in setContentInfo, except that each item here also
                                // carries its key.
                                final List<ReportDetailsBean.AffixVOList> fileAffixBeanList = bean.getData().getAffixVOList();
                                if (fileAffixBeanList != null && fileAffixBeanList.size() > 0) {
                                    custFileListView.setVisibility(View.VISIBLE);

                                    List<FileItemBean> fileItemBeanList = new ArrayList<>();
                                    for (int i = 0; i < fileAffixBeanList.size(); i++) {
                                        FileItemBean mFileItemBean = new FileItemBean();
                                        mFileItemBean.setFileName(fileAffixBeanList.get(i).getAffixName());
                                        // The size arrives as a string and is parsed to a long, so
                                        // "2048" becomes 2048 and null becomes 0; a non-numeric
                                        // string makes parseLong throw NumberFormatException
                                        // inside this callback.
                                        String affixSize = fileAffixBeanList.get(i).getLength();//附件大小
                                        if (affixSize != null) {
                                            mFileItemBean.setFileSize(Long.parseLong(affixSize));
                                        } else {
                                            mFileItemBean.setFileSize(0);
                                        }
                                        mFileItemBean.setFileUrl(fileAffixBeanList.get(i).getAffixUrl());
                                        mFileItemBean.setFileKey(fileAffixBeanList.get(i).getAffixKey());

                                        fileItemBeanList.add(mFileItemBean);
                                    }
                                    // The mode string "Delete" is handed to the adapter as is, the
                                    // same as for the task attachment list.
                                    AddFileAdapter mAddFileAdapter = new AddFileAdapter(fileItemBeanList, TaskDetailsActivity.this, "Delete");
                                    custFileListView.setAdapter(mAddFileAdapter);

                                    // A tap opens the preview only when the attachment URL is
                                    // non-empty; otherwise it does nothing.
                                    custFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            String filePath = fileAffixBeanList.get(position).getAffixUrl();
                                            if (filePath != null && !filePath.equals("")) {
                                                startActivity(new Intent(TaskDetailsActivity.this, PreviewFileActivity.class).
                                                        putExtra("filePath", filePath).putExtra("fileName", fileAffixBeanList.get(position).getAffixName()).
                                                        putExtra("bosKey", fileAffixBeanList.get(position).getAffixKey()).
                                                        putExtra("fileFrom", "server"));
                                            }
                                        }
                                    });
                                } else {
                                    custFileListView.setVisibility(View.GONE);
                                }

                        }
                    }
                });
    }

    /**
     * 结果数据
     *
     * @param mTaskDetailsDataList
     */
    @SuppressLint("SetTextI18n")
    private void setContentInfo(TaskDetailsBean.TaskDetailsData mTaskDetailsDataList) {
        // Copies the ids first, because the submit and navigation actions read these fields later.
        // Then fills the header, the "Down"-only block, status badge, description, attachments,
        // video, images, records and copied users, and finally picks one of four bottom bar
        // layouts from lingdao, listType and processStatus. Runs again on every refresh, so each
        // section that only shows itself may keep an earlier state.
        mWorkId = mTaskDetailsDataList.getWorkId();
        taskId = mTaskDetailsDataList.getTaskId();
        businessId = mTaskDetailsDataList.getId();
        processKey = mTaskDetailsDataList.getProcessKey();

        String number = mTaskDetailsDataList.getNumber();//任务编号 第？号
        // For example a number "12" is shown as "第12号".
        if (number != null && !number.equals("")) {
            numTv.setText("第" + number + "号");
        }
        jiIv.setVisibility(View.GONE);
        // Only the value 1 shows the delay badge; 0 and any other value hide it.
        int  extension= mTaskDetailsDataList.getExtension();//是否延期申请（0：否；1：是）
        if (extension==1) {
            yanIv.setVisibility(View.VISIBLE);
        } else {
            yanIv.setVisibility(View.GONE);
        }


        //如果是下发任务，展示以下数据
        if (fromString.equals("Down")) {
            // Everything up to the end of this block is filled only for "Down" entries; "Report"
            // entries leave these views as they are.
            String inspectId = mTaskDetailsDataList.getInspectId();
            if (inspectId != null && !inspectId.equals("")) {
                // laiyuanTv is written here and again unconditionally a few lines below with the
                // same value.
                laiyuanTv.setText(inspectId);
                laiYuanLayout.setVisibility(View.VISIBLE);
                laiYuanLine.setVisibility(View.VISIBLE);
            } else {
                laiYuanLayout.setVisibility(View.GONE);
                laiYuanLine.setVisibility(View.GONE);
            }

            //0 普通交办业务 1 督办业务
            String taskLevel = mTaskDetailsDataList.getTaskLevel();
            // A level other than "0" or "1" leaves leixingTv with its previous text.
            if ("0".equals(taskLevel)) {
                leixingTv.setText("普通交办业务");
            }
            if ("1".equals(taskLevel)) {
                leixingTv.setText("督办业务");
            }
            jibieTv.setText(mTaskDetailsDataList.getTaskTypeName());
            laiyuanTv.setText(mTaskDetailsDataList.getInspectId());
            fenleiTv.setText(mTaskDetailsDataList.getCategoryId());
            String deadline = mTaskDetailsDataList.getDeadline();
            // Needs more than 12 characters because the last cut reads characters 11 and 12;
            // "YYYY-MM-DD HH:mm" becomes "YYYY年MM月DD号   HH点". Null, empty or shorter values are
            // shown unchanged.
            if (deadline != null && !deadline.equals("") && deadline.length() > 12) {
                deadline = deadline.substring(0, 4) + "年" + deadline.substring(5, 7) + "月" + deadline.substring(8, 10) + "号   " + deadline.substring(11, 13) + "点";
            }
            finishTimeTv.setText(deadline);

            String reportPeriod=mTaskDetailsDataList.getReportPeriod();
            // Empty or missing periods are shown as "---", the same placeholder used for the
            // demand below.
            if (reportPeriod != null && !reportPeriod.equals("")) {
                duChaTv.setText(reportPeriod);
            }else {
                duChaTv.setText("---");
            }
            duBanName.setText(mTaskDetailsDataList.getOperatorName());
            duBanTel.setText(mTaskDetailsDataList.getPhone());
            duBanChuanZhen.setText(mTaskDetailsDataList.getFaxNo());

            String mDemand = mTaskDetailsDataList.getDemand();
            if (mDemand != null && !mDemand.equals("")) {
                yaoQiuTv.setText(mDemand);
            }else {
                yaoQiuTv.setText("---");
            }

            // Declared final so the click listener can read the same list later.
            final List<TaskDetailsBean.TaskDetailsData.WorkLineList> workLineList = mTaskDetailsDataList.getWorkLineList();
            if (workLineList != null && workLineList.size() > 0) {
                chenBanTv.setVisibility(View.VISIBLE);
                chenBanListView.setVisibility(View.VISIBLE);
                ChengBanAdapter mChengBanAdapter = new ChengBanAdapter(workLineList, TaskDetailsActivity.this);
                chenBanListView.setAdapter(mChengBanAdapter);

                chenBanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only lines whose join flag is exactly "Y" can be opened; any other
                        // value, including null, shows a no-permission toast.
                        String join =  workLineList.get(position).getJoin();
                        if (join!=null&& join.equals("Y")){
                            String huibao="";
//                            获取回报按钮权限信息
                            if (taskDetailsDataList!=null){
                                List<TaskDetailsBean.TaskDetailsData.ButtonStatus>buttonStatusList=taskDetailsDataList.getButton();
                                if (buttonStatusList!=null&&buttonStatusList.size()>0){
                                    for (int i=0;i<buttonStatusList.size();i++){
                                        if (buttonStatusList.get(i).getStatus().equals("huibao")){
                                            huibao = "Y";
                                        }
                                    }
                                }
                            }

//                        获取退回按钮权限信息,需要传到详情界面跟回报一样的处理
                            BaseApplication.getInstance().setTuiHuiButtonStatusList(null);
                            // This local value, from the clicked line, is what the report screen
                            // receives; it hides the field of the same name.
                            String workLineId=workLineList.get(position).getWorkLineId();
                            List<TaskDetailsBean.TaskDetailsData.ButtonStatus>buttonStatusList=workLineList.get(position).getButton();
                            if (buttonStatusList!=null&&buttonStatusList.size()>0){
                                BaseApplication.getInstance().setTuiHuiButtonStatusList(buttonStatusList);
                            }
                            // mId is forwarded as "baseWorkId" next to the ids copied from the
                            // response.
                            startActivity(new Intent(TaskDetailsActivity.this, ReportDetailsActivity.class).
                                    putExtra("mWorkId", mWorkId).putExtra("workLineId",workLineId).putExtra("businessId", businessId).putExtra("baseWorkId", mId).putExtra("huiBao",huibao));
                        }else {
                            ToastUtil.warning(TaskDetailsActivity.this,"没有查看权限!");
                        }
                    }
                });
            } else {
                chenBanTv.setVisibility(View.GONE);
                chenBanListView.setVisibility(View.GONE);
            }
        }

        //标题
        title.setText(mTaskDetailsDataList.getTitle());
        // The category value is shown both here as a header tag and, for "Down" entries, in
        // fenleiTv.
        String categoryId = mTaskDetailsDataList.getCategoryId();
        if (categoryId != null && !categoryId.equals("")) {
            titleState.setVisibility(View.VISIBLE);
            titleState.setText(mTaskDetailsDataList.getCategoryId());
        } else {
            titleState.setVisibility(View.GONE);
        }
        titleTime.setText(mTaskDetailsDataList.getCreateTime());

        //状态
        String status = "";
        // Status 2 takes the label and status 3 takes the result; any other status leaves the text
        // empty, which hides the badge below.
        if (mTaskDetailsDataList.getStatus() == 2) {
            status = mTaskDetailsDataList.getLabel();//2      已上报，则为label
        } else if (mTaskDetailsDataList.getStatus() == 3) {
            status = mTaskDetailsDataList.getResult(); //3       已完结，则为result
        }

        // The codes "1" to "21" each pick a text and a background; an unmatched non-empty code
        // leaves the badge visible with whatever text and background it already had.
        if (status != null && !status.equals("")) {
            titleStatus.setVisibility(View.VISIBLE);
            switch (status) {
                case "1"://办理中/正常
                    titleStatus.setText(getResources().getString(R.string.type_name_1));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                    break;
                case "2"://即将超期
                    titleStatus.setText(getResources().getString(R.string.type_name_2));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;
                case "3"://超期
                    titleStatus.setText(getResources().getString(R.string.type_name_3));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                    break;
                case "4"://超期办结
                    titleStatus.setText(getResources().getString(R.string.type_name_4));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_chexiao_bg_shi));
                    break;
                case "5"://延迟办结
                    titleStatus.setText(getResources().getString(R.string.type_name_5));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_chexiao_bg_shi));
                    break;
                case "6"://剩余1天
                    titleStatus.setText(getResources().getString(R.string.type_name_6));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;
                case "7"://剩余4天5天
                    titleStatus.setText(getResources().getString(R.string.type_name_7));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                    break;
                // Unlike the other codes, this one uses literal text rather than a string
                // resource.
                case "8":
                    titleStatus.setText("已办结");
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                    break;
                case "9":
                    titleStatus.setText(getResources().getString(R.string.type_name_9));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                    break;
                case "10":
                    titleStatus.setText(getResources().getString(R.string.type_name_10));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                    break;
                case "11":
                    titleStatus.setText(getResources().getString(R.string.type_name_11));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;
                case "12":
                    titleStatus.setText(getResources().getString(R.string.type_name_12));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_bg_shi));
                    break;

                case "13":
                    titleStatus.setText(getResources().getString(R.string.type_name_13));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_bg_shi));
                    break;

                case "14":
                    titleStatus.setText(getResources().getString(R.string.type_name_14));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                    break;

                case "15":
                    titleStatus.setText(getResources().getString(R.string.type_name_15));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                    break;

                case "16":
                    titleStatus.setText(getResources().getString(R.string.type_name_16));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_chexiao_bg_shi));
                    break;

                case "17":
                    titleStatus.setText(getResources().getString(R.string.type_name_17));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;

                case "18":
                    titleStatus.setText(getResources().getString(R.string.type_name_18));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;

                case "19":
                    titleStatus.setText(getResources().getString(R.string.type_name_19));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;

                case "20":
                    titleStatus.setText(getResources().getString(R.string.type_name_20));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                    break;

                case "21":
                    titleStatus.setText(getResources().getString(R.string.type_name_21));
                    titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                    break;

            }
        } else {
            titleStatus.setVisibility(View.GONE);
            titleStatusIv.setVisibility(View.GONE);
        }

        //描述
        descTv.setText(mTaskDetailsDataList.getDescription());

        // When the list is missing or empty nothing here changes, so the section keeps whatever
        // visibility it already had.
        final List<FileAffixBean> fileAffixBeanList = mTaskDetailsDataList.getAffixVOList();
        if (fileAffixBeanList != null && fileAffixBeanList.size() > 0) {
            fileListLayout.setVisibility(View.VISIBLE);

            //文件列表
            List<FileItemBean> fileItemBeanList = new ArrayList<>();
            for (int i = 0; i < fileAffixBeanList.size(); i++) {
                FileItemBean mFileItemBean = new FileItemBean();
                mFileItemBean.setFileName(fileAffixBeanList.get(i).getAffixName());
                String affixSize = fileAffixBeanList.get(i).getLength();//附件大小
                if (affixSize != null) {
                    mFileItemBean.setFileSize(Long.parseLong(affixSize));
                } else {
                    mFileItemBean.setFileSize(0);
                }
                mFileItemBean.setFileUrl(fileAffixBeanList.get(i).getAffixUrl());

                fileItemBeanList.add(mFileItemBean);
            }
            //去除 ListView的缝隙
            fileListView.setDivider(null);
            fileListView.setVisibility(View.VISIBLE);
            AddFileAdapter mAddFileAdapter = new AddFileAdapter(fileItemBeanList, TaskDetailsActivity.this, "Delete");
            fileListView.setAdapter(mAddFileAdapter);

            // Task attachment taps go through the browse/share popup, unlike the report
            // attachments above.
            fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fileItemClick(fileAffixBeanList.get(position));
                }
            });
        }

        //视频
        videoVO = mTaskDetailsDataList.getVideoVO();
        // The video area is shown only for a non-empty thumbnail URL; the playback URL is checked
        // separately when videoBtn is tapped.
        if (videoVO != null) {
            String videoImageUrl = videoVO.getVideoImageUrl();
            if (videoImageUrl != null && !videoImageUrl.equals("")) {
                videoLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(videoImageUrl).into(videoIv);
            }
        }

        //图片
        List<TaskDetailsBean.TaskDetailsData.ImagesUrl> imageList = mTaskDetailsDataList.getImagesUrl();
        // Same pairing of full and thumbnail URLs as in getWorkReportInfo, shown in photoView
        // instead.
        if (imageList != null && imageList.size() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            photoView.setDelegate(this);
            List<String> dataList = new ArrayList<>();
            List<String> thumbnailList = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                dataList.add(imageList.get(i).getUrl());
                thumbnailList.add(imageList.get(i).getThumbnailUrl());
            }
            photoView.setData((ArrayList<String>) dataList);
            //传递缩略图地址
            photoView.setOriginalData((ArrayList<String>) thumbnailList);
        }

        //轨迹
        List<TaskDetailsBean.TaskDetailsData.Records> recordsList = mTaskDetailsDataList.getRecords();
        // Decides the history section from the records alone, overriding the choice made from
        // fromString in syncContentView.
        if (recordsList != null && recordsList.size() > 0) {
            guiJiLayout.setVisibility(View.VISIBLE);
            TaskHistoryAdapter mTaskHistoryAdapter = new TaskHistoryAdapter(recordsList, this);
            guiJiListView.setAdapter(mTaskHistoryAdapter);
        } else {
            guiJiLayout.setVisibility(View.GONE);
        }

        //抄送人
        List<TaskDetailsBean.TaskDetailsData.CcUserSimple> ccUserSimpleList = mTaskDetailsDataList.getCcUserSimple();
        // Only shows the section; an empty list leaves it as it was.
        if (ccUserSimpleList != null && ccUserSimpleList.size() > 0) {
            chaoSongLayout.setVisibility(View.VISIBLE);
            ChaoSongAdapter mChaoSongAdapter = new ChaoSongAdapter(TaskDetailsActivity.this, ccUserSimpleList);
            chaoSongGridView.setAdapter(mChaoSongAdapter);
        }

        //底部按钮
        if ("pishi".equals(lingdao)) {
        //领导批示--点击跳转,底部展示审批意见列表
            addTaskIv.setVisibility(View.GONE);
            // The lingdao check comes first, so a "pishi" entry gets the approval area with both
            // buttons hidden whatever listType says.
            bottomLayout.setVisibility(View.GONE);
            lay_bottom.setVisibility(View.VISIBLE);
            lay_shenpi.setVisibility(View.VISIBLE);
            btn_one.setVisibility(View.GONE);
            btn_two.setVisibility(View.GONE);
        } else if ("2".equals(listType)) {
//            列表类别--tab（不传--代办列表、1--已办列表、2--待阅列表、3--抄送列表）
//           待阅列表-- 底部通过和驳回按钮
            addTaskIv.setVisibility(View.GONE);
            // listType "2": both approval buttons are shown, and btn_two keeps its current text.
            bottomLayout.setVisibility(View.GONE);
            lay_bottom.setVisibility(View.VISIBLE);
            lay_shenpi.setVisibility(View.VISIBLE);
            btn_one.setVisibility(View.VISIBLE);
            btn_two.setVisibility(View.VISIBLE);
        } else if ("1".equals(listType) || "3".equals(listType) ) {
//         已办列表、抄送列表
            if ("审批中".equals(processStatus)){
                  // While the process is still "审批中", the done and copied lists show no bottom
                  // area at all.
                  addTaskIv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            lay_bottom.setVisibility(View.GONE);
            lay_shenpi.setVisibility(View.GONE);
            }else {

                // Otherwise only btn_two is shown, relabelled "审批详情" so that onClick opens the
                // approval opinions screen.
                addTaskIv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                lay_bottom.setVisibility(View.VISIBLE);
                lay_shenpi.setVisibility(View.VISIBLE);
                btn_one.setVisibility(View.GONE);
                btn_two.setVisibility(View.VISIBLE);
                btn_two.setText("审批详情");
            }



        } else {
//           代办列表
        lay_bottom.setVisibility(View.VISIBLE);
        // To-do list: the bar shows the server's buttons minus three actions that are filtered out
        // by name.
        addTaskIv.setVisibility(View.GONE);
        List<TaskDetailsBean.TaskDetailsData.ButtonStatus> buttonStatusList = mTaskDetailsDataList.getButton();
        if (buttonStatusList!=null&&buttonStatusList.size()>0){
            // Stepping i back after a removal re-checks the element that moved into the freed
            // slot; [A, 催办, 归档, B] removes 催办 at index 1, then finds 归档 at index 1 again and
            // removes it, leaving [A, B].
            for (int i=0;i<buttonStatusList.size();i++){
            String name=buttonStatusList.get(i).getName();
                if ("提级督办".equals(name)||"催办".equals(name)||"归档".equals(name)){
                    buttonStatusList.remove(i);
                    i--;
                }

            }

        }
        if (buttonStatusList != null && buttonStatusList.size() > 0) {
            // Old buttons are removed first, so a refresh after a broadcast does not add a second
            // set.
            addViewLayout.removeAllViews();
            bottomLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttonStatusList.size(); i++) {
                // Each button gets this activity as its listener, so a tap calls finishTaskClick
                // with that button's status and name.
                CommitBtnLayout mCommitBtnLayout = new CommitBtnLayout(this, buttonStatusList.get(i), this);
                // Width 0 with weight 1 gives every button an equal share of the row; all but the
                // first also get a 10dp left margin converted to pixels.
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                if (i != 0) {
                    mLayoutParams.leftMargin = Tools.dip2px(this, 10);
                }
                mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                mCommitBtnLayout.setLayoutParams(mLayoutParams);
                mCommitBtnLayout.setGravity(Gravity.CENTER);
                addViewLayout.addView(mCommitBtnLayout);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        }
//       解决 EditText 点击屏幕而出现键盘的问题，第一次点击出现键盘
        topLineView.setFocusable(true);
        topLineView.requestFocus();
        topLineView.requestFocusFromTouch();
    }

    /**
     * 底部申请确认、完结、延期申请事件
     *
     * @param mStatus
     * @param mName
     */
    @Override
    public void finishTaskClick(final String mStatus, String mName) {
        // Routes a bottom button by its status code. "queren", "banjie" and "delete" ask for
        // confirmation and then post through copyInfoBtn; the two delay codes open the delay
        // screen; "yishenqingyanqi" only logs; every other code opens the finish screen, which
        // alone receives mName. Buttons exist only after a load, so the ids read here are already
        // filled.
        if (mStatus.equals("queren") || mStatus.equals("banjie")
                || mStatus.equals("delete")) {
            // mStatus is final so the dialog listeners can pass it on; the negative buttons just
            // close their dialogs.
            if (mStatus.equals("delete")) {
                new CustomerAlertDialog(this).builder().setTitle("提示").setMsg("确定要删除吗!")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyInfoBtn(mStatus);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            } else if (mStatus.equals("banjie")) {
                new CustomerAlertDialog(this).builder().setTitle("提示").setMsg("确定办结吗!")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyInfoBtn(mStatus);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            } else {
                new CustomerAlertDialog(this).builder().setTitle("提示").setMsg("确认承办该任务吗？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyInfoBtn(mStatus);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        } else if (mStatus.equals("yanqishenqing") || mStatus.equals("yanqiqueren")) {
            // The delay screen receives the status code and the three ids copied from the
            // response.
            Intent yanqiIntent = new Intent(TaskDetailsActivity.this, DelaySureActivity.class);
            yanqiIntent.putExtra("mStatus", mStatus);
            yanqiIntent.putExtra("workId", mWorkId);
            yanqiIntent.putExtra("taskId", taskId);
            yanqiIntent.putExtra("businessId", businessId);
            startActivity(yanqiIntent);
        } else if (mStatus.equals("yishenqingyanqi")) {
            // A delay that is already requested has no action besides this log line.
            Log.i("finishTaskClick", "已申请延期--不可点击");
        } else {
            // Reads forceImage from the stored response, which is always set before any button
            // exists; mId goes along as "baseWorkId".
            startActivity(new Intent(TaskDetailsActivity.this, FinishTaskActivity.class).
                    putExtra("mStatus", mStatus).putExtra("mName", mName).
                    putExtra("fromString", fromString).putExtra("baseWorkId", mId).
                    putExtra("forceImage",taskDetailsDataList.getForceImage()).
                    putExtra("workId", mWorkId).putExtra("taskId", taskId).putExtra("businessId", businessId).
                    putExtra("processKey", processKey).putExtra("source", "TaskDetailsActivity"));
        }
    }

    /**
     * 提交结果事件
     *
     * @param mStatus
     */
    private void copyInfoBtn(final String mStatus) {
        // Shows the loading dialog, posts the workflow ids and the status code as JSON, and
        // dismisses the dialog on every outcome. Buttons exist only after a load, which requires
        // fromString to be "Report" or "Down", so one of the two URLs below is chosen.
        mDialog.show();
        String mJson = "";
        String mUrl = "";
        TaskCopyEntity mTaskCopyEntity = new TaskCopyEntity(mWorkId, taskId, mStatus, businessId);
        mJson = new Gson().toJson(mTaskCopyEntity);
        if (fromString.equals("Report")) {
            mUrl = Constants.task_report_url;
        } else if (fromString.equals("Down")) {
            mUrl = Constants.task_copy_url;
        }
        // Sent as a raw JSON body with a UTF-8 JSON media type rather than as form fields.
        OkHttpUtils
                .postString()
                .url(mUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(mJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.warning(TaskDetailsActivity.this, "网络异常!");
                        Log.i("copyInfoBtn", "error>>>>>>>>>>>" + e.getMessage());
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("copyInfoBtn", "response>>>>>>>>>>>" + response);
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            // optInt returns 0 when "status" is missing, so such a reply counts as
                            // a failure and its "msg", or "" when absent, is toasted.
                            int mmStatus = mJsonObject.optInt("status");
                            String mmMsg = mJsonObject.optString("msg");
                            if (mmStatus == 200) {
                                // A delete sends the broadcast with the DELETE_TASK extra, so this
                                // screen's receiver skips its reload, and then closes the screen;
                                // other successes send the plain action, and the receiver reloads
                                // the details.
                                if (mStatus.equals("delete")) {//删除
                                    sendBroadcast(new Intent("task_operation_success").putExtra("DELETE_TASK", "DELETE_TASK"));
                                    ToastUtil.warning(TaskDetailsActivity.this, "删除成功!");
                                    finish();
                                }else {
                                    sendBroadcast(new Intent("task_operation_success"));
                                }
                            } else {
                                ToastUtil.warning(TaskDetailsActivity.this, mmMsg);
                            }
                        } catch (JSONException e) {
                            // An unparsable body is logged and the user is told the submit failed.
                            // The dialog below is still dismissed.
                            e.printStackTrace();
                            ToastUtil.warning(TaskDetailsActivity.this, "提交失败!");
                        }
                        mDialog.dismiss();
                    }
                });
    }

    String forceImage="";

    /**
     * 附件点击
     *
     * @param mFileAffixBean
     */
    private void fileItemClick(final FileAffixBean mFileAffixBean) {
        // Shows a popup over allLayout with two choices. Browse opens the preview screen for the
        // server file. Share looks for a local copy named after the attachment under myFilePath:
        // if it exists it is shared directly, otherwise the preview screen is opened with the
        // "shareWeChat" flag. The local lookup uses only the file name, so two attachments with
        // the same name resolve to the same local file.
        final String mBosKey = mFileAffixBean.getAffixKey();
        PhotoPopupWindow mPhotoPopupWindow = new PhotoPopupWindow(this, "TaskDetailsActivity");
        mPhotoPopupWindow.setOnClickPopupItemListener(new PhotoPopupWindow.PopupItemClickViewListen() {
            @Override
            public void clickPopupItem(View view) {
                switch (view.getId()) {
                    case R.id.takePhotoLayout://浏览
                        startActivity(new Intent(TaskDetailsActivity.this, PreviewFileActivity.class).
                                putExtra("filePath", mFileAffixBean.getAffixUrl()).putExtra("fileName", mFileAffixBean.getAffixName()).
                                putExtra("bosKey", mBosKey).putExtra("fileFrom", "server"));
                        break;
                    case R.id.xiangCeLayout://微信分享
                        String fileName = mFileAffixBean.getAffixName();
                        // For an attachment named "a.pdf" the path checked is myFilePath +
                        // "/a.pdf".
                        File mFile = new File(Constants.myFilePath + "/" + fileName);
                        if (mFile.exists()) {
                            Tools.showWeChatShareFile(TaskDetailsActivity.this, Constants.myFilePath + "/" + fileName, fileName);
                        } else {
                            startActivity(new Intent(TaskDetailsActivity.this, PreviewFileActivity.class).
                                    putExtra("filePath", mFileAffixBean.getAffixUrl()).putExtra("fileName", fileName).
                                    putExtra("bosKey", mBosKey).putExtra("shareWeChat", "shareWeChat").
                                    putExtra("fileFrom", "server"));
                        }
                        break;
                }
            }

            // A tap outside the popup items does nothing.
            @Override
            public void clickPopupOtherView() {
            }
        });
        mPhotoPopupWindow.showPopupWindow(allLayout);
    }

    /**
     * Handles the back link, video, approval buttons and the leader-instruction link, all bound
     * through ButterKnife.
     */
    @OnClick({R.id.backLayout, R.id.videoBtn,R.id.btn_two,R.id.btn_one,R.id.lay_lingdao_pishi})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens approval details with mId, the same id used for loading this screen.
            case R.id.lay_lingdao_pishi:
//                点击跳转审批详情
                startActivity(new Intent(this, ApprovalDetailsActivity.class).
                        putExtra("id", mId));
                break;
            case R.id.btn_one:
                // Passes the approval ids from the intent extras; request code 0 is what
                // onActivityResult checks.
                Intent mIntent=new Intent(TaskDetailsActivity.this,ApprovalInstructionsActivity.class);
                mIntent.putExtra("mName","通过")
                        .putExtra("businessKey",businessKey)
                        .putExtra("processInstanceId",processInstanceId)
                        .putExtra("taskId",mmTaskId)
                        .putExtra("upReportId",upReportId)
                        .putExtra("workLineId", workLineId);
                startActivityForResult(mIntent,0);
                break;
            case R.id.btn_two:
            // The text decides the action: "驳回" opens the instruction screen with a reject, "审批详情"
            // opens the opinions; any other text does nothing.
            if ("驳回".equals(btn_two.getText().toString())){
                Intent mIntent2=new Intent(TaskDetailsActivity.this, ApprovalInstructionsActivity.class);
                mIntent2.putExtra("mName","驳回")
                        .putExtra("businessKey",businessKey)
                        .putExtra("processInstanceId",processInstanceId)
                        .putExtra("taskId",mmTaskId)
                        .putExtra("upReportId",upReportId)
                        .putExtra("workLineId", workLineId);
                startActivityForResult(mIntent2,0);
            }else if ("审批详情".equals(btn_two.getText().toString())){
                //审批详情
                startActivity(new Intent(TaskDetailsActivity.this, ApprovalOpinionsActivity.class).putExtra("processInstanceId", processInstanceId));
            }
                break;
            case R.id.backLayout://返回
                // lostFocus, inherited from the base class, runs before the screen closes.
                lostFocus();
                finish();
                break;
            case R.id.videoBtn://视频
                if (videoVO != null) {
                    final String video_url = videoVO.getVideoUrl();
                    if (video_url != null && !video_url.equals("")) {
                        // Set before playback, so the next back key is first offered to the player
                        // in onKeyUp.
                        goLookVideo = "1";
                        JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, video_url, "返回");
                    }
                }
                break;
        }
    }

    //审批返回后隐藏底部审批按钮
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when the Intent is null; only request code 0 with result code 0 hides both
        // approval buttons while keeping the approval area, so the instruction screen must finish
        // with code 0 and a non-null Intent for this to apply.
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (requestCode==0&&resultCode==0){
            addTaskIv.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            lay_bottom.setVisibility(View.VISIBLE);
            lay_shenpi.setVisibility(View.VISIBLE);
            btn_one.setVisibility(View.GONE);
            btn_two.setVisibility(View.GONE);
        }
    }

    /**
     * 图片点击
     *
     * @param photoLayout
     * @param view
     * @param position
     * @param model
     * @param models
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout photoLayout, View view, int position, String model, List<String> models) {
        // Serves both photo layouts, and the photoLayout argument tells which was tapped. One
        // image opens the preview of the clicked item; more than one opens the list from
        // getOriginalData, which here holds the thumbnail URLs, at the clicked position.
        // myPhotoPath is passed as the directory argument, and with no items nothing opens.
        File filePath=new File(Constants.myPhotoPath);
        if (photoLayout.getItemCount() == 1) {
            startActivity(BGAPhotoPreviewActivity.newIntent(this, filePath, photoLayout.getCurrentClickItem()));
        } else if (photoLayout.getItemCount() > 1) {
            startActivity(BGAPhotoPreviewActivity.newIntent(this, filePath, photoLayout.getOriginalData(), photoLayout.getCurrentClickItemPosition()));
        }
    }

    /**
     * 监听返回按钮
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled specially; every other key goes straight to the base class
        // at the end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//处理返回按钮
            // The flag is cleared before backPress, so at most one back press is consumed by the
            // player; if the player is already closed, the press leaves normally.
            if (goLookVideo.equals("1")) {
                goLookVideo = "";
                // When the player reports that it handled the press, the key is consumed;
                // otherwise control falls to the base call below.
                if (JCVideoPlayerStandard.backPress()) {
                    return true;
                }
            } else {
                return super.onKeyUp(keyCode, event);
            }
        }
        // Reached for non-back keys and for a back press the player did not handle.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Created with the activity and registered in syncContentView; it reloads the details for the
     * refresh action unless the intent carries the delete marker.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents, null actions and other actions are ignored.
            if (intent != null && intent.getAction() != null && intent.getAction().equals("task_operation_success")) {
                if (intent.hasExtra("DELETE_TASK")) {
                    Log.i("DELETE_TASK", "删除成功，不做操作");
                }else {
                    getTaskDetailsInfo();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only when fromString is not null, matching the guard used
        // at registration time by the earlier equals calls.
        super.onDestroy();
        if (fromString != null) {
            unregisterReceiver(mReceiver);
        }
    }

}
