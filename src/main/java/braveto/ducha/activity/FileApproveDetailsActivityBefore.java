/*
 * Shows one document-approval record, loaded by the "id" extra, and lets the user fill in, edit,
 * withdraw, delete or finish it. syncContentView seeds the handler grid, registers a receiver and
 * calls getDetailsInfo; a status-200 reply reaches setDetailsInfo, which builds the bottom buttons
 * from the server's button list, fills every field and decides whether the form is editable. The
 * handler list jingBanPeopleData always ends with a placeholder entry, and the grid, the picker
 * merge, deletion and submission all depend on that. The "commit_approve_url" broadcast, which
 * commitChengBanInfo and deleteApprove send themselves, makes the screen reload. The mode fields
 * fileApproveDetailsData, secondEdit, isChuanYue and canEditInfo carry state from the loaded
 * record into the click handlers.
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
 * The activity passes itself as the delete listener to AddPeopleAdapter and as the click listener
 * to each CommitBtnLayout. deletePeopleItem and finishTaskClick are therefore its entry points
 * from those widgets.
 */
public class FileApproveDetailsActivityBefore extends BaseActivity implements DeletePeopleItemListener, FinishTaskClickListener {
    @BindView(R.id.title)
    TextView title;//公文批办
    @BindView(R.id.titleState)
    TextView titleState;//征求意见稿
    @BindView(R.id.titleTime)
    TextView titleTime;//创建时间
    @BindView(R.id.titleStatus)
    TextView titleStatus;//状态
    /**
     * setDetailsInfo moves focus here after filling the form, so none of the filled edit boxes
     * keeps focus.
     */
    @BindView(R.id.topLineView)
    View topLineView;//防止键盘弹出问题


    @BindView(R.id.titleTv)
    TextView titleTv;//标题
    @BindView(R.id.backLayout)
    LinearLayout backLayout;//返回

    @BindView(R.id.numTv)
    TextView numTv;//发文编号
    @BindView(R.id.contentBiaoTiTv)
    TextView contentBiaoTiTv;//标题
    @BindView(R.id.leiXingTv)
    TextView leiXingTv;//类型

    @BindView(R.id.danWeiTv)
    TextView danWeiTv;//单位
    @BindView(R.id.laiWenHaoTv)
    TextView laiWenHaoTv;//来文号
    @BindView(R.id.bianHaoTv)
    TextView bianHaoTv;//编号

    /**
     * syncContentView disables this row and this class never enables it again. Its onClick branch,
     * the receipt-date picker, can only run if something else enables it.
     */
    @BindView(R.id.dateLayout)
    RelativeLayout dateLayout;
    @BindView(R.id.dateTv)
    TextView dateTv;//收文时间

    /**
     * Disabled in syncContentView in the same way as dateLayout, which keeps the deadline picker
     * closed.
     */
    @BindView(R.id.shiXianLayout)//完成时限
    RelativeLayout shiXianLayout;
    @BindView(R.id.shiXianTv)//完成时限
    TextView shiXianTv;

    /**
     * The badge is made visible for any non-empty emergency level. It keeps its last text when the
     * level is neither "1" nor "2".
     */
    @BindView(R.id.jiTv)//急
    TextView jiTv;
    /**
     * The exact text here ("加急" or "特急") is read back by commitChengBanInfo to rebuild the
     * emergency code, so any other label would send an empty code.
     */
    @BindView(R.id.jinJiTv)//紧急 和具体的类型
    TextView jinJiTv;

    /**
     * The text is read back in commitChengBanInfo and mapped to "1", "2" or "3". A label other
     * than the three shown maps to an empty level.
     */
    @BindView(R.id.miJiTv)//秘密 和具体的类型
    TextView miJiTv;
    @BindView(R.id.chengBanLayouTv)//承办人
    TextView chengBanLayouTv;

    /**
     * Each layoutNN header row toggles the matching ExpandableLinearLayout layoutN and swaps the
     * arrow imageN through setLayoutImage.
     */
    @BindView(R.id.layout11)
    RelativeLayout layout11;
    @BindView(R.id.layout1)
    ExpandableLinearLayout layout1;
    @BindView(R.id.layout22)
    RelativeLayout layout22;
    @BindView(R.id.layout2)
    ExpandableLinearLayout layout2;

    @BindView(R.id.layout33)
    RelativeLayout layout33;
    @BindView(R.id.layout3)
    ExpandableLinearLayout layout3;

    @BindView(R.id.layout44)
    RelativeLayout layout44;
    @BindView(R.id.layout4)
    ExpandableLinearLayout layout4;

    @BindView(R.id.niNanEdit)
    EditText niNanEdit;

    @BindView(R.id.layout55)
    RelativeLayout layout55;
    @BindView(R.id.layout5)
    ExpandableLinearLayout layout5;

    @BindView(R.id.layout66)
    RelativeLayout layout66;
    @BindView(R.id.layout6)
    ExpandableLinearLayout layout6;

