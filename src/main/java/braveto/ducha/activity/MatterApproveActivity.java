/*
 * Shows a paged list of approval items for the logged-in user, fetched by POSTing a JSON query to
 * the matter-approve endpoint. The list type in each query depends on the user: organizer staff
 * get type "1" with the tab bar hidden, while others start on type "2" and switch between "2" and
 * "3" with the two tabs. Pull-to-refresh, a tab change and each resume reset the page to 1 and
 * call getApplyedPage, while load-more advances it. The reply either replaces or extends the
 * shared data list behind the adapter. Tapping a row opens the task detail screen with that row's
 * identifiers and the current list type.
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
import braveto.ducha.adapter.MatterApproveAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.MatterApproveBean;
import braveto.ducha.entity.MatterApproveEntity;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 事项审批界面
 */

public class MatterApproveActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    /**
     * Created on the first non-empty reply and reused after that; it holds the same data list, so
     * rows change by clearing or extending data and then calling notifyDataSetChanged.
     */
    private MatterApproveAdapter matterApproveAdapter;

    private String mmId = "";
    private String workId = "";
    /**
     * Page currently requested, starting at 1; it is raised before a load-more request and stepped
     * back when that request fails or a later page comes back empty.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    /**
     * Query type sent to the server and handed on to the adapter and the detail screen: "1" for
     * organizer staff, "2" for the pending tab and "3" for the approved tab.
     */
    String listType = "";
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;
    /**
     * Stays false when no login user is stored, which puts the screen in the tabbed mode.
     */
    boolean organizerStaff = false;
    LoginBeanData.LoginData.LoginUser loginUser;
    /**
     * Backing list shared with the adapter; it is cleared and extended in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<MatterApproveBean.MatterApproveData> data = new ArrayList<>();

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_matter_approve;
    }

    @Override
    protected void syncContentView() {
        BaseApplication.getInstance().joinTaskStack(this);
        titleTv.setText("事项审批");
        // loginUser may be null; the query then carries an empty user id and the user is treated
        // as non-staff.
        loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null) {
            organizerStaff = loginUser.isOrganizerStaff();
        }
        if (organizerStaff) {
            listType = "1";
            mTabLayout.setVisibility(View.GONE);
        } else {
            listType = "2";
            mTabLayout.setVisibility(View.VISIBLE);
        }
        // Both tabs are added even for organizer staff, whose tab bar is hidden, so only non-staff
        // users can switch between types "2" and "3".
        String[] titles = new String[]{"待审批", "已审批"};
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: with page 1 shown this asks for page 2; if that reply is empty or the
                // request fails, pageNo returns to 1.
                pageNo = pageNo + 1;
                getApplyedPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // Clearing and notifying empties the rows at once; the page-1 reply also clears
                // data before adding, so rows are not doubled.
                data.clear();
                if (null != matterApproveAdapter) {
                    matterApproveAdapter.notifyDataSetChanged();
                }
                getApplyedPage();
            }
        });
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab clears the rows and restarts at page 1 with its own list type;
                // onTabReselected does nothing, so tapping the current tab does not reload.
                switch (tab.getPosition()) {
                    case 0:
                        data.clear();
                        if (null != matterApproveAdapter) {
                            matterApproveAdapter.notifyDataSetChanged();
                        }
                        pageNo = 1;
                        listType = "2";
                        getApplyedPage();
                        break;
                    case 1:
                        data.clear();
                        if (null != matterApproveAdapter) {
                            matterApproveAdapter.notifyDataSetChanged();
                        }
                        pageNo = 1;
                        listType = "3";
                        getApplyedPage();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into data, which matches the adapter's rows because
                // both use the same list; the fixed value "Down" is passed as fromString.
                startActivity(new Intent(MatterApproveActivity.this, TaskDetailsActivity.class)
                        .putExtra("id", data.get(position).getBaseWorkId()).putExtra("fromString", "Down")
                        .putExtra("workId", data.get(position).getWorkLineId()).putExtra("listType", listType)
                        .putExtra("businessKey", data.get(position).getBusinessKey())
                        .putExtra("processInstanceId", data.get(position).getProcessInstanceId())
                        .putExtra("taskId", data.get(position).getTaskId())
                        .putExtra("workLineId", data.get(position).getWorkLineId())
                        .putExtra("processStatus", data.get(position).getProcessStatus())
                        .putExtra("upReportId", data.get(position).getUpReportId()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 with the current list type, and the page-1
        // reply replaces the rows.
        pageNo = 1;
        getApplyedPage();
    }

    /**
     * Builds the query from listType, pageNo, the page size of 10 and the user id (empty when no
     * user is logged in), serializes it with Gson and posts it as UTF-8 JSON; the loading dialog
     * is shown first and dismissed in both callbacks.
     */
    private void getApplyedPage() {
        mDialog.show();
        String userId = "";
        if (null != loginUser) {
            userId = loginUser.getId();
        }
        MatterApproveEntity matterApproveEntity = new MatterApproveEntity(listType, pageNo, pageSize, userId);
        Gson gson = new Gson();
        String json = gson.toJson(matterApproveEntity);
        OkHttpUtils.postString().url(Constants.matter_approve_page)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mDialog.dismiss();
                ToastUtil.warning(MatterApproveActivity.this, "网络异常!");
                // Both the refresh and the load-more indicators are finished here and in the reply.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Only load-more raises pageNo above 1, so this undoes that step; a failed page-1
                // request leaves it at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                Log.i("MatterApproveActivity", "getApplyedPage_response>>>>>>>>>>>" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                mDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Log.i("MatterApproveActivity", "getApplyedPage_response>>>>>>>>>>>" + response);
                // Status 200 with rows shows the list; 200 with no rows shows the empty view on
                // page 1 or reports no more data on later pages; 401 signs the user out; any other
                // status only ends the indicators.
                MatterApproveBean matterApproveBean = GsonUtil.getMyJson(response, MatterApproveBean.class);
                if (matterApproveBean.getStatus() == 200) {
                    if (matterApproveBean.getData().size() > 0) {
                        mListView.setVisibility(View.VISIBLE);
                        noInfoLayout.setVisibility(View.GONE);
                        // Page 1 replaces the rows, since onResume reloads without clearing first;
                        // later pages append.
                        if (1 == pageNo) {
                            data.clear();
                        }
                        data.addAll(matterApproveBean.getData());
                        if (null == matterApproveAdapter) {
                            matterApproveAdapter = new MatterApproveAdapter(MatterApproveActivity.this, data, listType);
                            mListView.setAdapter(matterApproveAdapter);
                        } else {
                            // The existing adapter gets the current list type because tab changes
                            // reuse it.
                            matterApproveAdapter.setListType(listType);
                            matterApproveAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (pageNo == 1) {
                            mListView.setVisibility(View.GONE);
                            noInfoLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Example: page 3 returns no rows, so pageNo falls back to 2 and the
                            // next load-more asks for page 3 again.
                            pageNo--;
                            ToastUtil.warning(MatterApproveActivity.this, "没有更多数据了!");
                        }
                    }
                } else if (matterApproveBean.getStatus() == 401) {
                    ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                    // Session expired: the user is signed out through the application context.
                    Tools.signOutFromMain(getApplicationContext());
                }
            }
        });
    }

    @OnClick(R.id.backLayout)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }
}
