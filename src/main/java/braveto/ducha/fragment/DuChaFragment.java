/*
 * Shows the supervision ledger as a paged list. onCreateView inflates and wires the views,
 * onActivityCreated requests the first page, and pull-to-refresh or load-more fetch further pages
 * through getDuChaInfo. Each successful page is turned into NeedDoBean rows by setNewInfo and
 * appended to needDoBeans, the one list shared by the adapter and the item click handler. The
 * refresh listener and the network callbacks share pageNo and refreshNum, and the callbacks read
 * pageNo to decide whether to finish the refresh or the load-more animation. Tapping a row opens
 * TaskDetailsActivity with the row's id and a label derived from its type.
 */
package braveto.ducha.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.activity.DuChaSearchActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.adapter.OverdueFragmentAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.DuChaBean;
import braveto.ducha.entity.DuChaEntity;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.NetUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 描述:     督查台账页面
 */
public class DuChaFragment extends Fragment {
    private RelativeLayout topLayout;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noInfoLayout;
    private ListView mListView;
    /**
     * 1-based page index sent with each request. Refresh resets it to 1, load-more raises it, and
     * the callbacks read it to tell a first-page response from a later one.
     */
    private int pageNo = 1;
    /**
     * Either callback sets it to 1, so later calls still build a dialog but never show it.
     */
    private int refreshNum = 0;//只有首次加载时显示加载框
    /**
     * Created on the first non-empty page and bound to needDoBeans, so later pages only need
     * notifyDataSetChanged.
     */
    private OverdueFragmentAdapter overdueFragmentAdapter;
    /**
     * Row positions in the ListView index straight into this list, which the item click handler
     * relies on.
     */
    private List<NeedDoBean> needDoBeans = new ArrayList<>();//督查台账数据
    private LoadingDailog mDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.du_cha_fagment, container, false);
        topLayout = (RelativeLayout) view.findViewById(R.id.topLayout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        noInfoLayout = (LinearLayout) view.findViewById(R.id.noInfoLayout);
        mListView = (ListView) view.findViewById(R.id.mListView);
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.backLayout);
        ImageView searchIv = (ImageView) view.findViewById(R.id.searchIv);
        backLayout.setVisibility(View.GONE);
        searchIv.setVisibility(View.VISIBLE);
        titleTv.setText("督查台账");
        //搜索页面
        searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), DuChaSearchActivity.class));
            }
        });
        //下拉上拉
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is advanced before the request and is rolled back on error but not on an
                // empty page, so after an empty page the next load-more asks for the page after that.
                pageNo++;
                getDuChaInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and clears the list before the request, notifying the
                // adapter at once so the list shows empty until the response arrives.
                pageNo = 1;
                needDoBeans.clear();
                if (overdueFragmentAdapter != null) {
                    overdueFragmentAdapter.notifyDataSetChanged();
                }
                getDuChaInfo();
            }
        });

        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click position is used directly as an index into needDoBeans; no header rows
                // are added to this ListView.
                String mId = needDoBeans.get(position).getId();
                Log.i("DuChaFragment", "mId>>>>>>>>>>>" + mId);
                String mType = needDoBeans.get(position).getType();
                Log.i("DuChaFragment", "mType>>>>>>>>>>>" + mType);
                // Only the types "report" and "task" map to a label; any other type sends an empty
                // fromString extra.
                String mFragmentName = "";
                if (mType.equals("report")) {//工作简报页面
                    mFragmentName = "Report";
                } else if (mType.equals("task")) {//任务
                    mFragmentName = "Down";
                }
                startActivity(new Intent(getActivity(), TaskDetailsActivity.class).putExtra("id", mId).putExtra("fromString", mFragmentName));

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pushes the top bar down by the status bar height. This needs topLayout from
        // onCreateView, and the first page load follows it.
        int statusHeight = NetUtil.myStatusBarHeight(getActivity());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        params.topMargin = statusHeight;
        topLayout.setLayoutParams(params);
        getDuChaInfo();
    }

    //获取督查台账信息
    private void getDuChaInfo() {
        // A new dialog is built on every call and stored in mDialog, so the callbacks dismiss the
        // dialog of the latest request.
        mDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");
        if (refreshNum == 0) {
            mDialog.show();
        }
        // Request body: four empty strings, the current page and a page size of 15, serialized
        // with Gson.
        DuChaEntity duChaEntity = new DuChaEntity("", "", "", "", pageNo, 15);
        Gson gson = new Gson();
        String json = gson.toJson(duChaEntity);
        OkHttpUtils
                .postString()
                .url(Constants.ducha_url2)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Marks the first request as done so later calls skip showing the dialog.
                        refreshNum = 1;
                        Log.i("DuChaFragment", "error>>>>>>>>>>>" + e.getMessage());
                        // On failure the list is hidden and the empty view is shown, whatever page
                        // was asked for.
                        mListView.setVisibility(View.GONE);
                        noInfoLayout.setVisibility(View.VISIBLE);
                        // Page 1 means an initial load or a refresh, so the refresh animation is
                        // finished. Otherwise load-more is finished and pageNo steps back, so a
                        // failed page 3 leaves pageNo at 2 and the next load-more asks for 3
                        // again.
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            pageNo--;
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshNum = 1;
                        Log.i("DuChaFragment", "response>>>>>>>>>>>" + response);
                        DuChaBean duChaBean = GsonUtil.getMyJson(response, DuChaBean.class);
                        // A 401 status shows the session-expired warning and calls
                        // Tools.signOutFromMain, leaving the list unchanged.
                        if (duChaBean.getStatus() == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getActivity());
                        } else {
                            List<DuChaBean.DuChaData> list = duChaBean.getData();
                            // On a non-empty page the rows are appended, then the adapter is
                            // created on first use or notified.
                            if (list != null && list.size() > 0) {
                                mListView.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                                setNewInfo(list);//新增列表数据
                                if (overdueFragmentAdapter == null) {
                                    overdueFragmentAdapter = new OverdueFragmentAdapter(getActivity(), needDoBeans, "DuChaFragment");
                                    mListView.setAdapter(overdueFragmentAdapter);
                                } else {
                                    overdueFragmentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty first page shows the empty view. An empty later page
                                // only shows a toast and keeps the rows already loaded.
                                if (pageNo == 1) {
                                    mListView.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.warning(getActivity(), "没有更多数据了!");
                                }
                            }
                        }
                        // Runs for every status, including 401, so the pull animation is always
                        // stopped.
                        if (pageNo == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    //为列表加载数据
    private void setNewInfo(List<DuChaBean.DuChaData> list) {
        // Maps each server item to a NeedDoBean in order. startTime is also filled from
        // createTime, and label becomes contentType.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NeedDoBean bean = new NeedDoBean();
                bean.setId(list.get(i).getId());
                bean.setTitleName(list.get(i).getTitle());
                bean.setCreateTime(list.get(i).getCreateTime());
                bean.setStartTime(list.get(i).getCreateTime());
                bean.setContentType(list.get(i).getLabel());
                bean.setStatus(list.get(i).getStatus());
                bean.setType(list.get(i).getType());
                bean.setResult(list.get(i).getResult());
                bean.setUrgent(list.get(i).getUrgent());
                bean.setExtension(list.get(i).getExtension());
                needDoBeans.add(bean);
            }
        }
    }
}