    /**
     * Shown only in edit mode. Its adapter is bound to jingBanPeopleData, so the visible cells are
     * exactly that list, placeholder included.
     */
    @BindView(R.id.jingBanGridView)
    CustomGridView jingBanGridView;//可编辑的经办人
    /**
     * Read-only history of the handlers, shown whenever the grid is hidden. Tapping a row opens
     * FileApproveHistoryActivity for that handler's workLineId.
     */
    @BindView(R.id.jingBanListView)
    CustomListView jingBanListView;//完整的经办人信息

    @BindView(R.id.layout77)
    RelativeLayout layout77;
    @BindView(R.id.layout7)
    ExpandableLinearLayout layout7;
    /**
     * setDetailsInfo clears this row on every load and then adds one CommitBtnLayout per server
     * button that is neither "tijiao" nor "banjie".
     */
    @BindView(R.id.addViewLayout)
    LinearLayout addViewLayout;//添加撤回，删除，编辑按钮布局


    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.image7)
    ImageView image7;

    @BindView(R.id.shenHeTv)
    TextView shenHeTv;//审核时间
    /**
     * Editable reviewer name. Its text is sent as typed, and it reads "---" when the form is
     * read-only.
     */
    @BindView(R.id.shenHeRenTv)
    EditText shenHeRenTv;//审核人
    @BindView(R.id.shenHeLayout)
    RelativeLayout shenHeLayout;
    @BindView(R.id.shenHeDateIv)
    ImageView shenHeDateIv;

    /**
     * Shown together with chengBanLayout, and with the fill-in section hidden, only for a
     * "confidential" user opened with mType 1.
     */
    @BindView(R.id.chengBanView)
    View chengBanView;//承办单位 主办 的界面
    @BindView(R.id.chengBanLayout)
    LinearLayout chengBanLayout;
    @BindView(R.id.chengBanRenTv)
    TextView chengBanRenTv;//承办人
    @BindView(R.id.chuanYueTv)
    TextView chuanYueTv;
    @BindView(R.id.chuanYueLayout)
    RelativeLayout chuanYueLayout;
    @BindView(R.id.chuanYueIv)
    ImageView chuanYueIv;
    /**
     * The TextWatcher in syncContentView caps the typed number at 15.
     */
    @BindView(R.id.chuanYueNumTv)
    EditText chuanYueNumTv;
    @BindView(R.id.chuanYueNumLayout)
    LinearLayout chuanYueNumLayout;
    @BindView(R.id.banGongShiEdit)
    EditText banGongShiEdit;
    @BindView(R.id.piShiEdit)
    EditText piShiEdit;
    @BindView(R.id.resultEdit)
    EditText resultEdit;
    @BindView(R.id.beiZhuEdit)
    EditText beiZhuEdit;

    @BindView(R.id.allLayoutTianBao)
    LinearLayout allLayoutTianBao;//总的填报单位 的 界面隐藏

    /**
     * Bound to R.id.bottomLayout. setDetailsInfo hides it first and shows it again only when the
     * server sends at least one button.
     */
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomAllLayout;//按钮
    /**
     * Bound to R.id.bottomAddViewLayout. It is shown when any extra button exists and hidden again
     * when the edit button switches the form to edit mode.
     */
    @BindView(R.id.bottomAddViewLayout)
    LinearLayout bottomLayout;//添加撤回，删除，编辑按钮布局
    /**
     * onClick branches on the visible text of this button, "提交" or "完成", so the two labels set in
     * setDetailsInfo decide which action runs.
     */
    @BindView(R.id.commitBtn)
    Button commitBtn;//提交或者完成


    /**
     * Read from the "mType" extra, with a default of 0. chooseDateInfo has a parameter of the same
     * name that shadows this field.
     */
    private int mType;
    private String mId = "";
    /**
     * Set only from a status-200 details reply. Every button handler and the history-list click
     * read its id and workLineId.
     */
    private FileApproveDetailsBean.FileApproveDetailsData fileApproveDetailsData;
    /**
     * "confidential" forces the form read-only after each load, and "secretary" is the only value
     * that lets a first-time submit go through.
     */
    private String inspector = "";//用户的级别
    /**
     * Rebuilt on each chooseWriteInfo call. The selection listener dismisses the picker through
     * this field.
     */
    private OptionsPickerView sheMiPickerView;//是否生成传阅文件
    /**
     * isChuanYue holds "1", "0" or the server's value and is sent unchanged. secondEdit becomes
     * "1" after the edit button and selects the edit URL.
     */
    private String isChuanYue = "",secondEdit = "";
    /**
     * True only when the server's button list contains "tijiao". It decides whether empty fields
     * show "---" or an input hint, and whether they are enabled.
     */
    private boolean canEditInfo = false;

    @Override
    protected void initImmersionBar() {//沉浸式状态栏
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary)//设置状态栏颜色
                .init();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_file_approve_details;
    }

    @Override
    protected void initLoadDialog() {//默认圆圈加载动画
        mDialog = CustomLoadDialog.showDialog(this, "加载中...");
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("批办详情");
        dateLayout.setEnabled(false);
        shiXianLayout.setEnabled(false);

        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("mType", 0);
        // Seeds the handler list with its trailing placeholder entry. getChoosePeopleInfo removes
        // that last element (setJingBanViewInfo empties the list and adds it back), so this must
        // run before any data arrives.
        setGridInfo();
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null) {
            inspector = loginUser.getInspector();
            // Only a "confidential" user can see the undertaker section, and only when opened with
            // mType 1.
            if (inspector != null && !inspector.equals("") && inspector.equals("confidential")) {
                if (mType == 1){//承办单位 主办 显示
                    chengBanView.setVisibility(View.VISIBLE);
                    chengBanLayout.setVisibility(View.VISIBLE);
                    allLayoutTianBao.setVisibility(View.GONE);
                }

            }
        }
        chuanYueNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) { //编辑框的内容发生改变之后的回调方法
                // "---" is skipped because setDetailsInfo writes that placeholder into the box in
                // read-only mode.
                if (!chuanYueNumTv.getText().toString().equals("")
                        && !chuanYueNumTv.getText().toString().equals("---")) {//编辑框有输入数据，则获取阅知人数
                    int leaveNum = Integer.valueOf(chuanYueNumTv.getText().toString());//转成整数
                    if (leaveNum > 15) {//大于15
                        ToastUtil.warning(FileApproveDetailsActivityBefore.this, "阅知人数不能大于15!");
                        // Setting the text runs this watcher again. For example, typing 20 warns
                        // and writes "15", and the second pass sees 15, which is not above 15, so
                        // the loop stops.
                        chuanYueNumTv.setText(String.valueOf(15));
                    }
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("choose_people_finish");
        intentFilter.addAction("commit_approve_url");
        // Listens for the handler picker finishing and for the reload signal. The matching
        // unregister is in onDestroy.
        registerReceiver(myReceiver, intentFilter); //注册 broadcast
        getDetailsInfo();
    }

    /**
     * Posts the record id as a form parameter and handles the reply on the callback. It runs from
     * syncContentView and again on every "commit_approve_url" broadcast.
     */
    private void getDetailsInfo() {
        Log.i("FileApproveDetails","mId>>>>>>>>>>"+mId);
        mDialog.show();
        OkHttpUtils.post()
                .url(Constants.approve_details_url)
                .addParams("id", mId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("FileApproveDetails","error>>>>>>>>>>"+e.getMessage());
                        // A network failure only logs and closes the dialog, with no message to
                        // the user.
                        mDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("FileApproveDetails","response>>>>>>>>>>"+response);
                        // Only status 200 fills the screen and dismisses the dialog, through
                        // setDetailsInfo. 401 signs the user out, and other statuses or an
                        // unreadable body leave the screen unchanged and, unless it is closing
                        // after a delete, warn.
                        FileApproveDetailsBean myJson = GsonUtil.getMyJson(response, FileApproveDetailsBean.class);
                        int status = myJson == null ? 0 : myJson.getStatus();
                        if (status == 200) {
                            fileApproveDetailsData = myJson.getData();
                            setDetailsInfo(fileApproveDetailsData);
                        } else if (status == 401) {
                            ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getApplicationContext());
                            mDialog.dismiss();
                        } else {
                            if (!isFinishing()) {
                                ToastUtil.warning(FileApproveDetailsActivityBefore.this, "加载失败!");
                            }
                            mDialog.dismiss();
                        }
                    }
                });
    }
    @SuppressLint("SetTextI18n")
    private void setDetailsInfo(FileApproveDetailsBean.FileApproveDetailsData detailsData) {
        commitBtn.setText("提交");
        // Clearing secondEdit ends any edit mode that started before this reload.
        secondEdit = "";
        canEditInfo = false;
        bottomAllLayout.setVisibility(View.GONE);
        commitBtn.setVisibility(View.GONE);//提交
        bottomLayout.setVisibility(View.GONE);//其他按钮布局
        List<TaskDetailsBean.TaskDetailsData.ButtonStatus> list = detailsData.getButton();
        if (list != null && list.size() > 0) {//控制底部按钮显示
            bottomAllLayout.setVisibility(View.VISIBLE);
            addViewLayout.removeAllViews();
            // For example, [tijiao, chexiao, delete] shows the commit button and adds two
            // equal-width CommitBtnLayouts. Both get the 10dp left margin because the margin test
            // uses the index in the whole list (i = 1 and 2), not the count of added views.
            for (int i = 0; i < list.size(); i++) {
                String status =  list.get(i).getStatus();
                if (status.equals("tijiao")){//提交
                    canEditInfo = true;
                    commitBtn.setVisibility(View.VISIBLE);
                }else if (status.equals("banjie")){//完成
                    // Only this branch changes the label, and "tijiao" never resets it. If both
                    // statuses appear, the button therefore reads "完成" whatever their order.
                    commitBtn.setText("完成");
                    commitBtn.setVisibility(View.VISIBLE);
                }else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    CommitBtnLayout commitBtnLayout = new CommitBtnLayout(this, list.get(i),this);
                    // A width of 0 with weight 1.0 gives each added button an equal share of the
                    // row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    if (i != 0) {
                        layoutParams.leftMargin = Tools.dip2px(this, 10.0f);
                    }
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    commitBtnLayout.setLayoutParams(layoutParams);
                    commitBtnLayout.setGravity(Gravity.CENTER);
                    addViewLayout.addView(commitBtnLayout);
                }
            }
        }

        title.setText(detailsData.getTitle());
        // The category id is displayed as the subtitle and again as the type field below.
        titleState.setText(detailsData.getCategoryId());
        titleTime.setText(detailsData.getCreateTime());

        String fileNo = detailsData.getFileNo();//文件批办单编号
        if (fileNo != null && !fileNo.equals("")){
            // For example, fileNo "12" shows as "第12号". An empty or null number leaves whatever
            // text the view already had.
            numTv.setText("第"+fileNo+"号");
        }
        contentBiaoTiTv.setText(detailsData.getTitle());//内容标题
        leiXingTv.setText(detailsData.getCategoryId());//文件批办 流程的 内容类型

        danWeiTv.setText(detailsData.getDept());
        String odd = detailsData.getNumber();//发文编号/来文号
        if (odd != null && !odd.equals("")) {
            laiWenHaoTv.setText(odd);
        } else {
            laiWenHaoTv.setText("");
        }
        bianHaoTv.setText(detailsData.getEditing());//编号
        dateTv.setText(detailsData.getReceivedDate());//收文时间
        String deadline = detailsData.getDeadline();
        if (deadline != null && !deadline.equals("")) {
            shiXianTv.setText(deadline);//完成时限
        } else {
            shiXianTv.setText("");
        }

        jiTv.setVisibility(View.GONE);
        String emergencyLevel = detailsData.getEmergencyLevel();//紧急程度（1加急，2特急）

        // "1" and "2" set both the badge and jinJiTv. Any other non-empty level keeps the previous
        // texts while the badge is still shown.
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
        String isSecret = detailsData.getSecretLevel();//1秘密，2机密，3绝密
        // Unlisted non-empty levels leave miJiTv unchanged, and commitChengBanInfo later maps that
        // text back to a code.
        if (isSecret != null && !isSecret.equals("")) {
            if (isSecret.equals("1")) {
                miJiTv.setText("秘密");
            } else if (isSecret.equals("2")) {
                miJiTv.setText("机密");
            } else if (isSecret.equals("3")) {
                miJiTv.setText("绝密");
            }
        } else {
            miJiTv.setText("");
        }
        String chengBanPeople = detailsData.getUndertaker();//承办人（提交返回名字）
        if (chengBanPeople != null && !chengBanPeople.equals("")) {
            chengBanLayouTv.setText(chengBanPeople);
        } else {
            chengBanLayouTv.setText("");
        }
        String niNan = detailsData.getProposedOpinion();
        // The fields below follow one rule: a server value is shown; otherwise "---" is written
        // when read-only; otherwise an editable box keeps its current text. Because of that, "---"
        // can be submitted as text.
        if (niNan != null && !niNan.equals("")){
            niNanEdit.setText(niNan);
        }else if (!canEditInfo){
            niNanEdit.setText("---");
        }
        String shenHeRen = detailsData.getReviewer();
        if (shenHeRen != null && !shenHeRen.equals("")) {
            shenHeRenTv.setText(shenHeRen);
        } else if (!canEditInfo) {
            shenHeRenTv.setText("---");
        } else {
            shenHeRenTv.setHint("请填写...(非必填)");
        }

        // Unlike the fields around it, this one falls back to "---" whatever canEditInfo is.
        // commitChengBanInfo sends this text as the undertaker name.
        if (chengBanPeople != null && !chengBanPeople.equals("")) {
            chengBanRenTv.setText(chengBanPeople);
        } else {
            chengBanRenTv.setText("---");
        }

        String shenHeTime = detailsData.getReviewerTime();
        if (shenHeTime != null && !shenHeTime.equals("")) {
            shenHeTv.setText(shenHeTime);
        } else if (!canEditInfo){
            shenHeTv.setText("---");
        }else {
            shenHeTv.setHint("请选择...(非必填)");
        }

        // The count row is hidden by default and reappears only for the value "1".
        chuanYueNumLayout.setVisibility(View.GONE);
        String isChuanyue = detailsData.getCirculatingDocuments();//是否生成传阅文件  是或者否
        if (isChuanyue != null && !isChuanyue.equals("")) {
            if (isChuanyue.equals("0")) {
                chuanYueTv.setText("否");
            } else if (isChuanyue.equals("1")) {
                chuanYueTv.setText("是");
                chuanYueNumLayout.setVisibility(View.VISIBLE);
            }
            // isChuanYue changes only when the server sends a value. Otherwise it keeps any choice
            // already made in chooseWriteInfo.
            isChuanYue = isChuanyue;
        } else if (!canEditInfo){
            chuanYueTv.setText("---");
        }else {
            chuanYueTv.setHint("请选择...(非必填)");
        }

        String chuaYueNum = detailsData.getDocumentsNumber();//阅知人数
        if (chuaYueNum != null && !chuaYueNum.equals("")) {
            chuanYueNumTv.setText(chuaYueNum);
        } else if (!canEditInfo){
            chuanYueNumTv.setText("---");
        }

        String banGongShi = detailsData.getDirectorOpinion();
        if (banGongShi != null && !banGongShi.equals("")) {
            banGongShiEdit.setText(banGongShi);
        }else if (!canEditInfo){
            banGongShiEdit.setText("---");
        }

        String piShi = detailsData.getLeadershipOpinion();
        if (piShi != null && !piShi.equals("")) {
            piShiEdit.setText(piShi);
        } else if (!canEditInfo){
            piShiEdit.setText("---");
        }

        String result = detailsData.getResult();
        if (result != null && !result.equals("")) {
            resultEdit.setText(result);
        } else if (!canEditInfo){
            resultEdit.setText("---");
        }

        String remark = detailsData.getRemarks();//备注
        if (remark != null && !remark.equals("")) {
            beiZhuEdit.setText(remark);
        } else if (!canEditInfo){
            beiZhuEdit.setText("---");
        }

        // Switches the form between editable mode, with the grid and the picker icons, and
        // read-only mode, with the history list.
        if (canEditInfo){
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
        }else {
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
        // Refreshing the handlers after the edit switch keeps the grid data current whichever view
        // is visible.
        setJingBanViewInfo(detailsData.getRunPeople());
        // Applied last so that a "confidential" user is always read-only, even when the server
        // sent "tijiao". The bottom buttons built above stay visible.
        if (inspector != null && !inspector.equals("") && inspector.equals("confidential")){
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
        // Codes 1 to 21 each pick a label and a background, and 8 uses a literal label. Any other
        // code keeps the badge's previous text and background while it stays visible.
        int status = detailsData.getStatus();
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
            default:
                break;
        }

        //防止编辑框在有数据的时候 不能获取焦点 点击后会没有反应
        topLineView.setFocusable(true);
        topLineView.requestFocus();
        topLineView.requestFocusFromTouch();

        // This is the only place where a successful load dismisses the loading dialog.
        mDialog.dismiss();
    }

    @Override
    public void finishTaskClick(String mStatus, String extra) {//撤回、删除、编辑按钮的点击
        if (mStatus.equals("chexiao")) {//撤回
            startActivity(new Intent(this, FinishFileApproveActivity.class)
                    .putExtra("mStatus", mStatus)
                    .putExtra("id", fileApproveDetailsData.getId())
                    .putExtra("workLineId", fileApproveDetailsData.getWorkLineId()));
        }else if (mStatus.equals("delete")) {//删除
            new CustomerAlertDialog(this).builder().setTitle("提示").setMsg("确定要删除吗!")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(View view) {
                            // The status string itself ("delete") is sent as the action in the
                            // delete request.
                            deleteApprove(mStatus);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        } else if (mStatus.equals("edit")) {
            // Edit mode marks the next submit for the edit URL and enables the fields in place.
            // The commit button keeps its current label, so a "完成" label still leads to the finish
            // screen.
            secondEdit = "1";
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

    @OnClick({R.id.commitBtn,R.id.backLayout, R.id.layout11,R.id.layout22,R.id.layout33,R.id.layout44,R.id.layout55,
            R.id.layout66,  R.id.layout77, R.id.dateLayout, R.id.shiXianLayout,  R.id.shenHeLayout,R.id.chuanYueLayout})
    public void onClick(View view) {
        // Header rows toggle their sections, date rows open the matching picker, the circulation
        // row opens the yes/no picker, and the commit button acts according to its label.
        switch (view.getId()) {
            case R.id.backLayout:
                this.finish();
                break;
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
            case R.id.dateLayout:
                chooseDateInfo(1);//收文
                break;
            case R.id.shiXianLayout:
                chooseDateInfo(2);//完成时限
                break;
            case R.id.shenHeLayout:
                chooseDateInfo(3);//审核
                break;
            case R.id.chuanYueLayout:
                chooseWriteInfo();
                break;
            case R.id.commitBtn:
                // A "提交" click submits after an edit. On a first fill it submits only for a
                // "secretary" user, and for any other user it does nothing.
                if (commitBtn.getText().equals("提交")){//提交信息
                    if (secondEdit.equals("1")){
                        commitChengBanInfo();
                    }else {
                        if (inspector != null && !inspector.equals("") && inspector.equals("secretary")) {
                            commitChengBanInfo();
                        }
                    }
                }else if (commitBtn.getText().equals("完成")){//完成
                    // Finishing is done by FinishFileApproveActivity with the status "banjie" and
                    // this record's ids.
                    startActivity(new Intent(this, FinishFileApproveActivity.class).putExtra("mStatus", "banjie")
                            .putExtra("id", fileApproveDetailsData.getId())
                            .putExtra("workLineId", fileApproveDetailsData.getWorkLineId()));
                }
                break;
            default:
                break;
        }
    }

    /*
     * 文件批办 经办人 多个 GridView进行展示，  点击空的经办人 进入选择
     * */
    private void setJingBanViewInfo(List<FileApproveDetailsBean.FileApproveDetailsData.RunPeople> list) {
        // The list always ends with a placeholder named "当前无数据", which opens the picker. The
        // list is emptied, so a reload does not append the handlers again, the server's handlers
        // are appended, and a new placeholder is added. A null or empty list leaves grid and
        // history list untouched.
        if (list != null && list.size() > 0) {
            jingBanPeopleData.clear();
            AddPeopleBean.AddPeopleData addData = new AddPeopleBean.AddPeopleData();
            addData.setName("当前无数据");

            for (int i = 0; i < list.size(); i++) {
                AddPeopleBean.AddPeopleData addPeopleData = new AddPeopleBean.AddPeopleData();
                addPeopleData.setName(list.get(i).getName() );
                addPeopleData.setId(list.get(i).getId());
                addPeopleData.setAvatarUrl(list.get(i).getAvatarUrl());
                if (list.get(i).getStatus()!=null && !list.get(i).getStatus().equals("")){
                    // An empty or null status leaves the entry's default status. Otherwise the
                    // text must parse as an int.
                    addPeopleData.setStatus(Integer.parseInt( list.get(i).getStatus()));
                }
                jingBanPeopleData.add(addPeopleData);
            }
            jingBanPeopleData.add(addData);
            jingBanAdapter.notifyDataSetChanged();

            final List<TaskDetailsBean.TaskDetailsData.WorkLineList> workLineList = new ArrayList<>();
            // Builds a parallel list in the server's order, so the row index of a click maps
            // directly to that handler's workLineId.
            for (int j = 0; j < list.size(); j++) {//全部具体经办人，用来看记录
                TaskDetailsBean.TaskDetailsData.WorkLineList workLine = new TaskDetailsBean.TaskDetailsData.WorkLineList();
                workLine.setDeptName(list.get(j).getName());
                workLine.setJoin("Y");
                workLine.setWorkLineId(list.get(j).getWorkLineId());//流程任务id
                workLine.setResult(String.valueOf(list.get(j).getStatus()));
                workLineList.add(workLine);
            }
            ChengBanAdapter chengBanAdapter = new ChengBanAdapter(workLineList, this);
            jingBanListView.setAdapter(chengBanAdapter);
            jingBanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {//进入批办审阅界面
                    String fileWorkId = fileApproveDetailsData.getId();
                    String workLineId = workLineList.get(i).getWorkLineId();
                    startActivity(new Intent(FileApproveDetailsActivityBefore.this, FileApproveHistoryActivity.class)
                            .putExtra("fileWorkId", fileWorkId)
                            .putExtra("workLineId", workLineId));
                }
            });
        }
    }
    /**
     * Shared by the grid adapter and every handler method. The last element is always the
     * placeholder, which is why submission skips it and getChoosePeopleInfo removes it before
     * appending.
     */
    private List<AddPeopleBean.AddPeopleData> jingBanPeopleData = new ArrayList<>();
    private AddPeopleAdapter jingBanAdapter;

    private void setGridInfo() {
        AddPeopleBean.AddPeopleData addPeopleData = new AddPeopleBean.AddPeopleData();
        addPeopleData.setName("当前无数据");
        jingBanPeopleData.add(addPeopleData);
        // The adapter gets this activity as its delete listener and is bound to the same list
        // object, so calling notifyDataSetChanged after a list change is enough to refresh the
        // grid.
        jingBanAdapter = new AddPeopleAdapter(this, jingBanPeopleData, this, "2");
        jingBanGridView.setAdapter(jingBanAdapter);
        jingBanGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String name = jingBanPeopleData.get(i).getName();
                // Only the placeholder cell reacts. It opens ChooseDepartmentActivity, and this
                // class reads the chosen people from BaseApplication once "choose_people_finish"
                // arrives.
                if (name.equals("当前无数据")) {//跳转到选择界面
                    startActivity(new Intent(FileApproveDetailsActivityBefore.this, ChooseDepartmentActivity.class)
                            .putExtra("fromStr", "down")
                            .putExtra("fromType", "5")
                            .putExtra("titleName", "经办人")
                            .putExtra("fileApprove", "文件批办经办人"));
                }
            }
        });
    }

    /**
     * 监听广播
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {//选择完经办人后需要全更新
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("choose_people_finish")) {
                    String fromType = intent.getStringExtra("fromType");
                    getChoosePeopleInfo();
                } else if (intent.getAction().equals("commit_approve_url")) {
                    getDetailsInfo();
                }
            }
        }
    };

    /**
     * 经办人选择结束
     */
    private void getChoosePeopleInfo() {
        // Merges the picked people into the grid without duplicating ids. For example, with a grid
        // of [A, B, placeholder] and picks [B, C], B is dropped, the placeholder is removed, C is
        // appended and a new placeholder is added, giving [A, B, C, placeholder].
        List<AddPeopleBean.AddPeopleData> peopleList = BaseApplication.getInstance().getChoosePeopleList();
        if (peopleList != null && peopleList.size() > 0) {
            AddPeopleBean.AddPeopleData addData = new AddPeopleBean.AddPeopleData();
            addData.setName("当前无数据");
            //去掉已经存在的经办人
            for (int i = 0; i < jingBanPeopleData.size(); i++) {
                String id = jingBanPeopleData.get(i).getId();
                for (int j = 0; j < peopleList.size(); j++) {
                    // The placeholder's id is never set, so no pick matches it.
                    if (peopleList.get(j).getId().equals(id)) {
                        peopleList.remove(j);
                    }
                }
            }
            // Relies on the placeholder being the last element, as setGridInfo and
            // setJingBanViewInfo ensure.
            jingBanPeopleData.remove(jingBanPeopleData.size() - 1);
            jingBanPeopleData.addAll(peopleList);
            jingBanPeopleData.add(addData);
            jingBanAdapter.notifyDataSetChanged();
        }
    }

    private void chooseDateInfo(int mType) {
        // The parameter selects the field: 1 is the receipt date, 2 the deadline and 3 the review
        // date. Types 1 and 3 show year, month and day only; type 2 also shows hour and minute.
        boolean[] mSelType = null;
        if (mType == 1 || mType == 3) {//mType 1收文时间，2完成时限，3审核时间
            mSelType = new boolean[]{true, true, true, false, false, false};
        } else if (mType == 2) {
            mSelType = new boolean[]{true, true, true, true, true, false};
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Resets the start of the range to today's date, so days before today cannot be picked.
        calendar.set(year, month - 1, day);
        Log.i("5454", "year>>>>>>>>>>" + year);
        Log.i("5454", "month>>>>>>>>>>" + month);
        Log.i("5454", "day>>>>>>>>>>" + day);
        Calendar anotherCalendar = Calendar.getInstance();
        anotherCalendar.set(2050, 12, 31);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Types 1 and 3 are formatted as "yyyy-MM-dd" into dateTv or shenHeTv. Type 2 is
                // formatted as "yyyy-MM-dd HH:mm" into shiXianTv.
                if (mType == 1 || mType == 3) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = format.format(date);
                    if (mType == 1) {
                        dateTv.setText(dateStr);
                    } else {
                        shenHeTv.setText(dateStr);
                    }
                } else if (mType == 2) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String dateStr = format.format(date);
                    shiXianTv.setText(dateStr);
                }
            }
        }).setType(mSelType).setRangDate(calendar, anotherCalendar).build();
        pvTime.show();
    }

    private void chooseWriteInfo() {

        final List<String> dataList = new ArrayList<>();
        dataList.add("是");
        dataList.add("否");
        sheMiPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String name = dataList.get(options1);

                // "是" also enables and shows the reader-count box. "否" only hides it, so any count
                // already typed is still submitted.
                if (name.equals("是")) {
                    isChuanYue = "1";
                    chuanYueNumTv.setEnabled(true);
                    chuanYueNumLayout.setVisibility(View.VISIBLE);
                }else if ( name.equals("否")){
                    isChuanYue = "0";
                    chuanYueNumLayout.setVisibility(View.GONE);
                }
                // The visible text and isChuanYue are updated together, so the label and the value
                // sent always agree.
                chuanYueTv.setText(name);
                sheMiPickerView.dismiss();
            }
        }).setTitleText("是否生成传阅文件").setContentTextSize(14).setTitleSize(14).setSubCalSize(16)
                .setDividerColor(Color.LTGRAY).setSelectOptions(0, 1).setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE).setTitleColor(0xff999999).setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary)).setTextColorCenter(Color.BLACK).isCenterLabel(false)
                .setLabels("", "", "").setBackgroundId(0x66000000).build();
        sheMiPickerView.setPicker(dataList);
        sheMiPickerView.show();
    }

    @Override
    public void deletePeopleItem(int position, String id) {
        if (jingBanPeopleData.get(position).getStatus() != 7) {
            jingBanPeopleData.remove(position);
            jingBanAdapter.notifyDataSetChanged();
        }else {
            ToastUtil.warning(this,"此经办人已完成,不能删除!");
        }
    }

    private void commitChengBanInfo() {
        // A size of 1 means only the placeholder is present, so at least one real handler is
        // required before anything is sent.
        if (jingBanPeopleData.size() <= 1) {
            ToastUtil.warning(this, "请选择经办人!");
            return;
        }
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
        mDialog.show();

        String emergency = "";
        // Maps the displayed labels back to the codes setDetailsInfo decoded: "加急" becomes "1" and
        // "特急" becomes "2". Any other text sends an empty code, and the secret level is handled
        // the same way.
        if (jinJiTv.getText().toString().equals("加急")) {
            emergency = "1";
        } else if (jinJiTv.getText().toString().equals("特急")) {
            emergency = "2";
        }

        String isSecret = "";
        if (miJiTv.getText().toString().equals("秘密")) {
            isSecret = "1";
        } else if (miJiTv.getText().toString().equals("机密")) {
            isSecret = "2";
        } else if (miJiTv.getText().toString().equals("绝密")) {
            isSecret = "3";
        }

        StringBuilder jingBanBuild = new StringBuilder();
        // Joins the ids of every entry except the trailing placeholder. For example, [x, y,
        // placeholder] has size 3, the loop covers i = 0 and 1, and a comma is added only after i
        // = 0, giving "x,y".
        for (int i = 0; i < jingBanPeopleData.size() - 1; i++) {
            String id = jingBanPeopleData.get(i).getId();
            jingBanBuild.append(id);
            if (i != jingBanPeopleData.size() - 2) {
                jingBanBuild.append(",");
            }
        }
        String jingBanPeopleIds = jingBanBuild.toString();

        // Every form value is taken from the current view text, so "---" placeholders and
        // unchanged server values are sent as they are shown. The reviewer id is always empty.
        CommitApproveBean approveBean = new CommitApproveBean(
                fileApproveDetailsData.getId(),//文件批办单的id
                contentBiaoTiTv.getText().toString(),//标题
                leiXingTv.getText().toString(),//类型---
                danWeiTv.getText().toString(),//单位
                laiWenHaoTv.getText().toString(),//来文号---
                bianHaoTv.getText().toString(),//编号
                dateTv.getText().toString(),//收文日期
                shiXianTv.getText().toString(),//完成时限
                emergency,//紧急程度-
                isSecret,//密级-
                niNanEdit.getText().toString(),//拟办编辑框
                shenHeRenTv.getText().toString(),//审核人
                "",//审核人id
                shenHeTv.getText().toString(),//审核时间
                chengBanRenTv.getText().toString(),//承办人名字
                fileApproveDetailsData.getUndertakerId(),//承办人id
                isChuanYue,//是否生成传阅文件----
                chuanYueNumTv.getText().toString(),//阅知人数----
                banGongShiEdit.getText().toString(),//办公室意见
                piShiEdit.getText().toString(),//领导批示
                resultEdit.getText().toString(),//办理结果编辑框
                beiZhuEdit.getText().toString(),//备注
                jingBanPeopleIds
        );

        String requestParams = new Gson().toJson(approveBean);
        Log.i("commitChengBanInfo", "requestParams>>>>>>>>" + requestParams);

        String url = "";
        // secondEdit "1" means the edit button was used, and the update goes to the edit endpoint
        // instead of the first-submit one.
        if (secondEdit.equals("1")){
            url = Constants.approve_edit_url;
        }else {
            url = Constants.approve_commit_url;
        }
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("commitChengBanInfo", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(FileApproveDetailsActivityBefore.this, "网络异常!");
                        mDialog.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("commitChengBanInfo", "response>>>>>>>>" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.optInt("status");
                            if (status == 200) {
                                // Resets the grid to a lone placeholder before the broadcast. The
                                // reload that follows rebuilds it from the server's handlers.
                                jingBanPeopleData.clear();
                                AddPeopleBean.AddPeopleData addData = new AddPeopleBean.AddPeopleData();
                                addData.setName("当前无数据");
                                jingBanPeopleData.add(addData);
                                ToastUtil.warning(FileApproveDetailsActivityBefore.this, "提交成功!");
                                sendBroadcast(new Intent("commit_approve_url"));
                            } else if (status == 401) {
                                ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(getApplicationContext());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /*
    * 删除批办
    * */
    private void deleteApprove(String mStatus) {
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
        mDialog.show();
        FinishFileApproveBean approveBean = new FinishFileApproveBean(fileApproveDetailsData.getId(), fileApproveDetailsData.getWorkLineId(), "", mStatus);
        String requestParams = new Gson().toJson(approveBean);
        Log.i("deleteApprove", "requestParams>>>>>>>>" + requestParams);
        OkHttpUtils.postString()
                .url(Constants.approve_finish_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("deleteApprove", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(FileApproveDetailsActivityBefore.this, "网络异常!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.i("deleteApprove", "response>>>>>>>>" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.optInt("status");
                            if (status == 200) {
                                ToastUtil.warning(FileApproveDetailsActivityBefore.this, "删除成功!");
                                sendBroadcast(new Intent("commit_approve_url"));
                                // Broadcasts so that any other registered screen can refresh, then
                                // closes this screen.
                                finish();
                            } else if (status == 401) {
                                ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(getApplicationContext());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    private void setLayoutImage(ExpandableLinearLayout linearLayout, ImageView imageView) {
        // The arrow is chosen from the state before the toggle. An expanded section gets
        // icon_xiaojiantou just before it collapses, and a collapsed one gets icon_xiaojiantou1
        // just before it expands.
        if (linearLayout.isExpanded()) {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaojiantou));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_xiaojiantou1));
        }
        linearLayout.toggle();
    }

    /**
     * Collapses the section only when it is open, so calling it on a closed section changes
     * nothing.
     */
    private void closeLayout(ExpandableLinearLayout linearLayout) {
        if (linearLayout.isExpanded()) {
            linearLayout.collapse();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the single registerReceiver call in syncContentView.
        unregisterReceiver(myReceiver); //销毁 broadcast
    }
}
