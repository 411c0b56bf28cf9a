/*
 * Lets the user submit a closing text for an approval item, either as a cancellation or a
 * completion depending on the "mStatus" extra. The base class hooks supply the layout id, the
 * loading dialog and the immersion bar. syncContentView reads the item ids from the intent and
 * adjusts the title, hint and button text. Commit shows the dialog and posts the ids, typed text
 * and status as JSON. A 200 reply shows success, broadcasts "commit_approve_url" and closes the
 * screen, while a 401 reply signs the user out.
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
import braveto.ducha.entity.FinishFileApproveBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class FinishFileApproveActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.commitBtn)
    Button commitBtn;
    @BindView(R.id.contentEt)
    EditText contentEt;

    /**
     * Filled from the intent in syncContentView and sent unchanged with the request.
     */
    private String mId = "", mWorkLineId = "", mStatus = "";

    @Override
    protected int setContentViewId() {
        return R.layout.activity_finish_file_approve;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
    }

    @Override
    protected void syncContentView() {
        mStatus = getIntent().getStringExtra("mStatus");
        mId = getIntent().getStringExtra("id");
        mWorkLineId = getIntent().getStringExtra("workLineId");
        // The mStatus extra is expected to be set. "chexiao" only changes the title, while
        // "banjie" also changes the hint and the button text. Any other value leaves titleStr
        // empty.
        if (mStatus.equals("chexiao")) {
            titleStr = "撤销";
        } else if (mStatus.equals("banjie")) {
            titleStr = "办理";
            contentEt.setHint("请输入办理结果");
            commitBtn.setText("完成");
        }

        titleTv.setText(titleStr);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @OnClick({R.id.backLayout, R.id.commitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                lostFocus();
                finish();
                break;
            case R.id.commitBtn:
                cheXiaoApprove();
                break;
        }
    }

    private void cheXiaoApprove() {
        // The dialog is dismissed in both callbacks, whether the reply parses or not.
        mDialog.show();
        FinishFileApproveBean finishFileApproveBean = new FinishFileApproveBean(mId, mWorkLineId,
                contentEt.getText().toString(), mStatus);
        // Gson turns the bean into the JSON body, carrying the id, workLineId, the text typed in
        // contentEt and the status string such as "banjie".
        String requestParams = new Gson().toJson(finishFileApproveBean);
        Log.i("cheXiaoApprove", "requestParams>>>>>>>>" + requestParams);

        OkHttpUtils
                .postString().url(Constants.approve_finish_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("cheXiaoApprove", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(FinishFileApproveActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cheXiaoApprove", "response>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when status is absent, which matches neither
                            // branch, so such a reply only closes the dialog.
                            int status = jsonObject.optInt("status");
                            if (status == 200) {
                                ToastUtil.warning(FinishFileApproveActivity.this, titleStr + "成功!");
                                FinishFileApproveActivity.this
                                        .sendBroadcast(new Intent("commit_approve_url"));
                                finish();
                            } else if (status == 401) {
                                ToastUtil.warning(getApplicationContext(),
                                        getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(getApplicationContext());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(FinishFileApproveActivity.this, titleStr + "失败!");
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Starts empty and is set in syncContentView. It is reused in the success toast, which for
     * "chexiao" reads "撤销成功!".
     */
    private String titleStr = "";
}
