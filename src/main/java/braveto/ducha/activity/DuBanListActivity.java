/*
 * Lists supervision items page by page from a JSON POST, filtered by the status and time range
 * passed in the intent. syncContentView reads those extras and fetches the first page. It wires
 * pull-to-refresh to reset pageNo to 1 and load-more to increment it, and both call getDuBanList.
 * The response handler uses pageNo to decide whether to replace the list or append to it. items is
 * shared by that handler, the adapter and the row click listener, which opens TaskDetailsActivity
 * for the tapped item's id.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.DuBanListAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.DuBanListBean;
import braveto.ducha.entity.DuBanListEntity;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class DuBanListActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.searchIv)
    ImageView searchIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;

    /**
     * pageNo is the only state that tells the response handler whether this is a fresh load (1) or
     * an appended page.
     */
    private int pageNo = 1; // 页码
    private int status; // 督办状态
    private String startTime;
    private String endTime;
    private List<DuBanListEntity.DuBanListData.DuBanListItems> items;
    private DuBanListAdapter duBanListAdapter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary)
                .init();
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(DuBanListActivity.this, "加载中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_duban_list;
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("督办统计");
        searchIv.setVisibility(View.VISIBLE);
        // status defaults to 0 when the extra is missing. startTime and endTime are then null and
        // are passed to the request as they are.
        status = getIntent().getIntExtra("status", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        getDuBanList();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getDuBanList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getDuBanList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long l) {
                // position indexes items directly, which matches the rows because the adapter was
                // built from the same list. Every row opens the details screen with fromString
                // "Down".
                String mId = items.get(position).getId();
                Log.i("DuBanListActivity", "mId>>>>>>>>>>>" + mId);
                Log.i("DuBanListActivity", "mType>>>>>>>>>>>" + items.get(position).getType());
                startActivity(new Intent(DuBanListActivity.this, TaskDetailsActivity.class)
                        .putExtra("id", mId)
                        .putExtra("fromString", "Down"));
            }
        });
    }

    private void getDuBanList() {
        mDialog.show();
        // The page size is fixed at 10. For example, after three load-more pulls the request asks
        // for pageNo 4 with size 10.
        DuBanListBean duBanListBean = new DuBanListBean(
                pageNo, 10, status, startTime, endTime);
        String gsonString = new Gson().toJson(duBanListBean);
        Log.i("DuBanListActivity", "requestParams>>>>>>>>>>" + gsonString);
        OkHttpUtils
                .postString()
                .url(Constants.duban_list_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("DuBanListActivity", "response>>>>>>>>>>" + response);
                        DuBanListEntity entity = GsonUtil
                                .getMyJson(response, DuBanListEntity.class);
                        // Page 1 replaces items and creates a new adapter, so a refresh discards
                        // everything loaded before. An empty first page shows noInfoLayout instead
                        // of the list.
                        if (pageNo == 1) {
                            items = entity.getData().getItems();
                            if (items != null && items.size() > 0) {
                                noInfoLayout.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                duBanListAdapter = new DuBanListAdapter(DuBanListActivity.this, items);
                                mListView.setAdapter(duBanListAdapter);
                            } else {
                                noInfoLayout.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                duBanListAdapter = null;
                            }
                            // finishRefresh here and finishLoadmore below each stop the gesture
                            // that started this load.
                            refreshLayout.finishRefresh();
                        } else {
                            // Later pages are appended to the same items list the adapter was
                            // built with, and notifyDataSetChanged then redraws it. An empty page
                            // only shows the no-more-data toast.
                            List<DuBanListEntity.DuBanListData.DuBanListItems> moreItems = entity.getData().getItems();
                            if (moreItems != null && moreItems.size() > 0) {
                                if (items == null) {
                                    items = moreItems;
                                } else {
                                    items.addAll(moreItems);
                                }
                                if (duBanListAdapter == null) {
                                    noInfoLayout.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    duBanListAdapter = new DuBanListAdapter(DuBanListActivity.this, items);
                                    mListView.setAdapter(duBanListAdapter);
                                } else {
                                    duBanListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ToastUtil.warning(DuBanListActivity.this, "没有更多数据了!");
                            }
                            refreshLayout.finishLoadmore();
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("DuBanListActivity", "error>>>>>>>>>>" + e.getMessage());
                        // On error the gesture is finished, a load-more keeps its page number,
                        // and the loading dialog is closed.
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            pageNo--;
                            refreshLayout.finishLoadmore();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.backLayout, R.id.searchIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.searchIv:
                // Opens the search screen without passing the current filters.
                startActivity(new Intent(DuBanListActivity.this, DuChaSearchActivity.class));
                break;
        }
    }
}
