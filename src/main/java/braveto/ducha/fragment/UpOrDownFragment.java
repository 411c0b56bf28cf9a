/*
 * Shows a paged list of reported or issued items, fetched by a JSON POST from an endpoint that
 * fromString selects, with pull-to-refresh and load-more. onActivityCreated reads the arguments,
 * sets mURL and the empty-state text, wires the listeners, loads page 1 and registers a receiver.
 * getListInfo posts typeState, pageNo and a page size of 10, and setNewInfo appends each returned
 * row to needDoBeans, which the adapter shows. mURL has to be set before the first getListInfo
 * call, and the order of steps in onActivityCreated makes sure of that. Only a first-page load
 * shows the loading dialog mD.
 */
package braveto.ducha.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.adapter.OverdueFragmentAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.entity.ReportListBean;
import braveto.ducha.entity.TaskListBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/*
* 上报，下发事件列表界面
* */
@SuppressLint("ValidFragment")
public class UpOrDownFragment extends Fragment {

    private LinearLayout noInfoLayout;
    private TextView noInfoTv;
    /**
     * Compared with "Report" and "Down" to pick mURL and the empty-state text, and passed
     * unchanged to the details screen.
     */
    private String fromString;
    private ListView mListView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows are added and cleared in place, because each adapter is built on this same list.
     */
    private List<NeedDoBean> needDoBeans = new ArrayList<>();
    private int typeState;
    /**
     * A 1-based page index. onLoadmore raises it before the request, and the callbacks read it to
     * tell a refresh from a load-more.
     */
    private int pageNo = 1;
    /**
     * Replaced by a new adapter on every first page that has rows; later pages only notify it.
     */
    private OverdueFragmentAdapter overdueFragmentAdapter;
    /**
     * Kept in a field so the next first-page load can dismiss the previous dialog before it shows
     * a new one.
     */
    private LoadingDailog mD;

    /**
     * Used by the system when it re-creates the fragment; both values then come back from the
     * arguments in onActivityCreated.
     */
    public UpOrDownFragment() {
    }

