/*
 * Lists leader instructions for the logged-in staff member page by page and opens task details for
 * a tapped row. syncContentView hides the tab bar, makes the first request through getData and
 * wires up pull-to-refresh and load-more. Every successful non-empty reply appends to data; the
 * adapter is created on the first such reply and afterwards is only notified. pageNo is raised
 * before each load-more and stepped back when a later page fails or comes back empty, and status
 * 401 signs the user out.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.LeaderInstructionAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LeaderInstructionBean;
import braveto.ducha.entity.LeaderInstructionsEntity;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class LeaderInstructionsActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    /**
     * Read once in syncContentView. Its id is the staff id sent with each request, and an empty id
     * is sent when no user is logged in.
     */
    LoginBeanData.LoginData.LoginUser loginUser;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mListView)
    ListView mListView;

    private LeaderInstructionAdapter leaderInstructionAdapter;

    private String mmId = "",workId = "";
    private int pageNo = 1;
    private int pageSize = 10;

    String listType = "";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;

    boolean organizerStaff = false;

    /**
     * Rows shown by the adapter. Only refresh clears this list; otherwise it grows in place, which
     * is why an adapter that already exists only needs a notify.
     */
    private List<LeaderInstructionBean.LeaderInstructionData> data = new ArrayList<>();


    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        BaseApplication.getInstance().joinTaskStack(this);
        titleTv.setText("领导批示");

        loginUser = BaseApplication.getInstance().getLoginUser();
        mTabLayout.setVisibility(View.GONE);

        getData();

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNo += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties data before the request, so a first page that fails leaves the
                // table blank, and an empty first page shows the empty-state layout.
                pageNo = 1;
                data.clear();
                if (leaderInstructionAdapter != null) {
                    leaderInstructionAdapter.notifyDataSetChanged();
                }
                getData();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data directly, so data has to match what the adapter shows. The
                // base work id is sent both as "id" and as "workId".
                startActivity(new Intent(LeaderInstructionsActivity.this,TaskDetailsActivity.class)
                        .putExtra("id",data.get(position).getBaseWorkId())
                        .putExtra("dataId",data.get(position).getId())
                        .putExtra("workId",data.get(position).getBaseWorkId())
                        .putExtra("fromString","Down")
                        .putExtra("listType","0")
                        .putExtra("lingdao","pishi"));
            }
        });
    }

    /**
     * Builds the request from pageNo, pageSize and the staff id and posts it as JSON to the
     * comment page endpoint. The load dialog stays up until a callback dismisses it.
     */
    private void getData() {
        mDialog.show();
        String staffId = "";
        if (loginUser != null) {
            staffId = loginUser.getId();
        }

        LeaderInstructionsEntity createEntity = new LeaderInstructionsEntity(pageNo, pageSize, staffId);
        Gson gson = new Gson();
        String s = gson.toJson(createEntity);
        OkHttpUtils.postString()
                .url(Constants.problemComplaint_comment_page)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialog.dismiss();
                        ToastUtil.warning(LeaderInstructionsActivity.this, "网络异常!");
                        // Only later pages roll back: a failed page 3 sets pageNo to 2, so the
                        // next load-more asks for page 3 again, while page 1 stays 1.
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        // Both the refresh and load-more indicators are finished here, on error
                        // and on success.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();

                        Log.i("MatterApproveActivity", "getApplyedPage_response>>>>>>>>>>>" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mDialog.dismiss();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        Log.i("MatterApproveActivity", "getApplyedPage_response>>>>>>>>>>>" + response);
                        LeaderInstructionBean leaderInstructionBean = GsonUtil.getMyJson(response, LeaderInstructionBean.class);
                        // Any status other than 200 and 401 leaves both the list and pageNo
                        // unchanged.
                        if (leaderInstructionBean.getStatus() == 200) {
                            if (leaderInstructionBean.getData().size() > 0) {
                                mListView.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                                data.addAll(leaderInstructionBean.getData());
                                // The adapter is built over the data list itself, so the addAll
                                // above is visible to it and later replies only need a notify.
                                if (leaderInstructionAdapter == null) {
                                    leaderInstructionAdapter = new LeaderInstructionAdapter(LeaderInstructionsActivity.this, data);
                                    mListView.setAdapter(leaderInstructionAdapter);
                                } else {
                                    leaderInstructionAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty first page shows the empty-state layout. An empty later
                                // page undoes the load-more increment and warns that there is no
                                // more data.
                                if (pageNo == 1) {
                                    mListView.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                } else {
                                    pageNo -= 1;
                                    ToastUtil.warning(LeaderInstructionsActivity.this, "没有更多数据了!");
                                }
                            }
                        } else if (leaderInstructionBean.getStatus() == 401) {
                            // The application context is used for both the warning and the
                            // sign-out.
                            ToastUtil.warning(LeaderInstructionsActivity.this.getApplicationContext(),
                                    getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(LeaderInstructionsActivity.this.getApplicationContext());
                        }
                    }
                });

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected int setContentViewId() {
        // Reuses the activity_matter_approve layout, whose tab bar syncContentView hides.
        return R.layout.activity_matter_approve;
    }

    /**
     * Only the back button is bound, and it closes the screen.
     */
    @OnClick({R.id.backLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
        }
    }


}
