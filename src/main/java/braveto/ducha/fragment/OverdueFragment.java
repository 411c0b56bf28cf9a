/*
 * Shows a paged list of items fetched by a JSON POST from one of three endpoints chosen by
 * fromStr, with pull-to-refresh and load-more. onActivityCreated reads the two arguments, wires
 * the refresh and click listeners, starts the first fetch and registers a broadcast receiver on
 * the host activity. getOverdueInfo posts page pageNo with a page size of 10, then converts each
 * returned row into a NeedDoBean through setNewInfo or setNewInfo2 and appends it to needDoBeans,
 * which the adapter displays. Pull-to-refresh, the receiver and the error path all change pageNo
 * and the shared list, so a reset must clear the list before page 1 is fetched again. onDestroy
 * unregisters the receiver.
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
import braveto.ducha.entity.OverdueBean;
import braveto.ducha.entity.OverdueInfoData;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/*
* 代办，已办，通知列表界面
* */
@SuppressLint("ValidFragment")
public class OverdueFragment extends Fragment {

    /**
     * Must not be null, because onActivityCreated and the click handler call equals on it; it is
     * also sent in the request body.
     */
    private String typeStr;//report 上报事件，task 下发任务
    private ListView mListView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built with this list and afterwards only notified, so rows are added and
     * cleared in place rather than by replacing the list.
     */
    private List<NeedDoBean> needDoBeans = new ArrayList<>();//已办，代办common
    /**
     * A 1-based page index. onLoadmore raises it before the request, and both callbacks read it to
     * tell a refresh from a load-more.
     */
    private int pageNo = 1;
    private String fromStr;//NeedToDoFragment代办，MyFinishActivity已办，CCNotificationActivity通知
    private LinearLayout noInfoLayout;
    private TextView noInfoTv;
    /**
     * Stays 0 until the first request finishes, whether it succeeds or fails; the loading dialog
     * is shown only while it is 0.
     */
    private int refNum = 0;
    /**
     * Stays null until the first response with rows, which is why the refresh and receiver paths
     * check it before notifying.
     */
    private OverdueFragmentAdapter overdueFragmentAdapter = null;

    /**
     * Used by the system when it re-creates the fragment; both values then come back from the
     * arguments in onActivityCreated.
     */
    public OverdueFragment() {
    }

