/*
 * A form for registering an incoming document: it restores any locally saved draft for the
 * signed-in user, lets the user fill the fields through text inputs and pickers, and collects
 * handlers in a grid. Handlers are added by opening ChooseDepartmentActivity from a placeholder
 * tile; the result comes back as a "choose_people_finish" broadcast and is read from
 * BaseApplication. Submission checks the required fields, then posts a JSON body built from the
 * form. Leaving the screen, by the back layout or the back key, asks whether to store the draft in
 * SQLite or delete the stored one.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.dao_bean.FileApporveDaoBean;
import braveto.ducha.dao.dao_util.SQLiteTableUtil;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.ProjectStateBean;
import braveto.ducha.entity.SaveApproveBean;
import braveto.ducha.inter_face.DeletePeopleItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.CustomGridView;
import braveto.ducha.widget.CustomerAlertDialog;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * Also serves as the delete listener for the handler grid's adapter, so removals made inside a
 * tile come back through deletePeopleItem.
 */
public class FileApproveActivity extends BaseActivity implements DeletePeopleItemListener{

    @BindView(R.id.backLayout)
    LinearLayout backLayout;//返回
    @BindView(R.id.titleTv)
    TextView titleTv;//标题
    @BindView(R.id.titleEdit)
    EditText titleEdit;//标题
    @BindView(R.id.leiXingLayout)
    LinearLayout leiXingLayout;//类型布局
    @BindView(R.id.leiXingTv)
    TextView leiXingTv;//类型
    @BindView(R.id.danWeiTv)
    EditText danWeiEdit;//单位
    @BindView(R.id.numEdit)
    EditText numEdit;//来文号
    @BindView(R.id.bianHaoEdit)
    EditText bianHaoEdit;//编号
    @BindView(R.id.dateLayout)
    RelativeLayout dateLayout;//收文日布局
    @BindView(R.id.dateTv)
    TextView dateTv;//收文日期
    @BindView(R.id.shiXianLayout)
    RelativeLayout shiXianLayout;//时限布局
    @BindView(R.id.shiXianTv)
    TextView shiXianTv;//时限
    @BindView(R.id.jinJiLayout)
    RelativeLayout jinJiLayout;//紧急布局
    @BindView(R.id.jinJiTv)
    TextView jinJiTv;//紧急
    @BindView(R.id.miMiLayout)
    RelativeLayout miMiLayout;//密级布局
    @BindView(R.id.miMiTv)
    TextView miMiTv;//密级
    @BindView(R.id.chengBanGridView)
    CustomGridView chengBanGridView;//承办人
    @BindView(R.id.commit_diary)
    Button commitBtn;//提交按钮

