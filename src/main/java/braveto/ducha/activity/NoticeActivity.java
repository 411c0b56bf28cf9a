/*
 * Shows notices as a paged RecyclerView list, asking for 15 items per page by POSTing a JSON query
 * to the notice endpoint. A page-1 reply replaces the list and builds a new adapter, or shows the
 * empty view and removes the adapter when there are no items; later pages append to the list the
 * existing adapter holds. Pull-to-refresh resets to page 1 and load-more steps the page up, and
 * the reply or error ends the matching indicator. The loading dialog is shown only until the first
 * reply or error arrives, and tapping an item opens its details by id.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import braveto.ducha.adapter.NoticeInfoAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.NoticeDataBean;
import braveto.ducha.entity.NoticeInfoBean;
import braveto.ducha.inter_face.OnClickLearnItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 通知公告界面
 */

public class NoticeActivity extends BaseActivity implements OnClickLearnItemListener {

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

    //当前页码
    private int pageNo = 1;
    //刷新次数
    private int refreshNum = 0;
    /**
     * Rebuilt on every page-1 reply that has items and set to null when page 1 is empty, so
     * load-more appends only while a non-empty first page is shown.
     */
    private NoticeInfoAdapter adapter;
    /**
     * Reassigned to the items of each page-1 reply, so the adapter, load-more and onClickLearnItem
     * all work on the same list.
     */
    private List<NoticeDataBean.NoticeDataItems> itemList = new ArrayList<>();

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_learn_place;
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("通知公告");

        // A RecyclerView lays out nothing without a layout manager; LinearLayoutManager gives a
        // plain vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNo++;
                syncNoticeInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                // Clearing and notifying empties the rows at once while the new page 1 loads.
                itemList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                syncNoticeInfo();
            }
        });
        // First load; refreshNum is still 0 here, so this request shows the loading dialog.
        syncNoticeInfo();
    }

    private void syncNoticeInfo() {
        // refreshNum turns 1 after any reply or error, so later refreshes and load-mores rely on
        // the refresh layout's own indicator instead of the dialog.
        if (refreshNum == 0) {
            mDialog.show();
        }
        // Query: an empty first argument, the current page as a string and a page size of "15".
        NoticeInfoBean noticeInfoBean = new NoticeInfoBean("", String.valueOf(pageNo), "15");
        Gson gson = new Gson();
        String json = gson.toJson(noticeInfoBean);

        OkHttpUtils.postString().url(Constants.notice_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.i("NoticeActivity", "response>>>>>>>>>" + response);
                refreshNum = 1;
                NoticeDataBean noticeDataBean = GsonUtil.getMyJson(response, NoticeDataBean.class);
                if (noticeDataBean.getStatus() == 200) {
                    // Page 1 replaces the list; a null or empty item list removes the adapter and
                    // shows the empty view.
                    if (pageNo == 1) {
                        //说明是第一页
                        itemList = noticeDataBean.getItems();
                        if (null != itemList && itemList.size() > 0) {
                            noInfoLayout.setVisibility(View.GONE);
                            adapter = new NoticeInfoAdapter(NoticeActivity.this, itemList, NoticeActivity.this);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            noInfoLayout.setVisibility(View.VISIBLE);
                            adapter = null;
                            mRecyclerView.setAdapter(null);
                        }
                        refreshLayout.finishRefresh();
                    } else {
                        //说明是加载更多
                        if (null != adapter) {
                            // The new page's items are added to itemList, the list the adapter was
                            // built with, and notifyDataSetChanged redraws them.
                            List<NoticeDataBean.NoticeDataItems> noticeDataItemsList = noticeDataBean.getItems();
                            if (null != noticeDataItemsList && noticeDataItemsList.size() > 0) {
                                itemList.addAll(noticeDataItemsList);
                                adapter.notifyDataSetChanged();
                            }else {
                                // The page number is stepped back here, so a further
                                // load-more asks for the same page again.
                                pageNo--;
                                ToastUtil.warning(NoticeActivity.this, "没有更多数据了!");
                            }
                        }
                        // Runs whether or not an adapter existed, so the load-more indicator stops
                        // in every 200 reply for a later page.
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    // A non-200 status ends both indicators and leaves the list and pageNo as they
                    // were.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("NoticeActivity", "error>>>>>>>>>" + e.getMessage());
                refreshNum = 1;
                // Example: load-more for page 2 fails, so pageNo returns to 1 and only the
                // load-more indicator stops; a failed page 1 shows the empty view and ends the
                // refresh indicator.
                if (pageNo == 1) {
                    noInfoLayout.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                } else {
                    pageNo--;
                    refreshLayout.finishLoadmore();
                }
                mDialog.dismiss();
                ToastUtil.warning(NoticeActivity.this, "网络异常!");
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

    @Override
    public void onClickLearnItem(int position) {
        // position comes from the adapter, which was built on itemList, so it indexes the same
        // items.
        startActivity(new Intent(this, NoticeDetailsActivity.class).putExtra("noticeId", itemList.get(position).getId()));
    }
}
