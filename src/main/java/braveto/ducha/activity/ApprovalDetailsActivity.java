/*
 * Shows the comment list of one base-work record. The record id arrives as an intent extra, and a
 * GET request fetches the record. Its comment list then fills a ListView, or a placeholder layout
 * when the list is empty. A load dialog is shown before the request and dismissed in both
 * callbacks, and a 401 status ends the session through Tools.signOutFromMain. Layout, immersion
 * bar and dialog are set up through BaseActivity hooks, so mDialog already exists when
 * syncContentView calls getData.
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
import braveto.ducha.adapter.ApprovalDetailsAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.ApprovalDetailsBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class ApprovalDetailsActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;

    /**
     * Sent as baseWorkId; empty until syncContentView reads the "id" extra.
     */
    String id = "";//根据ID获取基础工作
    /**
     * Created on the first non-empty response and reused for later ones.
     */
    ApprovalDetailsAdapter adapter;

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
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        BaseApplication.getInstance().joinTaskStack(this);
        titleTv.setText("批示详情");
        // Must run before getData, which sends this value as the query parameter.
        id = getIntent().getStringExtra("id");
        getData();
    }

    /**
     * Sends one GET with baseWorkId and routes the reply by the status field of the parsed
     * ApprovalDetailsBean.
     */
    private void getData() {
        mDialog.show();
        OkHttpUtils
                .get()
                .url(Constants.problemComplaint_findBaseWorkById)
                .addParams("baseWorkId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("FileApproveHistory", "getHistoryInfo_response>>>>>>>>>>>" + response);
                        ApprovalDetailsBean myJson = GsonUtil.getMyJson(response, ApprovalDetailsBean.class);
                        if (myJson.getStatus() == 200) {
                            List<ApprovalDetailsBean.CommentList> commentList = myJson.getData().getCommentList();
                            // An empty comment list hides the ListView and shows noInfoLayout, so
                            // the screen shows the placeholder instead of a blank list.
                            if (commentList.size() > 0) {
                                mListView.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                                // On later responses the existing adapter is only told to redraw;
                                // no new list is passed to it.
                                if (adapter == null) {
                                    adapter = new ApprovalDetailsAdapter(ApprovalDetailsActivity.this, commentList);
                                    mListView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                mListView.setVisibility(View.GONE);
                                noInfoLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (myJson.getStatus() == 401) {
                            ToastUtil.warning(ApprovalDetailsActivity.this, getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(ApprovalDetailsActivity.this);
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("FileApproveHistory", "getHistoryInfo_error>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(ApprovalDetailsActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.backLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
        }
    }
}