    /**
     * Coded urgency value sent to the server: "1" for "加急", "2" for "特急". It stays empty if
     * nothing was picked or restored.
     */
    private String jingJiStr = "";
    /**
     * Coded secrecy value sent to the server: "1" for "秘密", "2" for "机密", "3" for "绝密". It is
     * empty when nothing was chosen.
     */
    private String miJiStr = "";
    private OptionsPickerView leiXingPickerView;//类型选择器
    private OptionsPickerView sheMiPickerView;//紧急程度/密级选择器
    /**
     * Stays empty when no login user is available. The draft query, update and delete are all
     * keyed by this value.
     */
    private String mUserId = "";
    /**
     * Grid data whose last entry is a placeholder named "当前无数据". Real handlers always sit before
     * it, so a size of 1 means nobody has been chosen yet.
     */
    private List<AddPeopleBean.AddPeopleData> chengBanPeopleData = new ArrayList<>();
    private AddPeopleAdapter chengBanAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.file_approve_layout;
    }


    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(FileApproveActivity.this, "加载中...");
    }


    /**
     * Order matters: mUserId must be set before showSDCardInfo queries the draft by it, and
     * setGridInfo must create chengBanAdapter before showSDCardInfo can call notifyDataSetChanged
     * on it.
     */
    @Override
    protected void syncContentView() {
        titleTv.setText("文件批办");

        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null){
            mUserId = loginUser.getId();
        }

        setGridInfo();

        showSDCardInfo();

        //注册广播
        registerReceiver(myReceiver, new IntentFilter("choose_people_finish"));
    }

    /**
     * Seeds the list with the placeholder tile before attaching the adapter. From then on the
     * placeholder is the grid's "add" entry.
     */
    private void setGridInfo(){
        AddPeopleBean.AddPeopleData kongInfo = new AddPeopleBean.AddPeopleData();
        kongInfo.setName("当前无数据");
        chengBanPeopleData.add(kongInfo);

        chengBanAdapter = new AddPeopleAdapter(FileApproveActivity.this, chengBanPeopleData, this,"2");
        chengBanGridView.setAdapter(chengBanAdapter);

        chengBanGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tile whose name matches the placeholder text opens the chooser; taps on
                // real handler tiles do nothing here. Matching is done by name.
                if (chengBanPeopleData.get(position).getName().equals("当前无数据")){
                    // The chooser is started without a result callback. The chosen people come
                    // back through myReceiver and BaseApplication.getChoosePeopleList.
                    startActivity(new Intent(FileApproveActivity.this,ChooseDepartmentActivity.class)
                            .putExtra("fromStr","down").putExtra("fromType","5").putExtra("titleName","经办人")
                            .putExtra("fileApprove","文件批办经办人"));
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @OnClick({R.id.backLayout,R.id.leiXingLayout, R.id.dateLayout, R.id.shiXianLayout,
            R.id.jinJiLayout,R.id.miMiLayout, R.id.commit_diary})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backLayout:
                // The back layout shows the same save-or-discard prompt as the hardware back key
                // in onKeyUp.
                saveSDCardInfo();
                break;
            case R.id.leiXingLayout:
                getProjectState();
                break;
            case R.id.dateLayout:
                chooseDateInfo(1);
                break;
            case R.id.shiXianLayout:
                chooseDateInfo(2);
                break;
            case R.id.jinJiLayout:
                chooseWriteInfo("紧急程度");
                break;
            case R.id.miMiLayout:
                chooseWriteInfo("密级");
                break;
            case R.id.commit_diary:
                // Checks run in this order, and the first one that fails shows its warning and
                // stops the submission. The unit, number, code, receive date, urgency and secrecy
                // fields are all optional.
                if (titleEdit.getText().toString().equals("")){
                    ToastUtil.warning(FileApproveActivity.this,"请填写标题!");
                }else if (leiXingTv.getText().toString().equals("")){
                    ToastUtil.warning(FileApproveActivity.this,"请选择来文类型!");
                }else if (shiXianTv.getText().toString().equals("")){
                    ToastUtil.warning(FileApproveActivity.this,"请选择办理时限!");
                }else if (chengBanPeopleData == null || chengBanPeopleData.size() <= 1){
                    ToastUtil.warning(FileApproveActivity.this,"请选择经办人!");
                }else {
                    saveApproveInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins the ids of every entry except the last one (the placeholder) with commas. For example,
     * [A, B, placeholder] has size 3: i=0 appends A and then a comma because 0 != 1, and i=1
     * appends B with no comma, giving "A,B".
     */
    private void saveApproveInfo(){
        mDialog.show();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < chengBanPeopleData.size()-1;i++){
            String id = chengBanPeopleData.get(i).getId();
            stringBuilder.append(id);
            if (chengBanPeopleData.size() > 1 && i != chengBanPeopleData.size()-2){
                stringBuilder.append(",");
            }
        }
        String managerIds = stringBuilder.toString();

        // Argument order must match the SaveApproveBean constructor. Urgency and secrecy go out as
        // the coded jingJiStr and miJiStr, not as the displayed text; the date fields go out as
        // the displayed formatted strings.
        SaveApproveBean saveApproveBean = new SaveApproveBean(titleEdit.getText().toString(),
                leiXingTv.getText().toString(),danWeiEdit.getText().toString(),numEdit.getText().toString(),
                bianHaoEdit.getText().toString(),dateTv.getText().toString(),shiXianTv.getText().toString(),
                jingJiStr,miJiStr,managerIds);
        Gson gson = new Gson();
        String requestParams = gson.toJson(saveApproveBean);
        Log.i("saveApproveInfo","requestParams>>>>>>>>>>>>" + requestParams);

        //创建MediaType
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");//数据类型为json格式，
        // Sends the serialized bean as a raw JSON request body rather than as form parameters,
        // which is why postString and the explicit media type are used.
        OkHttpUtils.postString()
                .url(Constants.save_approve_url)
                .mediaType(mediaType)
                .content(requestParams)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("saveApproveInfo","response>>>>>>>>>>>>" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            // The outcome comes from the "status" field in the body, not from the
                            // HTTP code. optInt returns 0 when the field is missing, which falls
                            // into the failure branch.
                            if (status == 200){
                                ToastUtil.warning(FileApproveActivity.this,"提交成功!");
                                finish();
                            }else if (status == 401){
                                // A status of 401 means the session has ended: the user is warned
                                // and Tools.signOutFromMain is called with the application
                                // context.
                                ToastUtil.warning(getApplicationContext(),getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(getApplicationContext());
                            }
                            else {
                                ToastUtil.warning(FileApproveActivity.this,"提交失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(FileApproveActivity.this,"提交失败!");
                        }

                        // Reached on every path, including a JSON parse failure and after
                        // finish(), so the loading dialog never stays on screen.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("saveApproveInfo","error>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(FileApproveActivity.this,"网络异常!");
                        mDialog.dismiss();
                    }
                });
    }



    /**
     * Only handles the "choose_people_finish" action; other intents and null actions are ignored.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null && intent.getAction()!=null && intent.getAction().equals("choose_people_finish")) {
                intent.getStringExtra("fromType");
                getChoosePeopleInfo();
            }
        }
    };

    /**
     * Merges newly chosen people into the grid. It removes chosen entries whose id already appears
     * in the grid, takes the placeholder off the end, appends the rest, and puts a fresh
     * placeholder back last. For example, grid [A, ph] and chosen [A, C] give [A, C, ph]. A null
     * or empty chosen list leaves the grid untouched.
     */
    private void getChoosePeopleInfo(){
        //取出选中人data数据
        List<AddPeopleBean.AddPeopleData> addPeopleData = BaseApplication.getInstance().getChoosePeopleList();
        if (addPeopleData != null && addPeopleData.size() > 0){
            AddPeopleBean.AddPeopleData kongInfo = new AddPeopleBean.AddPeopleData();
            kongInfo.setName("当前无数据");

            //去除重复人员
            for (int i = 0;i < chengBanPeopleData.size();i++){
                String chengBanId = chengBanPeopleData.get(i).getId();
                for (int j = 0;j < addPeopleData.size();j++){
                    String chooseId = addPeopleData.get(j).getId();
                    if (chooseId.equals(chengBanId)){
                        addPeopleData.remove(j);
                    }
                }
            }
            // Relies on the invariant that the placeholder is the last entry, so this removes the
            // placeholder and no real handler.
            chengBanPeopleData.remove(chengBanPeopleData.size()-1);
            chengBanPeopleData.addAll(addPeopleData);

            chengBanPeopleData.add(kongInfo);
            
            chengBanAdapter.notifyDataSetChanged();
        }
    }


    /**
     * mType 1 picks the receive date (year, month, day) into dateTv as yyyy-MM-dd. mType 2 picks
     * the deadline, adding hour and minute, into shiXianTv as yyyy-MM-dd HH:mm. Both are limited
     * to today through the end of 2050.
     */
    private void chooseDateInfo(final int mType){
        boolean[] isShow = null;
        if (mType == 1){
            isShow = new boolean[]{true, true, true,false,false,false};
        }else if (mType == 2){
            isShow = new boolean[]{true, true, true,true,true,false};
        }
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH) + 1;
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        //起始日期为今天
        startDate.set(year, month - 1, day);

        Log.i("5454","year>>>>>>>>>>" + year);
        Log.i("5454","month>>>>>>>>>>" + month);
        Log.i("5454","day>>>>>>>>>>" + day);

        Calendar maxDate = Calendar.getInstance();
        // Month 11 is December in Calendar's zero-based months, so the upper bound is 2050-12-31.
        maxDate.set(2050, 11, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (mType == 1){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String datatime = sdf.format(date);
                    dateTv.setText(datatime);
                }else if (mType == 2){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String datatime = sdf.format(date);
                    shiXianTv.setText(datatime);
                }
            }
        }).setType(isShow).setRangDate(startDate, maxDate).build();
        pvTime.show();
    }


    /**
     * Fetches the document type list from the server (parentId "0", type "file") each time the
     * type row is tapped, then shows the names in a single-column picker. If the list is null or
     * empty, no picker appears; on a network error the dialog is simply dismissed with no message.
     */
    private void getProjectState(){
        mDialog.show();
        OkHttpUtils.post()
                .url(Constants.project_state_url)
                .addParams("parentId","0")
                .addParams("type","file")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        ProjectStateBean projectStateBean = GsonUtil.getMyJson(response,ProjectStateBean.class);
                        List<ProjectStateBean.ProjectStateData> projectStateDataList = projectStateBean.getData();
                        if (projectStateDataList != null && projectStateDataList.size() > 0) {

                            final List<String> dataList = new ArrayList<>();
                            for (int i = 0;i < projectStateDataList.size();i++){
                                dataList.add(projectStateDataList.get(i).getName());
                            }

                            leiXingPickerView = new OptionsPickerView.Builder(FileApproveActivity.this,
                                    new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int option1, int option2, int option3, View v) {

                                            // Only the first wheel is used, so option1 indexes
                                            // straight into the names list, and the name itself is
                                            // what gets shown and later submitted.
                                            String str = dataList.get(option1);

                                            leiXingTv.setText(str);
                                            leiXingPickerView.dismiss();
                                        }
                                    })
                                    .setTitleText("选择工作分类")
                                    .setContentTextSize(14)
                                    .setTitleSize(14)//标题文字大小
                                    .setSubCalSize(16)//确定和取消文字大小
                                    .setDividerColor(0xFFCCCCCC)
                                    .setSelectOptions(0, 1)
                                    .setBgColor(0xFFFFFFFF)
                                    .setTitleBgColor(0xFFFFFFFF)
                                    .setTitleColor(0xFF999999)
                                    .setCancelColor(getResources().getColor(R.color.colorPrimary))
                                    .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                                    .setTextColorCenter(0xFF000000)
                                    .isCenterLabel(false)
                                    .setLabels("", "", "")
                                    .setBackgroundId(0x66000000) //设置外部遮罩颜色
                                    .build();

                            leiXingPickerView.setPicker(dataList);
                            leiXingPickerView.show();
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * msg chooses both the option list and which field the selection writes to. Any value other
     * than the two handled titles gives an empty picker.
     */
    private void chooseWriteInfo(final String msg){
        final List<String> dataList = new ArrayList<>();

        if (msg.equals("紧急程度")){
            dataList.add("加急");
            dataList.add("特急");
        }else if (msg.equals("密级")){
            dataList.add("秘密");
            dataList.add("机密");
            dataList.add("绝密");
        }

        sheMiPickerView = new OptionsPickerView.Builder(FileApproveActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {

                        String str = dataList.get(option1);
                        // Maps the displayed choice to the code sent on submit. The same
                        // text-to-code mapping appears in showSDCardInfo, so the two must be
                        // changed together.
                        if (msg.equals("紧急程度")){
                            if (str.equals("加急")){
                                jingJiStr = "1";
                            }else if (str.equals("特急")){
                                jingJiStr = "2";
                            }
                            jinJiTv.setText(str);
                        }else if (msg.equals("密级")){
                            if (str.equals("秘密")){
                                miJiStr = "1";
                            }else if (str.equals("机密")){
                                miJiStr = "2";
                            }else if (str.equals("绝密")){
                                miJiStr = "3";
                            }
                            miMiTv.setText(str);
                        }
                        sheMiPickerView.dismiss();
                    }
                })
                .setTitleText(msg)
                .setContentTextSize(14)
                .setTitleSize(14)//标题文字大小
                .setSubCalSize(16)//确定和取消文字大小
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 1)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF999999)
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(0xFF000000)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        sheMiPickerView.setPicker(dataList);
        sheMiPickerView.show();
    }


    /**
     * The position comes from the adapter. If removing that entry empties the list, a new
     * placeholder is added so the add tile returns and the placeholder-last invariant still holds.
     */
    @Override
    public void deletePeopleItem(int position, String id) {
        chengBanPeopleData.remove(position);
        if (chengBanPeopleData == null || chengBanPeopleData.size() == 0){
            AddPeopleBean.AddPeopleData kongInfo = new AddPeopleBean.AddPeopleData();
            kongInfo.setName("当前无数据");
            chengBanPeopleData.add(kongInfo);
        }
        chengBanAdapter.notifyDataSetChanged();
    }


    //监听返回键
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity does not close right away; it closes only from a
        // button in the save prompt. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveSDCardInfo();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Restores the first stored draft row for mUserId into the form. Because only display text is
     * stored for urgency and secrecy, the codes are rebuilt from that text with the same mapping
     * as chooseWriteInfo.
     */
    private void showSDCardInfo(){
        List<FileApporveDaoBean> fileApporveDaoBeanList = SQLiteTableUtil.queryFileApprove(mUserId);
        if (fileApporveDaoBeanList != null && fileApporveDaoBeanList.size() > 0){
            FileApporveDaoBean fileApporveDaoBean = fileApporveDaoBeanList.get(0);
            titleEdit.setText(fileApporveDaoBean.getTitle());
            leiXingTv.setText(fileApporveDaoBean.getTypeName());
            danWeiEdit.setText(fileApporveDaoBean.getDanWeiName());
            numEdit.setText(fileApporveDaoBean.getLaiWenHao());
            bianHaoEdit.setText(fileApporveDaoBean.getBanWenBianHao());
            dateTv.setText(fileApporveDaoBean.getShouWenDate());
            shiXianTv.setText(fileApporveDaoBean.getShiXianDate());
            jinJiTv.setText(fileApporveDaoBean.getJinJiChengDu());
            miMiTv.setText(fileApporveDaoBean.getMiJi());

            String jingJi = fileApporveDaoBean.getJinJiChengDu();
            if (jingJi != null && !jingJi.equals("")){
                if (jingJi.equals("加急")){
                    jingJiStr = "1";
                }else if (jingJi.equals("特急")){
                    jingJiStr = "2";
                }
            }

            String miji = fileApporveDaoBean.getMiJi();
            if (miji != null && !miji.equals("")){
                if (miji.equals("秘密")){
                    miJiStr = "1";
                }else if (miji.equals("机密")){
                    miJiStr = "2";
                }else if (miji.equals("绝密")){
                    miJiStr = "3";
                }
            }

            List<AddPeopleBean.AddPeopleData> chengBanList = fileApporveDaoBean.getChengBanPeopleList();
            // The stored list is the saved chengBanPeopleData, placeholder included, so it
            // replaces the grid only when its first entry is a real person. A list holding just
            // the placeholder keeps the current seed instead.
            if (chengBanList != null && chengBanList.size() >0 && !chengBanList.get(0).getName().equals("当前无数据")){
                chengBanPeopleData.clear();
                chengBanPeopleData.addAll(chengBanList);
                chengBanAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * "是" stores the current form as the draft, and "否" deletes the existing draft for this user.
     * Both then call lostFocus and close the activity.
     */
    private void saveSDCardInfo(){
        new CustomerAlertDialog(FileApproveActivity.this)
                .builder()
                .setTitle("提示")
                .setMsg("是否保存当前填报信息？")
                .setPositiveButton("是", new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View v) {
                        saveMyInfo();
                        lostFocus();
                        finish();
                    }
                }).setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<FileApporveDaoBean> fileApporveDaoBeanList = SQLiteTableUtil.queryFileApprove(mUserId);
                if (fileApporveDaoBeanList != null && fileApporveDaoBeanList.size()>0){
                    SQLiteTableUtil.deleteFileApproveAllHistory(fileApporveDaoBeanList.get(0));
                }
                lostFocus();
                finish();
            }
        }).show();
    }


    /**
     * Builds the draft row with a fixed id of 1 and the user's id, storing the displayed text of
     * every field and the live handler list, trailing placeholder included. It updates when a row
     * for this user already exists and inserts otherwise.
     */
    private void saveMyInfo(){
        FileApporveDaoBean fileApporveDaoBean = new FileApporveDaoBean();
        fileApporveDaoBean.setId(1L);
        fileApporveDaoBean.setUserId(mUserId);
        fileApporveDaoBean.setTitle(titleEdit.getText().toString());
        fileApporveDaoBean.setTypeName(leiXingTv.getText().toString());
        fileApporveDaoBean.setDanWeiName(danWeiEdit.getText().toString());
        fileApporveDaoBean.setLaiWenHao(numEdit.getText().toString());
        fileApporveDaoBean.setBanWenBianHao(bianHaoEdit.getText().toString());
        fileApporveDaoBean.setShouWenDate(dateTv.getText().toString());
        fileApporveDaoBean.setShiXianDate(shiXianTv.getText().toString());
        fileApporveDaoBean.setJinJiChengDu(jinJiTv.getText().toString());
        fileApporveDaoBean.setMiJi(miMiTv.getText().toString());
        fileApporveDaoBean.setChengBanPeopleList(chengBanPeopleData);

        List<FileApporveDaoBean> fileApporveDaoBeanList = SQLiteTableUtil.queryFileApprove(mUserId);
        if (fileApporveDaoBeanList != null && fileApporveDaoBeanList.size() > 0){
            SQLiteTableUtil.updateFileApprove(fileApporveDaoBean);
        }else {
            SQLiteTableUtil.insertFileApprove(fileApporveDaoBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in syncContentView.
        unregisterReceiver(myReceiver);
    }
}
