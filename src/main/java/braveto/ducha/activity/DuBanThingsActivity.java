/*
 * Shows a paged, pull-to-refresh list of items fetched by posting a JSON query built from the
 * current page, a fixed size of 10, and the status and time range taken from the launching intent.
 * Refresh resets pageNo to 1 and load-more increments it, and both call getDuBanThings. Its
 * callback either replaces the list and adapter (page 1) or appends to the same list and notifies
 * the adapter. pageNo, items and duBanThingsAdapter are shared between the listeners and the
 * callback, and mDialog must already exist before any fetch, since each fetch shows it.
 */
package braveto.ducha.activity;

import android.content.Intent;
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

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.DuBanThingsAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.DuBanListBean2;
import braveto.ducha.entity.DuBanListEntity2;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class DuBanThingsActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    private DuBanThingsAdapter duBanThingsAdapter;

    /**
     * The adapter is given this same list instance, so later pages are appended here in place and
     * item clicks index into it by position.
     */
    private List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items> items;

    /**
     * Page numbers start at 1; page 1 means "rebuild", and any higher value means "append".
     */
    private int pageNo = 1;
    private int status;
    private String startTime, endTime;

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "加载中...");
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("逾期事项");
        //获取Intent参数
        status = this.getIntent().getIntExtra("status", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // The first fetch runs before the refresh listener is attached, with pageNo still 1.
        getDuBanThings();
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, after the first load pageNo goes 1 → 2, so the next request asks
                // for the second page of 10.
                pageNo++;
                getDuBanThings();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the callback take the replace branch, dropping any pages
                // appended earlier.
                pageNo = 1;
                getDuBanThings();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //任务ID
                String mId = items.get(position).getId();
                Log.i("DuBanThings", "mId>>>>>>>>>>>" + mId);

                // Opens the task detail screen with the item's id and a "Down" marker in the
                // fromString extra.
                startActivity(new Intent(DuBanThingsActivity.this, TaskDetailsActivity.class).putExtra("id", mId).putExtra("fromString", "Down"));
            }
        });

    }

    private void getDuBanThings() {
        mDialog.show();
        // The request carries the current page, a size of 10, the intent's status and time range,
        // and a fixed "iosOver" value.
        DuBanListBean2 mBean = new DuBanListBean2(pageNo, 10, status, startTime, endTime, "iosOver");
        Gson gson = new Gson();
        String requestParams = gson.toJson(mBean);
        Log.i("DuBanThings", "requestParams>>>>>>>>>>" + requestParams);
        // Posts the bean as a UTF-8 JSON body and handles the reply in the StringCallback below.
        OkHttpUtils.postString()
                .url(Constants.duban_list_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("DuBanThings", "response>>>>>>>>>>" + response);
                        //json解析
                        DuBanListEntity2 mListEntity = GsonUtil.getMyJson(response, DuBanListEntity2.class);
                        List<DuBanListEntity2.DuBanListEntity2Data.DuBanListEntity2Items> item;
                        // pageNo is read when the response arrives, so the branch follows whatever
                        // value the listeners set before this request.
                        if (pageNo == 1) {
                            items = mListEntity.getData().getItems();
                            if (items != null && items.size() > 0) {
                                noInfoLayout.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                // A fresh adapter is created on each first-page load, replacing
                                // the previous one along with its list.
                                duBanThingsAdapter = new DuBanThingsAdapter(items, DuBanThingsActivity.this);
                                mListView.setAdapter(duBanThingsAdapter);
                            } else {
                                // An empty or missing first page shows the placeholder layout and
                                // hides the list.
                                noInfoLayout.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                                duBanThingsAdapter = null;
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            item = mListEntity.getData().getItems();
                            if (item != null && item.size() > 0) {
                                //添加数据
                                if (items == null) {
                                    items = item;
                                } else {
                                    items.addAll(item);
                                }
                                // Appending to the list the adapter already holds and then
                                // notifying it keeps the scroll position, unlike setting a new
                                // adapter. After an empty first page there is no adapter yet.
                                if (duBanThingsAdapter == null) {
                                    noInfoLayout.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    duBanThingsAdapter = new DuBanThingsAdapter(items, DuBanThingsActivity.this);
                                    mListView.setAdapter(duBanThingsAdapter);
                                } else {
                                    duBanThingsAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty later page only shows a warning toast; the list is left
                                // as it was.
                                ToastUtil.warning(DuBanThingsActivity.this, "没有更多数据了!");
                            }
                            refreshLayout.finishLoadmore();
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the error is logged, the gesture is finished (a
                        // failed load-more keeps its page number) and the loading dialog is hidden.
                        Log.i("DuBanThings", "error>>>>>>>>>>" + e.getMessage());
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

    @Override
    protected int setContentViewId() {
        return R.layout.activity_duban_things;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .barColor(R.color.colorPrimary)
                .init();
    }

    @OnClick({R.id.backLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            default:
                break;
        }
    }
}
