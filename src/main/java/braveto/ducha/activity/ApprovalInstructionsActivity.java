/*
 * Lets the user enter an approve or reject opinion for a workflow task and submit it. The title
 * passed as "mName" decides the mode: "通过" selects the apply endpoint and its hint, and "驳回"
 * selects the back endpoint and its hint. The task identifiers arrive as intent extras. They are
 * packed with the typed comment into a TaskOperationBean and posted as a JSON body. Any server
 * reply sets a result and closes the screen, while a network error keeps it open.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.TaskOperationBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class ApprovalInstructionsActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.commitBtn)
    Button commitBtn;

    /**
     * These fields start empty and are replaced by the matching intent extras; a missing extra
     * leaves the field null.
     */
    private String businessKey = "";//上报中businessKey
    private String comment = "";//评论 处理意见
    private String processInstanceId = "";//流程实例Id
    private String taskId = "";//用户任务Id
    private String upReportId = "";//上报中主键
    private String workLineId = "";//任务下发中主键
    /**
     * Holds the mode text, which drives both the hint here and the endpoint in processTask.
     */
    private String titleName = "";
    private String userId = "";

    @Override
    protected int setContentViewId() {
        return R.layout.activity_pishi_shenpi;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected void initLoadDialog() {
        // Created here but shown only when the commit button is pressed.
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
    }

    @Override
    protected void syncContentView() {
        Intent intent = getIntent();
        titleName = intent.getStringExtra("mName");
        titleTv.setText(titleName);
        businessKey = intent.getStringExtra("businessKey");
        comment = intent.getStringExtra("comment");
        processInstanceId = intent.getStringExtra("processInstanceId");
        taskId = intent.getStringExtra("taskId");
        upReportId = intent.getStringExtra("upReportId");
        workLineId = intent.getStringExtra("workLineId");

        // userId stays empty when no user is logged in.
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if(loginUser != null){
            userId = loginUser.getId();
        }
        // A title other than these two keeps the layout's default hint.
        if ("通过".equals(titleName)) {
            contentEt.setHint("请输入通过意见");
        } else if ("驳回".equals(titleName)) {
            contentEt.setHint("请输入驳回意见");
        }
    }

    @OnClick({R.id.backLayout, R.id.commitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                lostFocus();
                finish();
                break;
            case R.id.commitBtn:
                // The trimmed text replaces any comment passed in the intent; an empty field sends
                // an empty comment.
                comment = contentEt.getText().toString().trim();
                mDialog.show();
                processTask();                  //处理任务
                break;
        }
    }

    /**
     * 处理任务
     */
    private void processTask() {
        String url = "";

        String json = "";
        TaskOperationBean mBean = new TaskOperationBean(taskId, businessKey, comment, processInstanceId, upReportId, workLineId);
        Gson gson = new Gson();
        // Gson serialises the bean's fields into the JSON body posted below.
        json = gson.toJson(mBean);
        // Same title test as the hint; for example "驳回" posts to process_task_back.
        if ("通过".equals(titleName)) {
            url = Constants.process_task_apply;
        } else if ("驳回".equals(titleName)) {
            url = Constants.process_task_back;
        }

        // Declares the posted body as UTF-8 JSON.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(mediaType)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("FinishTaskActivity", "response>>>>>>>>" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // optInt returns 0 for a missing status, which falls into the failure
                            // toast.
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("msg");
                            if (status == 200) {
                                ToastUtil.warning(ApprovalInstructionsActivity.this, "提交成功!");
                            } else {
                                ToastUtil.warning(ApprovalInstructionsActivity.this, "提交失败【" + msg + "】!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(ApprovalInstructionsActivity.this, "提交失败!");
                        }
                        mDialog.dismiss();

                        // Runs after success and failure alike: the caller receives result code 0
                        // and this screen closes.
                        Intent intent = new Intent();
                        intent.setClass(ApprovalInstructionsActivity.this, TaskDetailsActivity.class);
                        setResult(0, intent);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("FinishTaskActivity", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(ApprovalInstructionsActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }
                });
    }
}
