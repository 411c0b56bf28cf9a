/*
 * Shows one file-approval record, lets the user fill in or change its processing fields, and
 * submits the result as JSON. syncContentView reads the record id and the login user's inspector
 * value, sets up the people grid, registers the broadcast receiver, and starts getDetailsInfo. A
 * successful response goes to setDetailsInfo, which fills every field and picks editable or
 * read-only mode from the server's button list and the inspector value. Buttons, the people
 * picker, the date pickers and the circulation picker change shared fields such as
 * jingBanPeopleData, isChuanYue and secondEdit. commitChengBanInfo and deleteApprove read those
 * fields back, and a successful commit broadcasts commit_approve_url, which this screen receives
 * to reload itself.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.adapter.AddPeopleAdapter;
import braveto.ducha.adapter.ChengBanAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.CommitApproveBean;
import braveto.ducha.entity.FileApproveDetailsBean;
import braveto.ducha.entity.FinishFileApproveBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.inter_face.DeletePeopleItemListener;
import braveto.ducha.inter_face.FinishTaskClickListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.ExpandableLinearLayout;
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
 * Dynamic action buttons report to this activity through finishTaskClick, and the people grid
 * adapter reports removals through deletePeopleItem, because both are built with this as their
 * listener.
 */
public class FileApproveDetailsActivity extends BaseActivity implements DeletePeopleItemListener, FinishTaskClickListener {

    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.dateLayout)
    RelativeLayout dateLayout;

    @BindView(R.id.shenHeLayout)
    RelativeLayout shenHeLayout;
    @BindView(R.id.contentBiaoTiTv)
    TextView contentBiaoTiTv;
    @BindView(R.id.leiXingTv)
    TextView leiXingTv;
    @BindView(R.id.danWeiTv)
    TextView danWeiTv;
    @BindView(R.id.laiWenHaoTv)
    TextView laiWenHaoTv;
    @BindView(R.id.bianHaoTv)
    TextView bianHaoTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.shiXianTv)
    TextView shiXianTv;
    @BindView(R.id.jinJiTv)
    TextView jinJiTv;
    @BindView(R.id.miJiTv)
    TextView miJiTv;
    @BindView(R.id.niNanEdit)
    EditText niNanEdit;
    /**
     * An EditText despite the Tv suffix, so the reviewer name is typed in, and its text goes into
     * the commit payload as is.
     */
    @BindView(R.id.shenHeRenTv)
    EditText shenHeRenTv;
    @BindView(R.id.chengBanRenTv)
    TextView chengBanRenTv;
    @BindView(R.id.shenHeTv)
    TextView shenHeTv;
    @BindView(R.id.chuanYueTv)
    TextView chuanYueTv;
    /**
     * An EditText whose text is capped at 15 by the watcher set up in syncContentView. Its text is
     * submitted whether the count row is visible or not.
     */
    @BindView(R.id.chuanYueNumTv)
    EditText chuanYueNumTv;
    @BindView(R.id.banGongShiEdit)
    EditText banGongShiEdit;
    @BindView(R.id.piShiEdit)
    EditText piShiEdit;
    @BindView(R.id.resultEdit)
    EditText resultEdit;
    @BindView(R.id.beiZhuEdit)
    EditText beiZhuEdit;
    @BindView(R.id.commitBtn)
    Button commitBtn;
    @BindView(R.id.jiTv)
    TextView jiTv;
    /**
     * Bound to R.id.bottomAddViewLayout; the view with id R.id.bottomLayout is bottomAllLayout
     * below. This one is the row that holds the dynamic CommitBtnLayout buttons.
     */
    @BindView(R.id.bottomAddViewLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.addViewLayout)
    LinearLayout addViewLayout;
    @BindView(R.id.layout1)
    ExpandableLinearLayout layout1;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.layout2)
    ExpandableLinearLayout layout2;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.layout3)
    ExpandableLinearLayout layout3;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.layout4)
    ExpandableLinearLayout layout4;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.layout5)
    ExpandableLinearLayout layout5;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.layout6)
    ExpandableLinearLayout layout6;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.layout7)
    ExpandableLinearLayout layout7;
    @BindView(R.id.image7)
    ImageView image7;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleState)
    TextView titleState;
    @BindView(R.id.titleStatus)
    TextView titleStatus;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.chengBanView)
    View chengBanView;
    @BindView(R.id.chengBanLayout)
    LinearLayout chengBanLayout;
    @BindView(R.id.chengBanLayouTv)
    TextView chengBanLayouTv;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.allLayoutTianBao)
    LinearLayout allLayoutTianBao;
    @BindView(R.id.jingBanGridView)
    CustomGridView jingBanGridView;
    @BindView(R.id.topLineView)
    View topLineView;
    @BindView(R.id.shiXianLayout)
    RelativeLayout shiXianLayout;
    @BindView(R.id.chuanYueLayout)
    RelativeLayout chuanYueLayout;
    @BindView(R.id.layout11)
    RelativeLayout layout11;
    @BindView(R.id.layout22)
    RelativeLayout layout22;
    @BindView(R.id.layout33)
    RelativeLayout layout33;
    @BindView(R.id.layout44)
    RelativeLayout layout44;
    @BindView(R.id.layout55)
    RelativeLayout layout55;
    @BindView(R.id.layout66)
    RelativeLayout layout66;
    @BindView(R.id.layout77)
    RelativeLayout layout77;
    @BindView(R.id.chuanYueNumLayout)
    LinearLayout chuanYueNumLayout;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomAllLayout;
    @BindView(R.id.jingBanListView)
    CustomListView jingBanListView;
    @BindView(R.id.shenHeDateIv)
    ImageView shenHeDateIv;
    @BindView(R.id.chuanYueIv)
    ImageView chuanYueIv;
    /**
     * Record id taken from the launching intent and sent as the id parameter of each details
     * request.
     */
    private String mId = "";
    /**
     * Inspector value of the logged-in user, or empty when there is none. "confidential" forces
     * read-only mode in setDetailsInfo, and "secretary" is the only value that allows a first-time
     * commit from onClick.
     */
    private String inspector = "";
    /**
     * Circulation flag, "1" or "0", sent in the commit payload. It is set from the details
     * response when that value is non-empty and from the picker, otherwise it keeps its earlier
     * value.
     */
    private String isChuanYue = "";
    /**
     * Set to "1" only by the edit action. It sends the commit to the edit URL and skips the
     * inspector check. setDetailsInfo resets it, so every reload leaves edit mode.
     */
    private String secondEdit = "";
    /**
     * Kept as a field so the selection callback can dismiss the picker it belongs to.
     */
    private OptionsPickerView sheMiPickerView;
    /**
     * True only when the server's button list contains "tijiao". It decides whether empty fields
     * get a "---" placeholder or a hint, and whether the inputs are enabled.
     */
    private boolean canEditInfo = false;
    private int mType;
    private AddPeopleAdapter jingBanAdapter;
    /**
     * Backing list shared with jingBanAdapter. Its last element is always the placeholder item
     * named "当前无数据", so the real people are every element except the last.
     */
    private List<AddPeopleBean.AddPeopleData> jingBanPeopleData = new ArrayList<>();
    /**
     * Data from the most recent 200 response, null until one arrives. The action buttons, the
     * commit, the delete and the people list click all read the id and workLineId from it.
     */
    private FileApproveDetailsBean.FileApproveDetailsData fileApproveDetailsData;

    @Override
    protected void initLoadDialog() {
        // getDetailsInfo shows this dialog. commitChengBanInfo and deleteApprove replace mDialog
        // with a new "提交中..." dialog, so later reloads show that one instead.
        mDialog = CustomLoadDialog.showDialog(this, "加载中...");
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("批办详情");
        // Disabled views ignore taps, so these two rows never reach their date picker cases in
        // onClick; receipt date and deadline show the server values only.
        dateLayout.setEnabled(false);
        shiXianLayout.setEnabled(false);
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("mType", 0);
        // With no login user, inspector stays "", so the confidential lock never applies and a
        // first-time commit is not possible.
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null) {
            inspector = loginUser.getInspector();
        }

        // The adapter and its placeholder item must exist before any details arrive, because
        // setJingBanViewInfo empties the list and calls notifyDataSetChanged on this adapter.
        setGridInfo();

        // The fill-in section is hidden from the start and is never shown again anywhere in this
        // activity.
        allLayoutTianBao.setVisibility(View.GONE);

        chuanYueNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and the "---" placeholder are skipped before parsing. Typing "20"
                // gives 20 > 15, so a warning is shown and the text is replaced with "15". That
                // setText fires this watcher again, 15 is not > 15, and the loop ends.
                if (!chuanYueNumTv.getText().toString().equals("") && !chuanYueNumTv.getText().toString().equals("---")) {
                    if (Integer.valueOf(chuanYueNumTv.getText().toString()) > 15) {

                        ToastUtil.warning(FileApproveDetailsActivity.this, "阅知人数不能大于15!");
                        chuanYueNumTv.setText(String.valueOf(15));
                    }
                }
            }
        });

        //接收业务数据刷新的广播监听
        IntentFilter filter = new IntentFilter();
        // "choose_people_finish" arrives after the people picker returns. "commit_approve_url" is
        // also sent by this activity after a commit or delete succeeds, so a successful commit
        // reloads this screen.
        filter.addAction("choose_people_finish");
        filter.addAction("commit_approve_url");
        registerReceiver(myReceiver, filter);

        // The first load runs only after the adapter, the watcher and the receiver are in place,
        // so the response can use all of them.
        getDetailsInfo();
    }

    //获取详情
    private void getDetailsInfo() {
        Log.i("FileApproveDetails", "mId>>>>>>>>>>" + mId);
        // Shown here and dismissed at the end of setDetailsInfo on success, in the other status
        // branches, or in onError.
        mDialog.show();
        OkHttpUtils.post().url(Constants.approve_details_url)
                .addParams("id", mId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("FileApproveDetails", "error>>>>>>>>>>" + e.getMessage());
                mDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("FileApproveDetails", "response>>>>>>>>>>" + response);
                FileApproveDetailsBean fileApproveDetailsBean = GsonUtil.getMyJson(response, FileApproveDetailsBean.class);
                // A body that GsonUtil cannot turn into a bean gives status 0, which falls to the
                // default branch.
                int status = fileApproveDetailsBean == null ? 0 : fileApproveDetailsBean.getStatus();
                // Only 200 and 401 are handled. Any other status, or an unreadable body, does not
                // update the view; it dismisses the dialog and, unless the screen is closing after
                // a delete, warns.
                switch (status) {
                    //请求成功
                    case 200:
                        // Stored before rendering so later clicks use this response's id and
                        // workLineId.
                        fileApproveDetailsData = fileApproveDetailsBean.getData();
                        setDetailsInfo(fileApproveDetailsData);
                        break;
                    case 401:
                        ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                        // The session has expired, so the user is signed out and nothing is
                        // rendered.
                        Tools.signOutFromMain(getApplicationContext());
                        mDialog.dismiss();
                        break;
                    default:
                        if (!isFinishing()) {
                            ToastUtil.warning(FileApproveDetailsActivity.this, "加载失败!");
                        }
                        mDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Runs on every successful load, including reloads after a commit. It resets the mode,
     * rebuilds the action buttons, fills the fields, applies edit or read-only mode and then the
     * inspector override, sets the status badge, and closes the loading dialog.
     */
    @SuppressLint("SetTextI18n")
    private void setDetailsInfo(FileApproveDetailsBean.FileApproveDetailsData fileApproveDetailsData) {

        // Resetting first stops a "完成" label, edit mode or visible buttons from an earlier load
        // from carrying over when the new button list lacks them.
        commitBtn.setText("提交");
        secondEdit = "";
        canEditInfo = false;
        bottomAllLayout.setVisibility(View.GONE);
        commitBtn.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        List<TaskDetailsBean.TaskDetailsData.ButtonStatus> buttonList = fileApproveDetailsData.getButton();
        // For example, a list of ["tijiao", "chexiao"] sets canEditInfo, shows the commit button
        // labelled "提交", and adds one CommitBtnLayout for "chexiao". A null or empty list leaves
        // the whole bottom area hidden.
        if (buttonList != null && buttonList.size() > 0) {
            bottomAllLayout.setVisibility(View.VISIBLE);

            // Without this, each reload would add the dynamic buttons again next to the old ones.
            addViewLayout.removeAllViews();

            for (int i = 0; i < buttonList.size(); i++) {

                String buttonStatus = buttonList.get(i).getStatus();
                if (buttonStatus.equals("tijiao")) {
                    canEditInfo = true;
                    commitBtn.setVisibility(View.VISIBLE);
                } else if (buttonStatus.equals("banjie")) {
                    commitBtn.setText("完成");
                    commitBtn.setVisibility(View.VISIBLE);
                } else {
                    // Each remaining status becomes its own button, and its click returns to
                    // finishTaskClick with that status.
                    bottomLayout.setVisibility(View.VISIBLE);

                    CommitBtnLayout commitBtnLayout = new CommitBtnLayout(FileApproveDetailsActivity.this, buttonList.get(i), this);
                    // Zero width with weight 1 splits the row evenly among the buttons. i is the
                    // index in the whole button list, so a button that follows a "tijiao" or
                    // "banjie" entry also gets the 10dp left margin.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    if (i != 0) {
                        lp.leftMargin = Tools.dip2px(this, 10);
                    }
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    commitBtnLayout.setLayoutParams(lp);
                    commitBtnLayout.setGravity(Gravity.CENTER);
                    addViewLayout.addView(commitBtnLayout);
                }
            }
        }

        //标题
        title.setText(fileApproveDetailsData.getTitle());

        // The category id is shown as received. The same value fills leiXingTv and is sent back
        // unchanged on commit.
        titleState.setText(fileApproveDetailsData.getCategoryId());

        //发文日期
        titleTime.setText(fileApproveDetailsData.getCreateTime());

        //编号
        String fileNo = fileApproveDetailsData.getFileNo();
        // A fileNo of "12" shows "第12号". A null or empty value leaves numTv showing its earlier
        // text.
        if (fileNo != null && !fileNo.equals("")) {
            numTv.setText("第" + fileNo + "号");
        }

        //标题
        contentBiaoTiTv.setText(fileApproveDetailsData.getTitle());

        //文件类型
        leiXingTv.setText(fileApproveDetailsData.getCategoryId());

        //来文单位
        danWeiTv.setText(fileApproveDetailsData.getDept());

        //来文编号
        String number = fileApproveDetailsData.getNumber();
        // Set to "" explicitly so a reload does not keep the previous record's value.
        if (number != null && !number.equals("")) {
            laiWenHaoTv.setText(number);
        } else {
            laiWenHaoTv.setText("");
        }
        //收文编号
        bianHaoTv.setText(fileApproveDetailsData.getEditing());

        //收文日期
        dateTv.setText(fileApproveDetailsData.getReceivedDate());

        //办理时限
        String deadline = fileApproveDetailsData.getDeadline();
        if (deadline != null && !deadline.equals("")) {
            shiXianTv.setText(deadline);
        } else {
            shiXianTv.setText("");
        }

        //紧急程度
        jiTv.setVisibility(View.GONE);
        String emergencyLevel = fileApproveDetailsData.getEmergencyLevel();
        // "1" shows "加急" and "2" shows "特急" in both views, and commitChengBanInfo maps these
        // labels back to "1" and "2". Any other non-empty value shows jiTv without changing either
        // text.
        if (emergencyLevel != null && !emergencyLevel.equals("")) {
            jiTv.setVisibility(View.VISIBLE);
            if (emergencyLevel.equals("1")) {
                jinJiTv.setText("加急");
                jiTv.setText("加急");
            } else if (emergencyLevel.equals("2")) {
                jinJiTv.setText("特急");
                jiTv.setText("特急");
            }
        } else {
            jinJiTv.setText("");
        }

        //密级程度
        String secretLevel = fileApproveDetailsData.getSecretLevel();
        // "1", "2" and "3" map to the three labels that commitChengBanInfo maps back. Other
        // non-empty values leave miJiTv as it was.
        if (secretLevel != null && !secretLevel.equals("")) {
            if (secretLevel.equals("1")) {
                miJiTv.setText("秘密");
            } else if (secretLevel.equals("2")) {
                miJiTv.setText("机密");
            } else if (secretLevel.equals("3")) {
                miJiTv.setText("绝密");
            }
        } else {
            miJiTv.setText("");
        }

        //承办
        String undertaker = fileApproveDetailsData.getUndertaker();
        if (undertaker != null && !undertaker.equals("")) {
            chengBanLayouTv.setText(undertaker);
        } else {
            chengBanLayouTv.setText("");
        }

        //拟办
        String proposedOpinion = fileApproveDetailsData.getProposedOpinion();
        // In edit mode an empty value leaves whatever text is already there, so nothing reaches
        // the commit payload as "---".
        if (proposedOpinion != null && !proposedOpinion.equals("")) {
            niNanEdit.setText(proposedOpinion);
        } else {
            if (!canEditInfo) {
                niNanEdit.setText("---");
            }
        }

        //审核人
        String reviewer = fileApproveDetailsData.getReviewer();
        if (reviewer != null && !reviewer.equals("")) {
            shenHeRenTv.setText(reviewer);
        } else {
            if (!canEditInfo) {
                shenHeRenTv.setText("---");
            } else {
                // In edit mode a hint replaces the placeholder, since this field may be left
                // empty.
                shenHeRenTv.setHint("请填写...(非必填)");
            }
        }

        //承办人
        if (undertaker != null && !undertaker.equals("")) {
            chengBanRenTv.setText(undertaker);
        } else {
            chengBanRenTv.setText("---");
        }

        //审核时间
        String reviewerTime = fileApproveDetailsData.getReviewerTime();
        // Review date is picked through chooseDateInfo(3), reached by the shenHeLayout row.
        if (reviewerTime != null && !reviewerTime.equals("")) {
            shenHeTv.setText(reviewerTime);
        } else {
            if (!canEditInfo) {
                shenHeTv.setText("---");
            } else {
                shenHeTv.setHint("请选择...(非必填)");
            }
        }

        //是否生成传阅文件
        chuanYueNumLayout.setVisibility(View.GONE);
        String circulatingDocuments = fileApproveDetailsData.getCirculatingDocuments();
        // Only "1" shows the count row. isChuanYue is updated only when the server sends a value,
        // so an empty value keeps the earlier flag.
        if (circulatingDocuments != null && !circulatingDocuments.equals("")) {
            if (circulatingDocuments.equals("0")) {
                chuanYueTv.setText("否");
            } else if (circulatingDocuments.equals("1")) {
                chuanYueTv.setText("是");
                chuanYueNumLayout.setVisibility(View.VISIBLE);
            }

            isChuanYue = circulatingDocuments;
        } else {
            if (!canEditInfo) {
                chuanYueTv.setText("---");
            } else {
                chuanYueTv.setHint("请选择...(非必填)");
            }
        }

        //阅知人数
        String documentsNumber = fileApproveDetailsData.getDocumentsNumber();
        // Setting this text fires the watcher, so a server value above 15 is shown as 15 with a
        // warning.
        if (documentsNumber != null && !documentsNumber.equals("")) {
            chuanYueNumTv.setText(documentsNumber);
        } else {
            if (!canEditInfo) {
                chuanYueNumTv.setText("---");
            }
        }

        //办公室建议
        String directorOpinion = fileApproveDetailsData.getDirectorOpinion();
        if (directorOpinion != null && !directorOpinion.equals("")) {
            banGongShiEdit.setText(directorOpinion);
        } else {
            if (!canEditInfo) {
                banGongShiEdit.setText("---");
            }
        }

        String leadershipOpinion = fileApproveDetailsData.getLeadershipOpinion();
        if (leadershipOpinion != null && !leadershipOpinion.equals("")) {
            piShiEdit.setText(leadershipOpinion);
        } else {
            if (!canEditInfo) {
                piShiEdit.setText("---");
            }
        }

        String result = fileApproveDetailsData.getResult();
        if (result != null && !result.equals("")) {
            resultEdit.setText(result);
        } else {
            if (!canEditInfo) {
                resultEdit.setText("---");
            }
        }

        String remarks = fileApproveDetailsData.getRemarks();
        if (remarks != null && !remarks.equals("")) {
            beiZhuEdit.setText(remarks);
        } else {
            if (!canEditInfo) {
                beiZhuEdit.setText("---");
            }
        }

        // Edit mode shows the grid with the add tile and removal callbacks. Read-only mode shows
        // the list whose rows open the history screen.
        if (canEditInfo) {
            niNanEdit.setEnabled(true);
            shenHeRenTv.setEnabled(true);
            shenHeLayout.setEnabled(true);
            chuanYueLayout.setEnabled(true);
            chuanYueNumTv.setEnabled(true);
            jingBanGridView.setVisibility(View.VISIBLE);
            jingBanListView.setVisibility(View.GONE);
            banGongShiEdit.setEnabled(true);
            piShiEdit.setEnabled(true);
            resultEdit.setEnabled(true);
            beiZhuEdit.setEnabled(true);
            shenHeDateIv.setVisibility(View.VISIBLE);
            chuanYueIv.setVisibility(View.VISIBLE);
        } else {
            niNanEdit.setEnabled(false);
            shenHeRenTv.setEnabled(false);
            shenHeLayout.setEnabled(false);
            chuanYueLayout.setEnabled(false);
            chuanYueNumTv.setEnabled(false);
            jingBanGridView.setVisibility(View.GONE);
            jingBanListView.setVisibility(View.VISIBLE);
            banGongShiEdit.setEnabled(false);
            piShiEdit.setEnabled(false);
            resultEdit.setEnabled(false);
            beiZhuEdit.setEnabled(false);
            shenHeDateIv.setVisibility(View.INVISIBLE);
            chuanYueIv.setVisibility(View.INVISIBLE);
        }

        //经办人
        setJingBanViewInfo(fileApproveDetailsData.getRunPeople());

        // Applied after canEditInfo, so a "confidential" user gets the read-only inputs even when
        // "tijiao" made them editable. The commit button's visibility is not changed here.
        if (inspector != null && !inspector.equals("")) {
            if (inspector.equals("confidential")) {
                niNanEdit.setEnabled(false);
                shenHeRenTv.setEnabled(false);
                shenHeLayout.setEnabled(false);
                chuanYueLayout.setEnabled(false);
                chuanYueNumTv.setEnabled(false);
                jingBanGridView.setVisibility(View.GONE);
                jingBanListView.setVisibility(View.VISIBLE);
                banGongShiEdit.setEnabled(false);
                piShiEdit.setEnabled(false);
                resultEdit.setEnabled(false);
                beiZhuEdit.setEnabled(false);
                shenHeDateIv.setVisibility(View.INVISIBLE);
                chuanYueIv.setVisibility(View.INVISIBLE);
            }
        }

        // Record status 1 to 21 picks a label and a background. Any other value leaves the badge
        // visible with its previous text and background.
        int status = fileApproveDetailsData.getStatus();
        titleStatus.setVisibility(View.VISIBLE);
        switch (status) {
            case 1:
                titleStatus.setText(getResources().getString(R.string.type_name_1));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                break;
            case 2:
                titleStatus.setText(getResources().getString(R.string.type_name_2));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
            case 3:
                titleStatus.setText(getResources().getString(R.string.type_name_3));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                break;
            case 4:
                titleStatus.setText(getResources().getString(R.string.type_name_4));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_chexiao_bg_shi));
                break;
            case 5:
                titleStatus.setText(getResources().getString(R.string.type_name_5));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_chexiao_bg_shi));
                break;
            case 6:
                titleStatus.setText(getResources().getString(R.string.type_name_6));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
            case 7:
                titleStatus.setText(getResources().getString(R.string.type_name_7));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                break;
            case 8:
                titleStatus.setText("已办结");
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                break;
            case 9:
                titleStatus.setText(getResources().getString(R.string.type_name_9));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                break;
            case 10:
                titleStatus.setText(getResources().getString(R.string.type_name_10));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                break;
            case 11:
                titleStatus.setText(getResources().getString(R.string.type_name_11));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
            case 12:
                titleStatus.setText(getResources().getString(R.string.type_name_12));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_bg_shi));
                break;
            case 13:
                titleStatus.setText(getResources().getString(R.string.type_name_13));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_bg_shi));
                break;
            case 14:
                titleStatus.setText(getResources().getString(R.string.type_name_14));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_shengjie_bg_shi));
                break;
            case 15:
                titleStatus.setText(getResources().getString(R.string.type_name_15));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                break;
            case 16:
                titleStatus.setText(getResources().getString(R.string.type_name_16));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_chexiao_bg_shi));
                break;
            case 17:
                titleStatus.setText(getResources().getString(R.string.type_name_17));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
            case 18:
                titleStatus.setText(getResources().getString(R.string.type_name_18));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
            case 19:
                titleStatus.setText(getResources().getString(R.string.type_name_19));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
            case 20:
                titleStatus.setText(getResources().getString(R.string.type_name_20));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_zhengchang_bg_shi));
                break;
            case 21:
                titleStatus.setText(getResources().getString(R.string.type_name_21));
                titleStatus.setBackground(getResources().getDrawable(R.drawable.yuqi_jijiang_bg_shi));
                break;
        }

        // Focus is moved to topLineView so that none of the just-filled edit fields holds it after
        // a load.
        topLineView.setFocusable(true);
        topLineView.requestFocus();
        topLineView.requestFocusFromTouch();

        // Closes the dialog opened by getDetailsInfo, once rendering is done.
        mDialog.dismiss();
    }

    //接收不同任务类型的点击提交后会返回的数据
    @Override
    public void finishTaskClick(String mStatus, String value) {
        // "chexiao" goes to FinishFileApproveActivity with the status, id and workLineId. "delete"
        // asks for confirmation first. "edit" switches this screen to edit mode in place. Other
        // statuses do nothing.
        if (mStatus.equals("chexiao")) {
            startActivity(new Intent(FileApproveDetailsActivity.this, FinishFileApproveActivity.class)
                    .putExtra("mStatus", mStatus)
                    .putExtra("id", fileApproveDetailsData.getId())
                    .putExtra("workLineId", fileApproveDetailsData.getWorkLineId())
            );
        } else if (mStatus.equals("delete")) {
            new CustomerAlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确定要删除吗!")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(View v) {
                            // mStatus is "delete" here and goes to the server as the action of the
                            // finish request.
                            deleteApprove(mStatus);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();

        } else if (mStatus.equals("edit")) {
            // Marks edit mode, so the commit button uses the edit URL and skips the inspector
            // check.
            secondEdit = "1";
            // Removes "---" placeholders so they are not submitted as real values. Fields holding
            // other text keep it.
            clearPlaceholders(niNanEdit, shenHeRenTv, shenHeTv, chuanYueNumTv, banGongShiEdit, piShiEdit, resultEdit, beiZhuEdit);
            // Swaps the dynamic action row for the single commit button. The commit button keeps
            // the label it already has.
            bottomLayout.setVisibility(View.GONE);
            commitBtn.setVisibility(View.VISIBLE);
            niNanEdit.setEnabled(true);
            shenHeRenTv.setEnabled(true);
            shenHeLayout.setEnabled(true);
            chuanYueLayout.setEnabled(true);
            chuanYueNumTv.setEnabled(true);
            jingBanGridView.setVisibility(View.VISIBLE);
            jingBanListView.setVisibility(View.GONE);
            banGongShiEdit.setEnabled(true);
            piShiEdit.setEnabled(true);
            resultEdit.setEnabled(true);
            beiZhuEdit.setEnabled(true);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_file_approve_details;
    }

    @OnClick({R.id.backLayout, R.id.dateLayout, R.id.shenHeLayout, R.id.shiXianLayout, R.id.chuanYueLayout, R.id.commitBtn,
            R.id.layout11, R.id.layout22, R.id.layout33, R.id.layout44, R.id.layout55, R.id.layout66, R.id.layout77})
    public void onClick(View view) {
        // Each date row passes its own code to chooseDateInfo, which uses the code to pick the
        // picker columns and the target view.
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.dateLayout:
                chooseDateInfo(1);
                break;
            case R.id.shenHeLayout:
                chooseDateInfo(3);
                break;
            case R.id.shiXianLayout:
                chooseDateInfo(2);
                break;
            case R.id.chuanYueLayout:
                chooseWriteInfo();
                break;
            case R.id.commitBtn:
                // With "提交", a commit happens after the edit action, or for the "secretary"
                // inspector. Any other inspector gets no response to the tap.
                if (commitBtn.getText().equals("提交")) {
                    if (secondEdit.equals("1")) {
                        commitChengBanInfo();
                    } else {
                        if (inspector != null && !inspector.equals("")) {
                            if (inspector.equals("secretary")) {
                                commitChengBanInfo();
                            }
                        }
                    }
                } else if (commitBtn.getText().equals("完成")) {
                    // With "完成", completion is handled in FinishFileApproveActivity using the
                    // "banjie" status and this record's ids.
                    startActivity(new Intent(FileApproveDetailsActivity.this, FinishFileApproveActivity.class)
                            .putExtra("mStatus", "banjie")
                            .putExtra("id", fileApproveDetailsData.getId())
                            .putExtra("workLineId", fileApproveDetailsData.getWorkLineId())
                    );
                }
                break;
            // Each header row toggles its matching expandable section and swaps that section's
            // arrow icon.
            case R.id.layout11:
                setLayoutImage(layout1, image1);
                break;
            case R.id.layout22:
                setLayoutImage(layout2, image2);
                break;
            case R.id.layout33:
                setLayoutImage(layout3, image3);

                break;
            case R.id.layout44:
                setLayoutImage(layout4, image4);

                break;
            case R.id.layout55:
                setLayoutImage(layout5, image5);

                break;
            case R.id.layout66:
                setLayoutImage(layout6, image6);
                break;
            case R.id.layout77:
                setLayoutImage(layout7, image7);
                break;
        }
    }

    //经办人编辑界面的GridView设置
    private void setJingBanViewInfo(List<FileApproveDetailsBean.FileApproveDetailsData.RunPeople> peopleList) {
        // One people list feeds two views: the editable grid through jingBanPeopleData, and the
        // read-only list through a new ChengBanAdapter built on each call.
        if (peopleList != null && peopleList.size() > 0) {

            // The trailing "当前无数据" item is the add-person tile, and it must always stay last. The
            // list is emptied here, so a reload does not append the people again, the people are
            // appended, and then the tile is added back.
            jingBanPeopleData.clear();

            AddPeopleBean.AddPeopleData emptyPeopleData = new AddPeopleBean.AddPeopleData();
            emptyPeopleData.setName("当前无数据");
            for (int i = 0; i < peopleList.size(); i++) {
                AddPeopleBean.AddPeopleData addPeopleData = new AddPeopleBean.AddPeopleData();

                addPeopleData.setName(peopleList.get(i).getName());
                addPeopleData.setId(peopleList.get(i).getId());
                addPeopleData.setAvatarUrl(peopleList.get(i).getAvatarUrl());
                // An empty or missing status is not copied, so the new item keeps its default
                // status value.
                if (peopleList.get(i).getStatus() != null && !peopleList.get(i).getStatus().equals("")) {
                    addPeopleData.setStatus(Integer.parseInt(peopleList.get(i).getStatus()));
                }

                jingBanPeopleData.add(addPeopleData);
            }
            jingBanPeopleData.add(emptyPeopleData);

            jingBanAdapter.notifyDataSetChanged();

            // Built in the same order as peopleList, so a list position in the click handler below
            // picks the matching workLineId.
            final List<TaskDetailsBean.TaskDetailsData.WorkLineList> workLineList = new ArrayList<>();
            for (int i = 0; i < peopleList.size(); i++) {
                TaskDetailsBean.TaskDetailsData.WorkLineList workLineListInfo = new TaskDetailsBean.TaskDetailsData.WorkLineList();
                workLineListInfo.setDeptName(peopleList.get(i).getName());
                workLineListInfo.setJoin("Y");
                workLineListInfo.setWorkLineId(peopleList.get(i).getWorkLineId());
                workLineListInfo.setResult(String.valueOf(peopleList.get(i).getStatus()));
                workLineList.add(workLineListInfo);
            }

            //设置界面承办人列表
            ChengBanAdapter chengBanAdapter = new ChengBanAdapter(workLineList, this);
            jingBanListView.setAdapter(chengBanAdapter);
            jingBanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the history of one person's work line, keyed by the record id and that
                    // row's workLineId.
                    String fileWorkId = fileApproveDetailsData.getId();
                    String workLineId = workLineList.get(position).getWorkLineId();
                    startActivity(new Intent(FileApproveDetailsActivity.this, FileApproveHistoryActivity.class)
                            .putExtra("fileWorkId", fileWorkId)
                            .putExtra("workLineId", workLineId));


                }
            });
        }
    }

    /**
     * Places the add tile as the only item and attaches the adapter, with this activity receiving
     * removals. Tapping the tile opens ChooseDepartmentActivity. The people chosen there come back
     * through the "choose_people_finish" broadcast.
     */
    private void setGridInfo() {

        AddPeopleBean.AddPeopleData emptyPeopleData = new AddPeopleBean.AddPeopleData();
        emptyPeopleData.setName("当前无数据");

        jingBanPeopleData.add(emptyPeopleData);

        jingBanAdapter = new AddPeopleAdapter(FileApproveDetailsActivity.this, jingBanPeopleData, this, "2");
        jingBanGridView.setAdapter(jingBanAdapter);

        jingBanGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tile responds to a tap here. Tapping a real person does nothing.
                String itemPeopleName = jingBanPeopleData.get(position).getName();

                if (itemPeopleName.equals("当前无数据")) {
                    startActivity(new Intent(FileApproveDetailsActivity.this, ChooseDepartmentActivity.class)
                            .putExtra("fromStr", "down")
                            .putExtra("fromType", "5")
                            .putExtra("titleName", "经办人")
                            .putExtra("fileApprove", "文件批办经办人")
                    );
                }
            }
        });
    }

    //接收广播
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        // Registered in syncContentView and unregistered in onDestroy. It handles only the two
        // actions in that filter.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("choose_people_finish")) {
                    //获取返回的标识类型
                    String fromType = intent.getStringExtra("fromType");
                    // The chosen people are read from BaseApplication in getChoosePeopleInfo, not
                    // from this intent.
                    getChoosePeopleInfo();
                } else if (intent.getAction().equals("commit_approve_url")) {
                    // Reloading after a commit rebuilds the buttons and fields and refills the
                    // people list from the server.
                    getDetailsInfo();
                }
            }
        }
    };

    //处理选中人的信息(多选)
    private void getChoosePeopleInfo() {
        // Merges the people chosen in the picker into the grid. A null or empty selection leaves
        // the grid unchanged.
        List<AddPeopleBean.AddPeopleData> mList = BaseApplication.getInstance().getChoosePeopleList();
        if (mList != null && mList.size() > 0) {

            AddPeopleBean.AddPeopleData emptyPeopleData = new AddPeopleBean.AddPeopleData();
            emptyPeopleData.setName("当前无数据");

            // People whose id is already in the grid are removed from the selection, so the same
            // person is not added twice.
            for (int i = 0; i < jingBanPeopleData.size(); i++) {
                String id = jingBanPeopleData.get(i).getId();
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j).getId().equals(id)) {
                        mList.remove(j);
                    }
                }
            }

            // For example, a grid of [A, tile] and a selection of [A, B] give a selection of [B]
            // after the id check, so the grid becomes [A, B, tile].
            jingBanPeopleData.remove(jingBanPeopleData.size() - 1);
            jingBanPeopleData.addAll(mList);
            jingBanPeopleData.add(emptyPeopleData);

            jingBanAdapter.notifyDataSetChanged();
        }
    }

    //选择日期
    private void chooseDateInfo(final int mType) {
        // Codes 1 and 3 show year, month and day only. Code 2 also shows hour and minute. Any
        // other code leaves type null.
        boolean[] type = null;

        if (mType == 1 || mType == 3) {
            //只显示年月日
            type = new boolean[]{true, true, true, false, false, false};
        } else if (mType == 2) {
            type = new boolean[]{true, true, true, true, true, false};
        }

        Calendar instance = Calendar.getInstance();
        final int year = instance.get(Calendar.YEAR);
        final int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);

        // month was raised by one for logging, so subtracting one puts back Calendar's zero-based
        // month and keeps today's date. This becomes the earliest date the picker allows.
        instance.set(year, month - 1, day);

        Log.i("5454", "year>>>>>>>>>>" + year);
        Log.i("5454", "month>>>>>>>>>>" + month);
        Log.i("5454", "day>>>>>>>>>>" + day);

        Calendar endCalendar = Calendar.getInstance();
        // Month index 11 is the twelfth month, because Calendar months are zero-based. This fixes
        // the latest date the picker allows.
        endCalendar.set(2050, 11, 31);

        TimePickerView pvTime = new TimePickerView.Builder(FileApproveDetailsActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Codes 1 and 3 write a yyyy-MM-dd string to dateTv or shenHeTv. Code 2 writes
                // yyyy-MM-dd HH:mm to shiXianTv. These texts are sent in the commit payload as
                // they are.
                if (mType == 1 || mType == 3) {
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    final String dateStr = sdf.format(date);
                    if (mType == 1) {
                        dateTv.setText(dateStr);
                    } else {
                        shenHeTv.setText(dateStr);
                    }
                } else if (mType == 2) {
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    final String dateStr = sdf.format(date);
                    shiXianTv.setText(dateStr);
                }
            }
        })
                .setType(type)
                .setRangDate(instance, endCalendar)
                .build();
        pvTime.show();
    }

    //选择是否传阅
    private void chooseWriteInfo() {
        // options1 indexes this list, so its order has to match the checks in the callback.
        final List<String> dataList = new ArrayList<>();
        dataList.add("是");
        dataList.add("否");

        sheMiPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                final String mChooseStr = dataList.get(options1);
                // "是" stores "1", enables the count field and shows its row. "否" stores "0" and
                // hides the row, but keeps the count text, which is still submitted.
                if (mChooseStr.equals("是")) {
                    isChuanYue = "1";
                    chuanYueNumTv.setEnabled(true);
                    chuanYueNumLayout.setVisibility(View.VISIBLE);
                } else if (mChooseStr.equals("否")) {
                    isChuanYue = "0";
                    chuanYueNumLayout.setVisibility(View.GONE);
                }

                chuanYueTv.setText(mChooseStr);

                // The picker is reached through the field because the callback runs inside the
                // builder that creates it.
                sheMiPickerView.dismiss();
            }
        })
                .setTitleText("是否生成传阅文件")
                .setContentTextSize(14)//设置滚轮文字大小
                .setTitleSize(14)//标题文字大小
                .setSubCalSize(16)
                .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                .setSelectOptions(0, 1)//设置选择的值
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setTitleColor(0xFF999999)//标题文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色

                .setTextColorCenter(0xFF000000)//设置选中项的颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // One level of options; the label and item settings above apply to that single column.
        sheMiPickerView.setPicker(dataList);
        sheMiPickerView.show();
    }

    //经办人删除回调
    @Override
    public void deletePeopleItem(int position, String id) {
        // A person whose status is 7 cannot be removed. Anyone else is removed from the backing
        // list and the grid is redrawn.
        if (jingBanPeopleData.get(position).getStatus() != 7) {
            jingBanPeopleData.remove(position);
            jingBanAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.warning(FileApproveDetailsActivity.this, "此经办人已完成,不能删除!");
        }
    }

    //提交编辑后的更改信息
    private void commitChengBanInfo() {
        // A size of 1 or less means only the add tile is present, so no person has been chosen and
        // nothing is sent.
        if (jingBanPeopleData.size() <= 1) {
            ToastUtil.warning(FileApproveDetailsActivity.this, "请选择经办人!");
        } else {
            mDialog = CustomLoadDialog.showDialog(this, "提交中...");
            mDialog.show();

            // Maps the labels shown by setDetailsInfo back to the codes the server sent. Any other
            // label sends "".
            String jingChengEmergencyLevel = "";
            if (jinJiTv.getText().toString().equals("加急")) {
                jingChengEmergencyLevel = "1";
            } else if (jinJiTv.getText().toString().equals("特急")) {
                jingChengEmergencyLevel = "2";
            }

            String secretLevel = "";
            if (miJiTv.getText().toString().equals("秘密")) {
                secretLevel = "1";
            } else if (miJiTv.getText().toString().equals("机密")) {
                secretLevel = "2";
            } else if (miJiTv.getText().toString().equals("绝密")) {
                secretLevel = "3";
            }

            // Joins the ids of every item except the last, the tile. For [A(id 3), B(id 5), tile],
            // size is 3: i=0 adds "3" and then a comma because 0 is not 1; i=1 adds "5" with no
            // comma. The result is "3,5".
            final StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < jingBanPeopleData.size() - 1; i++) {
                sBuilder.append(jingBanPeopleData.get(i).getId());
                if (i != jingBanPeopleData.size() - 2) {
                    sBuilder.append(",");
                }
            }
            String jingBanStr = sBuilder.toString();

            // Most values come from the current view texts, not from fileApproveDetailsData, so
            // edits and picked dates are what get sent. Only the id and undertakerId come from the
            // stored response.
            CommitApproveBean commitApproveBean = new CommitApproveBean(fileApproveDetailsData.getId(),
                    contentBiaoTiTv.getText().toString(), leiXingTv.getText().toString(), danWeiTv.getText().toString(),
                    laiWenHaoTv.getText().toString(), bianHaoTv.getText().toString(), dateTv.getText().toString(),
                    shiXianTv.getText().toString(), jingChengEmergencyLevel, secretLevel, niNanEdit.getText().toString(),
                    shenHeRenTv.getText().toString(), "", shenHeTv.getText().toString(),
                    chengBanRenTv.getText().toString(), fileApproveDetailsData.getUndertakerId(), isChuanYue,
                    chuanYueNumTv.getText().toString(), banGongShiEdit.getText().toString(),
                    piShiEdit.getText().toString(), resultEdit.getText().toString(),
                    beiZhuEdit.getText().toString(), jingBanStr);
            Gson gson = new Gson();
            final String requestParams = gson.toJson(commitApproveBean);
            Log.i("commitChengBanInfo", "requestParams>>>>>>>>" + requestParams);

            String mUrl = "";
            // A commit after the edit action goes to the edit URL. Every other commit goes to the
            // commit URL.
            if (secondEdit.equals("1")) {
                mUrl = Constants.approve_edit_url;
            } else {
                mUrl = Constants.approve_commit_url;
            }

            OkHttpUtils.postString().url(mUrl)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(requestParams)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("commitChengBanInfo", "error>>>>>>>>" + e.getMessage());
                            ToastUtil.warning(FileApproveDetailsActivity.this, "网络异常!");
                            mDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i("commitChengBanInfo", "response>>>>>>>>" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.optInt("status");
                                if (status == 200) {
                                    // The grid is cut back to just the tile. The broadcast that
                                    // follows reaches this activity's receiver, which reloads the
                                    // details and refills the people.
                                    jingBanPeopleData.clear();

                                    AddPeopleBean.AddPeopleData emptyPeopleData = new AddPeopleBean.AddPeopleData();
                                    emptyPeopleData.setName("当前无数据");
                                    jingBanPeopleData.add(emptyPeopleData);

                                    ToastUtil.warning(FileApproveDetailsActivity.this, "提交成功!");

                                    sendBroadcast(new Intent("commit_approve_url"));

                                } else if (status == 401) {
                                    ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                                    Tools.signOutFromMain(getApplicationContext());
                                } else {
                                    ToastUtil.warning(FileApproveDetailsActivity.this, "提交失败!");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.warning(FileApproveDetailsActivity.this, "提交失败!");
                            }

                            // Reached after every parsed or unparsed response, so the dialog
                            // closes on each path except onError, which closes it itself.
                            mDialog.dismiss();
                        }
                    });
        }
    }

    //删除文件批办
    private void deleteApprove(String mStatus) {
        // Sends the record id, its workLineId, an empty third value and the "delete" status to the
        // finish URL.
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
        mDialog.show();
        FinishFileApproveBean finishFileApproveBean = new FinishFileApproveBean(fileApproveDetailsData.getId(),
                fileApproveDetailsData.getWorkLineId(), "", mStatus);
        Gson gson = new Gson();
        final String requestParams = gson.toJson(finishFileApproveBean);
        Log.i("deleteApprove", "requestParams>>>>>>>>" + requestParams);
        OkHttpUtils.postString().url(Constants.approve_finish_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("deleteApprove", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(FileApproveDetailsActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("deleteApprove", "response>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            // On success the broadcast goes out before finish, so other receivers
                            // still registered for "commit_approve_url" can refresh.
                            if (status == 200) {
                                ToastUtil.warning(FileApproveDetailsActivity.this, "删除成功!");
                                sendBroadcast(new Intent("commit_approve_url"));
                                finish();
                            } else if (status == 401) {
                                ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(getApplicationContext());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(FileApproveDetailsActivity.this, "删除失败!");
                        }
                        mDialog.dismiss();
                    }
                });
    }

    //箭头的点击事件
    private void setLayoutImage(ExpandableLinearLayout layout, ImageView imageView) {
        // The icon is picked from the state before toggling: an expanded section gets
        // icon_xiaojiantou as it collapses, and a collapsed one gets icon_xiaojiantou1 as it
        // expands.
        if (layout.isExpanded()) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaojiantou));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaojiantou1));
        }

        layout.toggle();
    }

    /**
     * Only text exactly equal to "---" is cleared. Real values and empty fields are left as they
     * are.
     */
    private void clearPlaceholders(TextView... views) {
        for (TextView view : views) {
            if (view.getText().toString().equals("---")) {
                view.setText("");
            }
        }
    }

    /**
     * Collapses the section only when it is expanded, so a closed section is left untouched.
     */
    private void closeLayout(ExpandableLinearLayout layout) {
        if (layout.isExpanded()) {
            layout.collapse();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registerReceiver in syncContentView, so the receiver stops getting
        // broadcasts once the activity is destroyed.
        unregisterReceiver(myReceiver);
    }
}