    /**
     * Both values are also kept in the arguments, so they survive a re-creation. typeStr picks
     * the request type, and fromStr picks the endpoint and the list mapping.
     */
    public OverdueFragment(String typeStr, String fromStr) {
        Bundle args = new Bundle();
        args.putString("typeStr", typeStr);
        args.putString("fromStr", fromStr);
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
        typeStr = getArguments().getString("typeStr");
        fromStr = getArguments().getString("fromStr");
        // Any other typeStr keeps the empty-state text from the layout.
        if (typeStr.equals("report")) {
            noInfoTv.setText("暂无上报事件");
        } else if (typeStr.equals("task")) {
            noInfoTv.setText("暂无下发任务");
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载
                pageNo += 1;
                getOverdueInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once, so no old
                // rows show while page 1 loads; onResponse appends the new rows.
                pageNo = 1;
                needDoBeans.clear();
                if (overdueFragmentAdapter != null) {
                    overdueFragmentAdapter.notifyDataSetChanged();
                }
                getOverdueInfo();
            }
        });
        //ListView item的点击事件，根据ID跳转到待办详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes needDoBeans directly, since the adapter is built on that list.
                // For rows from setNewInfo this id holds the server's workId, and for rows from
                // setNewInfo2 it holds the referenceId.
                String mId = needDoBeans.get(position).getId();
                String fromString = "";
                // Any other typeStr sends an empty fromString.
                if (typeStr.equals("report")) {//上报
                    fromString = "Report";
                } else if (typeStr.equals("task")) {//下发
                    fromString = "Down";
                }
                startActivity(new Intent(getActivity(), TaskDetailsActivity.class)
                        .putExtra("id", mId)
                        .putExtra("fromString", fromString));
            }
        });
        getOverdueInfo();
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("task_operation_success");
        myFilter.addAction("j_push_task_info");
        // The receiver is registered on the activity, so onDestroy must unregister it from that
        // same activity.
        getActivity().registerReceiver(mReceiver, myFilter);
    }

    /*根据type，获取代办，已办，通知的信息，
    * type是report为上报事件，task为下发事件
    * */
    private void getOverdueInfo() {
        // A dialog is built on every call, but it is shown only on the very first load (refNum 0).
        // Both callbacks dismiss it.
        final LoadingDailog mDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");
        if (refNum == 0) {
            mDialog.show();
        }
        // Asks for page pageNo with a fixed size of 10. For example, three load-mores after a
        // refresh send page "4".
        OverdueBean bean = new OverdueBean(String.valueOf(pageNo), "10", typeStr, "");
        Gson gson = new Gson();
        String jsonParams = gson.toJson(bean);
        String url = "";
        //判断从哪个界面过来的
        if (fromStr.equals("NeedToDoFragment")) {//待办
            url = Constants.need_todo_url;
        } else if (fromStr.equals("MyFinishActivity")) {
            //消息中心，已办
            url = Constants.my_task_finish;
        } else if (fromStr.equals("CCNotificationActivity")) {
            //消息中心，通知CC
            url = Constants.notification_url;
        }
        //开始请求网络获取列表信息
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // pageNo tells which indicator is active: page 1 means pull-to-refresh,
                        // any higher page means load-more, which keeps the rows already shown.
                        if (pageNo == 1) {
                            // A failed first page hides the list and shows the empty-state layout.
                            refreshLayout.setVisibility(View.GONE);
                            noInfoLayout.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            // Undoes the increment made in onLoadmore, so the next load-more asks
                            // for the same page again.
                            pageNo--;
                        }
                        ToastUtil.warning(getActivity(), "网络异常!");
                        // Once any request has finished, later loads skip the dialog and rely on
                        // the refresh indicator alone.
                        refNum = 1;
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("OverdueFragment", typeStr + "__response>>>>>>>>" + s);
                        OverdueInfoData commonData = GsonUtil.getMyJson(s, OverdueInfoData.class);
                        // A status of 401 counts as an expired session.
                        if (commonData.getStatus() == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            mDialog.dismiss();
                            // This branch stops the matching indicator and dismisses the dialog
                            // before signing out. It leaves the list and the empty-state layout
                            // unchanged.
                            Tools.signOutFromMain(getActivity());
                        } else {
                            List<OverdueInfoData.OverdueData> resultList = commonData.getData();//主体信息
                            if (resultList != null && resultList.size() > 0) {
                                refreshLayout.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                                // Notification rows use a different mapping, keyed by referenceId.
                                if (fromStr.equals("CCNotificationActivity")) {
                                    setNewInfo2(resultList);
                                } else {
                                    setNewInfo(resultList);
                                }
                                // The adapter is made once and afterwards only notified, because
                                // it already holds needDoBeans.
                                if (overdueFragmentAdapter == null) {
                                    overdueFragmentAdapter = new OverdueFragmentAdapter(getActivity(), needDoBeans, fromStr);
                                    mListView.setAdapter(overdueFragmentAdapter);
                                } else {
                                    overdueFragmentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page 1 shows the empty-state layout. An empty later
                                // page keeps the rows and only shows a toast, and pageNo keeps its
                                // raised value, unlike in onError.
                                if (pageNo == 1) {
                                    refreshLayout.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.warning(getActivity(), "没有更多数据了!");
                                }
                            }
                            // Stops whichever indicator started this request, as decided by
                            // pageNo.
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                        }
                        refNum = 1;
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Appends one NeedDoBean per row; a null or empty list adds nothing. The ids are crossed: the
     * bean's id gets the row's workId and its workId gets the row's id, so the click handler's
     * getId passes the workId on.
     */
    private void setNewInfo(List<OverdueInfoData.OverdueData> info) {
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                NeedDoBean bean = new NeedDoBean();
                bean.setId(info.get(i).getWorkId());
                bean.setWorkId(info.get(i).getId());
                bean.setTitleName(info.get(i).getTitle());
                bean.setCreateTime(info.get(i).getCreateTime());
                bean.setStartTime(info.get(i).getStartTime());

                bean.setContentType(info.get(i).getLabel());
                bean.setStatus(info.get(i).getStatus());
                bean.setReferenceStatus(info.get(i).getReferenceStatus());
                bean.setReferenceResult(info.get(i).getReferenceResult());
                bean.setUrgent(info.get(i).getUrgent());
                bean.setExtension(info.get(i).getExtension());

                needDoBeans.add(bean);
            }
        }
    }

    /**
     * Works like setNewInfo for notification rows, but id comes from referenceId, and workId,
     * startTime and contentType are left unset.
     */
    private void setNewInfo2(List<OverdueInfoData.OverdueData> info) {
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                NeedDoBean bean = new NeedDoBean();
                bean.setId(info.get(i).getReferenceId());
                bean.setTitleName(info.get(i).getTitle());
                bean.setCreateTime(info.get(i).getCreateTime());
                bean.setStatus(info.get(i).getStatus());
                bean.setReferenceStatus(info.get(i).getReferenceStatus());
                bean.setReferenceResult(info.get(i).getReferenceResult());
                bean.setUrgent(info.get(i).getUrgent());
                bean.setExtension(info.get(i).getExtension());

                needDoBeans.add(bean);
            }
        }
    }

    /**
     * Both actions run the same reset as pull-to-refresh: page 1, a cleared list, an adapter
     * notify, then a fetch.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                //任务操作成功或收到推送时，刷新列表
                if (intent.getAction().equals("task_operation_success") || intent.getAction().equals("j_push_task_info")) {
                    pageNo = 1;
                    needDoBeans.clear();
                    if (overdueFragmentAdapter != null) {
                        overdueFragmentAdapter.notifyDataSetChanged();
                    }
                    getOverdueInfo();
                }
            }
        }
    };

    /**
     * Unregisters from getActivity(), which is the activity the receiver was registered on in
     * onActivityCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        getActivity().unregisterReceiver(mReceiver);
    }
}