    /**
     * typeState is sent as the list state. 2 and 3 have their own empty-state texts. fromString
     * selects the endpoint and is passed on to the details screen. Both are kept in the arguments,
     * so they survive a re-creation.
     */
    public UpOrDownFragment(int typeState, String fromString) {
        Bundle args = new Bundle();
        args.putInt("typeState", typeState);
        args.putString("fromString", fromString);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overdue, container, false);
        mListView = (ListView) view.findViewById(R.id.mListView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        noInfoLayout = (LinearLayout) view.findViewById(R.id.noInfoLayout);
        noInfoTv = (TextView) view.findViewById(R.id.noInfoTv);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        typeState = getArguments().getInt("typeState");
        fromString = getArguments().getString("fromString");
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageNo++;
                getListInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                needDoBeans.clear();
                if (overdueFragmentAdapter != null) {
                    overdueFragmentAdapter.notifyDataSetChanged();
                }
                getListInfo();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both ids are sent. setNewInfo copies them without swapping, so id here is the
                // row's own id.
                String mId = needDoBeans.get(position).getId();
                String workId = needDoBeans.get(position).getWorkId();
                startActivity(new Intent(getActivity(), TaskDetailsActivity.class)
                        .putExtra("id", mId)
                        .putExtra("workId",workId)
                        .putExtra("fromString", fromString));
            }
        });
        // Any other fromString leaves mURL and the empty-state text unset.
        if (fromString.equals("Report")) {//上报
            mURL = Constants.report_list_url;
            if (typeState == 2) {//已上报
                noInfoTv.setText("暂无上报");
            } else if (typeState == 3) {//已结束
                noInfoTv.setText("暂无已结束上报");
            }
        } else if (fromString.equals("Down")) {//下发
            mURL = Constants.down_list_url;
            if (typeState == 2) {//已下发
                noInfoTv.setText("暂无下发");
            } else if (typeState == 3) {
                noInfoTv.setText("暂无已结束下发");
            }

        }
        //获取列表
        pageNo = 1;
        // Resets paging before the first load, so each run of onActivityCreated starts at page 1
        // with no leftover rows.
        needDoBeans.clear();
        getListInfo();
        //注册
        getActivity().registerReceiver(mReceiver, new IntentFilter("task_operation_success"));
    }

    private String mURL;//根据不同处理请求不同类型列表（上报，下发）

    private void getListInfo() {
        // Only page 1 shows a dialog. Any earlier one is dismissed first, so repeated refreshes
        // don't stack dialogs.
        if (pageNo == 1) {
            if (mD != null) {
                mD.dismiss();
            }
            mD = CustomLoadDialog.showDialog(getActivity(), "加载中...");
            mD.show();
        }
        //上报，下发相同
        TaskListBean bean = new TaskListBean(typeState, pageNo, 10, "");
        // The body is the JSON form of the bean above. For example, two load-mores after a refresh
        // send pageNo 3 with size 10.
        Gson gson = new Gson();
        String jsonParams = gson.toJson(bean);
        //开始请求网络，获取上报或下发列表
        OkHttpUtils
                .postString()
                .url(mURL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.i("UpOrDownActivity", "error>>>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(getActivity(), "网络错误!");
                        // On page 1 the list is hidden and the dialog dismissed. On a later page
                        // only the indicator stops, and pageNo goes back one, so the next
                        // load-more retries the failed page.
                        if (pageNo == 1) {
                            refreshLayout.setVisibility(View.GONE);
                            noInfoLayout.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            mD.dismiss();
                        } else {
                            refreshLayout.finishLoadmore();
                            pageNo--;
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("UpOrDownActivity", "response>>>>>>>>>>>>>>" + s);
                        ReportListBean commonData = GsonUtil.getMyJson(s, ReportListBean.class);
                        // A status of 401 counts as an expired session. The indicator and dialog
                        // are stopped before signing out, and the list is left as it is.
                        if (commonData.getStatus() == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            mD.dismiss();
                            Tools.signOutFromMain(getActivity());
                        } else {
                            List<ReportListBean.ReportListData> infoList = commonData.getData();//主体信息
                            // Rows are appended before the page check, so on page 1 they go into
                            // the list that the refresh or the reset has just cleared.
                            setNewInfo(infoList);
                            if (pageNo == 1) {//第一次加载定义适配器，其他通知适配器刷新数据
                                if (infoList != null && infoList.size() > 0) {
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noInfoLayout.setVisibility(View.GONE);
                                    // A new adapter is built here each time, with an empty string
                                    // as its third argument.
                                    overdueFragmentAdapter = new OverdueFragmentAdapter(getActivity(), needDoBeans, "");
                                    mListView.setAdapter(overdueFragmentAdapter);
                                } else {
                                    refreshLayout.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                }
                                refreshLayout.finishRefresh();
                                mD.dismiss();
                            } else {
                                // Later pages keep the existing rows. An empty page only shows a
                                // toast, and pageNo keeps its raised value.
                                if (infoList != null && infoList.size() > 0) {
                                    if (overdueFragmentAdapter != null) {
                                        overdueFragmentAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.warning(getActivity(), "没有更多数据了!");
                                }
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                });

    }

    /**
     * Copies each row into a NeedDoBean, including result; null or empty input adds nothing.
     */
    private void setNewInfo(List<ReportListBean.ReportListData> infoList) {
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                NeedDoBean bean = new NeedDoBean();
                bean.setId(infoList.get(i).getId());
                bean.setWorkId(infoList.get(i).getWorkId());
                bean.setTitleName(infoList.get(i).getTitle());
                bean.setCreateTime(infoList.get(i).getCreateTime());
                bean.setContentType(infoList.get(i).getLabel());
                bean.setResult(infoList.get(i).getResult());
                bean.setStatus(infoList.get(i).getStatus());
                bean.setUrgent(infoList.get(i).getUrgent());
                bean.setExtension(infoList.get(i).getExtension());
                needDoBeans.add(bean);
            }
        }
    }

    /**
     * Listens only for task_operation_success and repeats the pull-to-refresh reset: page 1, a
     * cleared list, an adapter notify, then a fetch.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("task_operation_success")) {
                    pageNo = 1;
                    needDoBeans.clear();
                    if (overdueFragmentAdapter != null) {
                        overdueFragmentAdapter.notifyDataSetChanged();
                    }
                    getListInfo();
                }
            }
        }
    };

    /**
     * Unregisters from getActivity(), the same activity that registered the receiver in
     * onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        getActivity().unregisterReceiver(mReceiver);
    }
}
