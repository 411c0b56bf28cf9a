/*
 * Lists approval files in one of two states chosen by the "mType" argument: 1 loads the
 * in-progress list and 2 the finished list, each from its own URL. onActivityCreated reads the
 * argument, wires refresh, load-more and item clicks, loads page 1 and registers a broadcast
 * receiver. getListInfo posts the page request, and its callback appends rows through setNewInfo
 * to needDoBeans, the list shared with the adapter and the click handler. A "commit_approve_url"
 * broadcast reloads from page 1, and onDestroy unregisters the receiver. Tapping a row opens
 * FileApproveDetailsActivity with the same mType and the row id.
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
import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.adapter.OverdueFragmentAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.FileApproveListBean;
import braveto.ducha.entity.FileApproveListData;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 描述：      已结束，处理中文件列表页 ，mType：1，处理中，mType：2，已结束
 */
@SuppressLint("ValidFragment")
public class FileApproveListFragment extends Fragment {
    private ListView mListView;
    /**
     * Read from the arguments in onActivityCreated. A value other than 1 or 2 leaves mURL empty
     * and the no-info text unset.
     */
    private int mType;//1,处理中，2，已结束
    private SmartRefreshLayout refreshLayout;
    private List<NeedDoBean> needDoBeans = new ArrayList<>();
    private OverdueFragmentAdapter overdueFragmentAdapter;//使用积压件的适配器
    private LinearLayout noInfoLayout;
    private TextView noInfoTv;
    /**
     * Chosen from mType in onActivityCreated before the first request; empty until then.
     */
    private String mURL = "";
    /**
     * Built once in onActivityCreated and reused by every request; each show in getListInfo is
     * matched by a dismiss in both callbacks.
     */
    private LoadingDailog mDialog;
    /**
     * 1-based page index. Refresh and the broadcast reset it to 1, load-more raises it, and a
     * failed load-more steps it back.
     */
    private int pageNo = 1;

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
        // The dialog must exist before getListInfo runs, because getListInfo shows it straight
        // away.
        mDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");
        // getInt returns 0 when the key is absent, which matches neither branch below.
        mType = getArguments().getInt("mType");
        if (mType == 1) {//处理中
            noInfoTv.setText("暂无处理中的批办文件");
            mURL = Constants.approve_process_list_url;
        } else if (mType == 2) {//已结束
            noInfoTv.setText("暂无已结束的批办文件");
            mURL = Constants.approve_finish_list_url;
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getListInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                needDoBeans.clear();
                if (overdueFragmentAdapter != null) {
                    overdueFragmentAdapter.notifyDataSetChanged();
                }
                getListInfo();
            }
        });

        //列表点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String id = needDoBeans.get(position).getId();
                startActivity(new Intent(getActivity(), FileApproveDetailsActivity.class).putExtra("mType", mType).putExtra("id", id));
            }
        });

        // First page load, made after the URL and the listeners are set.
        getListInfo();

        //收到提交批办的广播时，刷新本界面
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("commit_approve_url");
        // Registered on the host activity here and unregistered in onDestroy with the same
        // receiver instance.
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    /**
     * On the commit broadcast, clears the list and reloads from page 1, the same steps as
     * pull-to-refresh.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("commit_approve_url")) {
                        pageNo = 1;
                        needDoBeans.clear();
                        if (overdueFragmentAdapter != null) {
                            overdueFragmentAdapter.notifyDataSetChanged();
                        }
                        getListInfo();
                    }
                }
            }
        }
    };

    //获取列表信息
    private void getListInfo() {
        mDialog.show();
        // Page number and the page size 15 are sent as strings, with an empty third field.
        FileApproveListBean fileApproveListBean = new FileApproveListBean(String.valueOf(pageNo), "15", "");
        Gson gson = new Gson();
        String requestParams = gson.toJson(fileApproveListBean);
        Log.i("FileApproveList", "requestParams>>>>>>>>>>>>" + requestParams);
        OkHttpUtils
                .postString()
                .url(mURL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(requestParams)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("FileApproveList", "error>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(getActivity(), "网络异常!");
                        // A failed load-more rolls pageNo back so the same page is asked for
                        // again: a failed page 4 leaves pageNo at 3.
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
                        Log.i("FileApproveList", "response>>>>>>>>>>>>" + response);
                        FileApproveListData fileApproveListData = GsonUtil.getMyJson(response, FileApproveListData.class);
                        int mStatus = fileApproveListData.getStatus();
                        // Only status 200 touches the list. A 401 signs the user out, and any
                        // other status only shows the network warning.
                        if (mStatus == 200) {
                            List<FileApproveListData.FileApproveListItems> list = fileApproveListData.getItems();
                            if (list != null && list.size() > 0) {
                                mListView.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                                setNewInfo(list);//新增列表数据
                                if (overdueFragmentAdapter == null) {
                                    overdueFragmentAdapter = new OverdueFragmentAdapter(getActivity(), needDoBeans, "FileApproveListFragment");
                                    mListView.setAdapter(overdueFragmentAdapter);
                                } else {
                                    overdueFragmentAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty first page shows the empty view; an empty later page
                                // only toasts and keeps the existing rows.
                                if (pageNo == 1) {
                                    mListView.setVisibility(View.GONE);
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.warning(getActivity(), "没有更多数据了!");
                                }
                            }
                        } else if (mStatus == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getActivity());
                        } else {
                            ToastUtil.warning(getActivity(), "网络异常!");
                        }
                        // Runs for every status so the refresh or load-more animation always
                        // stops. A load-more that got a non-200 status keeps its raised pageNo.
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
    private void setNewInfo(List<FileApproveListData.FileApproveListItems> list) {
        // Copies id, title, create time, result and status; the other NeedDoBean fields, type
        // included, stay unset.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NeedDoBean bean = new NeedDoBean();
                bean.setId(list.get(i).getId());
                bean.setTitleName(list.get(i).getTitle());
                bean.setCreateTime(list.get(i).getCreateTime());
                bean.setResult(list.get(i).getResult());
                bean.setStatus(list.get(i).getStatus());
                needDoBeans.add(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated so the activity stops delivering
        // broadcasts to this fragment.
        getActivity().unregisterReceiver(mReceiver);
    }
}
