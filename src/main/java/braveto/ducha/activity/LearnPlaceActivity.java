/*
 * Shows one of two paged lists, chosen by the fromString intent extra. In LearnPlace mode it posts
 * page requests for learning files, shows them in a RecyclerView and opens a preview on item
 * click. In ReportDaiBan mode it posts requests for reported to-do items, converts them into
 * NeedDoBean rows in a ListView, opens TaskDetailsActivity on click and reloads when a
 * task_operation_success broadcast arrives. Both modes share pageNo, mDialog and noInfoLayout:
 * pull-to-refresh resets to page 1 and clears the data, and load-more advances the page. Page 1
 * rebuilds the adapter, while later pages append to the existing data.
 */
package braveto.ducha.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import braveto.ducha.adapter.LearnPlaceAdapter;
import braveto.ducha.adapter.OverdueFragmentAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.LeanPlaceBean;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.entity.OverdueBean;
import braveto.ducha.entity.OverdueInfoData;
import braveto.ducha.entity.PageListBean;
import braveto.ducha.inter_face.OnClickLearnItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class LearnPlaceActivity extends BaseActivity implements OnClickLearnItemListener{
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.mListView)
    ListView mListView;

    private LearnPlaceAdapter mAdapter;
    /**
     * Backing data for the recycler view. It is replaced by the response list on page 1, grown
     * with addAll on later pages and indexed by position in onClickLearnItem.
     */
    private List<LeanPlaceBean.LeanPlaceData> leanPlaceList = new ArrayList<>();
    /**
     * Next page to request, counted from 1. Both loaders use it, and only one mode is active per
     * activity instance.
     */
    private int pageNo = 1;
    /**
     * Stays 0 until the first learn-place response arrives. While it is 0, getLearnInfo shows the
     * loading dialog; after that, the refresh header is the only indicator.
     */
    private int refreshNum = 0;
    /**
     * Mode chosen in syncContentView. It also decides in onDestroy whether the receiver must be
     * unregistered.
     */
    private String fromStr = "";
    /**
     * Rows of the report list. setNewInfo accumulates them across pages, and they are cleared on
     * refresh or broadcast; ListView positions index into this list directly.
     */
    private List<NeedDoBean> needDoBeans = new ArrayList<>();
    private OverdueFragmentAdapter overdueFragmentAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_learn_place;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "加载中...");
    }

    @Override
    protected void syncContentView() {
        // The title, visible layout, receiver registration and first load all branch on this
        // value. Any other value sets no title and starts no load.
        fromStr = getIntent().getStringExtra("fromString");
        if(fromStr.equals("LearnPlace")){
            titleTv.setText(Constants.workStr4);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout2.setVisibility(View.GONE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }else if(fromStr.equals("ReportDaiBan")){
            titleTv.setText("上报待办");
            refreshLayout.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.VISIBLE);
            // Registered only in this mode, matching the conditional unregister in onDestroy,
            // because unregistering a receiver that was never registered throws.
            registerReceiver(mReceiver, new IntentFilter("task_operation_success"));
        }

        // Both listeners are attached in either mode; each one drives only its own loader and its
        // own list.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more just advances the page. An empty response for that page is reported
                // with a no-more-data warning.
                pageNo++;
                getLearnInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and empties the list, so the response replaces the
                // data instead of appending to it.
                pageNo = 1;
                leanPlaceList.clear();
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                getLearnInfo();
            }
        });
        refreshLayout2.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getReportDaiBanInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                needDoBeans.clear();
                if(overdueFragmentAdapter != null){
                    overdueFragmentAdapter.notifyDataSetChanged();
                }
                getReportDaiBanInfo();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                needDoBeans.get(position).getId();
                String workId = needDoBeans.get(position).getWorkId();
                // The same workId is sent under both the id and workId keys, and fromString is set
                // to Report.
                startActivity(new Intent(LearnPlaceActivity.this, TaskDetailsActivity.class)
                        .putExtra("id",workId)
                        .putExtra("workId",workId)
                        .putExtra("fromString","Report")
                );
            }
        });

        // The initial load requests page 1. mDialog must already exist at this point, because both
        // loaders call show on it.
        if(fromStr.equals("LearnPlace")){
            getLearnInfo();
        }else if(fromStr.equals("ReportDaiBan")){
            getReportDaiBanInfo();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .barColor(R.color.colorPrimary)
                .init();
    }

    private void getLearnInfo() {
        if(refreshNum == 0){
            mDialog.show();
        }
        // Page size is fixed at 10. For example, after two load-mores pageNo is 3, and the body
        // asks for page "3" of size "10".
        PageListBean pageListBean = new PageListBean(String.valueOf(pageNo), "10");
        Gson gson = new Gson();
        String json = gson.toJson(pageListBean);
        OkHttpUtils.postString().
                url(Constants.learn_place_url).
                mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Set on any response, so a non-200 status also stops the dialog on later
                        // requests. onError leaves it unchanged.
                        refreshNum = 1;
                        Log.i("LearnPlaceActivity", "response>>>>>>>>>>" + response);
                        LeanPlaceBean leanPlaceBean = GsonUtil.getMyJson(response, LeanPlaceBean.class);
                        int status = leanPlaceBean.getStatus();
                        // Only 200 updates the list and 401 signs out. Any other status just stops
                        // the indicator, dismisses the dialog and leaves the list as it was.
                        if (status == 200) {
                            if(pageNo == 1){
                                // Page 1 adopts the response list object itself and builds a new
                                // adapter on it. Later pages append into that same list before
                                // notifying the adapter.
                                leanPlaceList = leanPlaceBean.getData();
                                if(leanPlaceList != null && leanPlaceList.size() > 0){
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noInfoLayout.setVisibility(View.GONE);
                                    mAdapter = new LearnPlaceAdapter(LearnPlaceActivity.this, leanPlaceList, LearnPlaceActivity.this);
                                    mRecyclerView.setAdapter(mAdapter);
                                }else{
                                    refreshLayout.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.finishRefresh();
                            }else{
                                List<LeanPlaceBean.LeanPlaceData> data = leanPlaceBean.getData();
                                if(data != null && data.size() > 0){
                                    leanPlaceList.addAll(data);
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    ToastUtil.warning(LearnPlaceActivity.this,"没有更多数据了!");
                                }
                                refreshLayout.finishLoadmore();
                            }
                        }else if(status == 401){
                            ToastUtil.warning(LearnPlaceActivity.this,
                                    getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(LearnPlaceActivity.this);
                        }else{
                            if(pageNo == 1){
                                refreshLayout.finishRefresh();
                            }else{
                                refreshLayout.finishLoadmore();
                            }
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("LearnPlaceActivity", "error>>>>>>>>>>" + e.getMessage());
                        // Any failure, including a load-more one, hides the list and shows the
                        // empty view.
                        refreshLayout.setVisibility(View.GONE);
                        noInfoLayout.setVisibility(View.VISIBLE);
                        // pageNo tells which gesture started the request, so the matching finish
                        // call stops the right indicator.
                        if(pageNo == 1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadmore();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    private void getReportDaiBanInfo() {
        // Unlike getLearnInfo, this always shows the dialog, including on pull-to-refresh and
        // load-more.
        mDialog.show();
        // Requests 15 items per page of the report kind.
        OverdueBean overdueBean = new OverdueBean(String.valueOf(pageNo), "15", "report", "");
        Gson gson = new Gson();
        String json = gson.toJson(overdueBean);
        OkHttpUtils.postString().
                url(Constants.need_todo_url2)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getReportDaiBanInfo", "__response>>>>>>>>" + response);
                        OverdueInfoData overdueInfoData = GsonUtil.getMyJson(response, OverdueInfoData.class);
                        // Only 401 is singled out; every other status is treated as data, so a
                        // null data list takes the empty path below.
                        if(overdueInfoData.getStatus() == 401){
                            ToastUtil.warning(LearnPlaceActivity.this,getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(LearnPlaceActivity.this);
                        }else{
                            List<OverdueInfoData.OverdueData> dataList = overdueInfoData.getData();
                            // Rows are appended to needDoBeans before the page check. Page 1
                            // therefore builds the adapter over an already filled list, and later
                            // pages only need a notify. For example, page 1 with 15 items leaves
                            // 15 rows, and a page 2 with 4 items makes 19 before
                            // notifyDataSetChanged.
                            setNewInfo(dataList);
                            if(pageNo == 1){
                                if(dataList != null && dataList.size() > 0){
                                    refreshLayout2.setVisibility(View.VISIBLE);
                                    noInfoLayout.setVisibility(View.GONE);
                                    overdueFragmentAdapter = new OverdueFragmentAdapter(LearnPlaceActivity.this, needDoBeans, "");
                                    mListView.setAdapter(overdueFragmentAdapter);
                                }else{
                                    refreshLayout2.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                }
                                refreshLayout2.finishRefresh();
                            }else{
                                if(dataList != null && dataList.size() > 0){
                                    if(overdueFragmentAdapter != null){
                                        overdueFragmentAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    ToastUtil.warning(LearnPlaceActivity.this,"没有更多数据了!");
                                }
                                refreshLayout2.finishLoadmore();
                            }
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        noInfoLayout.setVisibility(View.VISIBLE);
                        refreshLayout2.setVisibility(View.GONE);
                        if(pageNo == 1){
                            refreshLayout2.finishRefresh();
                        }else{
                            refreshLayout2.finishLoadmore();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Copies id, workId, title, create time, label as content type, result, status, urgency and
     * extension into a new NeedDoBean for each item, then appends it. Null or empty input adds
     * nothing, and existing rows are never removed here.
     */
    private void setNewInfo(List<OverdueInfoData.OverdueData> dataList) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i <dataList.size(); i++) {
                NeedDoBean needDoBean = new NeedDoBean();
                needDoBean.setId(dataList.get(i).getId());
                needDoBean.setWorkId(dataList.get(i).getWorkId());
                needDoBean.setTitleName(dataList.get(i).getTitle());
                needDoBean.setCreateTime(dataList.get(i).getCreateTime());
                needDoBean.setContentType(dataList.get(i).getLabel());
                needDoBean.setResult(dataList.get(i).getResult());
                needDoBean.setStatus(dataList.get(i).getStatus());
                needDoBean.setUrgent(dataList.get(i).getUrgent());
                needDoBean.setExtension(dataList.get(i).getExtension());
                needDoBeans.add(needDoBean);
            }
        }
    }

    /**
     * Bound to backLayout; the only handled id closes the activity.
     */
    @OnClick(R.id.backLayout)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backLayout:
                finish();
                break;
        }
    }

    @Override
    public void onClickLearnItem(int position) {
        // position indexes leanPlaceList, the list the adapter was built over, so the two must
        // stay in step.
        String fileName = leanPlaceList.get(position).getFileName();
        String bosKey = leanPlaceList.get(position).getBosKey();
        Log.i("LearnPlaceActivity", "onClick_fileName>>>>>>>>>>" + fileName);
        Log.i("LearnPlaceActivity", "onClick_BosKey>>>>>>>>>>" + bosKey);
        // A file is previewed only when it has a non-empty bosKey, with filePath left empty and
        // fileFrom set to server. Otherwise a file-missing warning is shown.
        if(bosKey != null && !bosKey.equals("")){
            startActivity(new Intent(LearnPlaceActivity.this, PreviewFileActivity.class)
                    .putExtra("filePath", "")
                    .putExtra("fileName", fileName)
                    .putExtra("bosKey", bosKey)
                    .putExtra("fileFrom", "server")
            );
        }else{
            ToastUtil.warning(this,"文件丢失!");
        }
    }

    /**
     * Reloads the report list from page 1 when a task_operation_success broadcast arrives. A null
     * intent or a null action is ignored.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                if(intent.getAction() != null){
                    if(intent.getAction().equals("task_operation_success")){
                        pageNo = 1;
                        needDoBeans.clear();
                        getReportDaiBanInfo();
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same condition as the register call, so the receiver is unregistered exactly
        // when it was registered.
        if(fromStr.equals("ReportDaiBan")){
            unregisterReceiver(mReceiver);
        }
    }
}
