/*
 * Shows the approval history of one process instance. The id comes from the "processInstanceId"
 * extra, and a GET to the process info endpoint returns a list. That list fills a ListView, or a
 * placeholder when it is empty. The screen reuses the details layout under a different title. A
 * 401 status signs the user out, and a network error shows the placeholder.
 */
package braveto.ducha.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.adapter.ApprovalOpinionsAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.ApprovalOpinionsBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class ApprovalOpinionsActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;


    /**
     * Empty until syncContentView reads the extra; getData sends it as the query parameter.
     */
    String processInstanceId = "";
    /**
     * Built on the first non-empty list and reused for later responses.
     */
    ApprovalOpinionsAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_approve_detial;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "提交中...");
    }
    @Override
    protected void syncContentView() {
        titleTv.setText("审批详情");
        processInstanceId = getIntent().getStringExtra("processInstanceId");
        getData();
    }

    /**
     * Sends one GET and routes the reply by the status of the parsed ApprovalOpinionsBean.
     */
    private void getData() {
        OkHttpUtils
                .get()
                .url(Constants.process_task_processInfo)
                .addParams("processInstanceId", processInstanceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed first, before parsing, so the dialog closes even if the
                        // handling below fails.
                        mDialog.dismiss();
                        Log.i("ChooseDepartment", "response>>>>>>>>>>>" + response);
                        ApprovalOpinionsBean myJson = GsonUtil.getMyJson(response, ApprovalOpinionsBean.class);
                        // The list is read before the status check, but only the 200 branch uses
                        // it.
                        List<ApprovalOpinionsBean.ApprovalOpinionsData> data = myJson.getData();
                        int status = myJson.getStatus();
                        if (status == 200) {
                            // Example: a list of 3 entries shows the ListView; a list of 0 hides
                            // it and shows noInfoLayout.
                            if (data.size() > 0) {
                                mListView.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                                if (adapter == null) {
                                    adapter = new ApprovalOpinionsAdapter(ApprovalOpinionsActivity.this, data);
                                    mListView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                mListView.setVisibility(View.GONE);
                                noInfoLayout.setVisibility(View.VISIBLE);
                            }
                        }else if (myJson.getStatus() == 401) {
                            ToastUtil.warning(ApprovalOpinionsActivity.this, getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(ApprovalOpinionsActivity.this);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("ChooseDepartment", "error>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(ApprovalOpinionsActivity.this, "网络异常!");
                        // A network error switches to the placeholder, so no earlier list stays
                        // visible.
                        mListView.setVisibility(View.GONE);
                        noInfoLayout.setVisibility(View.VISIBLE);
                        mDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.backLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                lostFocus();
                finish();
                break;
        }
    }
}
