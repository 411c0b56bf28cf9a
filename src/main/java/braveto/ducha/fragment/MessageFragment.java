/*
 * Shows the signed-in user's messages as a paged list, loaded by POST to the message URL with a
 * 1-based pageNo. Pull-to-refresh and five broadcast actions reload page 1, and load-more appends
 * the next page. Tapping an unread message marks it read on the server before opening its detail
 * screen; a read message opens directly. The scroll position is saved to SharedUtils on each tap
 * and restored in onResume. pageNo, messageList and the adapter are shared by the refresh,
 * load-more, receiver, click and mark-read paths.
 */
package braveto.ducha.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.adapter.MessageInfoAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.MessageInfoData;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.NetUtil;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class MessageFragment extends Fragment {
    private LoadingDailog mDialog;
    private TextView sendTv;
    private RelativeLayout topLayout;
    private LinearLayout noInfoLayout;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    /**
     * pageNo is the page the next request asks for. refreshNum stays 0 until the first list
     * request ends, in error or response. firstPosition and topPosition hold the saved scroll
     * state. refreshStatus is 1 only between a pull-to-refresh and its response.
     */
    private int pageNo = 1, refreshNum = 0, firstPosition = 0, topPosition = 0, refreshStatus = 0;
    /**
     * The adapter holds this same list object, so appending later pages only needs
     * notifyDataSetChanged. A page-1 response replaces the reference and builds a new adapter.
     */
    private List<MessageInfoData.MessageList> messageList = new ArrayList<>();
    private MessageInfoAdapter messageInfoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        TextView titleTv = view.findViewById(R.id.titleTv);
        LinearLayout backLayout = view.findViewById(R.id.backLayout);
        sendTv = view.findViewById(R.id.sendTv);
        topLayout = view.findViewById(R.id.topLayout);
        noInfoLayout = view.findViewById(R.id.noInfoLayout);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mListView = view.findViewById(R.id.mListView);

        backLayout.setVisibility(View.GONE);
        titleTv.setText("消息");

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendTv.setText("全部已读");
        sendTv.setVisibility(View.VISIBLE);
        // The dialog is created once here and reused by getMessageInfo and setInfoHasRead, so it
        // must exist before the first getMessageInfo call below.
        mDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");

        int statusBarHeight = NetUtil.myStatusBarHeight(getActivity());//获取状态栏高度
        // Adds the status bar height as top margin so the header row starts below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        topLayout.setLayoutParams(layoutParams);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A failed load-more decrements pageNo in onError. For example, if page 3 fails,
                // pageNo goes back to 2 and the next load-more asks for 3 again.
                pageNo++;
                getMessageInfo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Tells the response handler to send j_push_refresh_read once this reload
                // finishes. Receiver-driven reloads do not set it.
                refreshStatus = 1;
                pageNo = 1;
                if (messageList != null) {
                    messageList.clear();
                }
                getMessageInfo();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the first visible row index and the pixel offset of the first child's
                // top. onResume uses them to put the list back where it was after a detail screen
                // closes.
                firstPosition = mListView.getFirstVisiblePosition();
                View v = mListView.getChildAt(0);
                topPosition = v.getTop();
                SharedUtils.putSingleInfo(getActivity(), "firstPosition", firstPosition);
                SharedUtils.putSingleInfo(getActivity(), "topPosition", topPosition);

                // Status 0 (unread) goes through setInfoHasRead, which opens the detail screen
                // only after the server accepts. Status 1 opens it here. Any other status, or an
                // unmatched flow type, does nothing.
                int status = messageList.get(position).getStatus();
                if (status == 0) {
                    setInfoHasRead(position);
                } else if (status == 1) {
                    String flowType = messageList.get(position).getFlowType();
                    if (flowType.equals("上报工作")) {
                        startActivity(new Intent(getActivity(), TaskDetailsActivity.class).putExtra("id", messageList.get(position).getFlowId()).putExtra("fromString", "Report"));
                    } else if (flowType.equals("下发任务")) {
                        startActivity(new Intent(getActivity(), TaskDetailsActivity.class).putExtra("id", messageList.get(position).getFlowId()).putExtra("fromString", "Down"));
                    } else if (flowType.equals("文件批办")) {
                        // mType is the entry's status, which on this branch is always 1.
                        startActivity(new Intent(getActivity(), FileApproveDetailsActivity.class).putExtra("mType", messageList.get(position).getStatus()).putExtra("id", messageList.get(position).getFlowId()));
                    }
                }
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no messages loaded, no request is sent.
                if (messageList == null || messageList.size() <= 0) {
                    return;
                }
                setAllInfoHasRead();
            }
        });

        getMessageInfo();

        // The actions added here must match the checks in onReceive, or the broadcast arrives and
        // is ignored.
        IntentFilter intentFilter = new IntentFilter();//广播消息过滤
        intentFilter.addAction("task_up_or_down_success");
        intentFilter.addAction("task_operation_success");
        intentFilter.addAction("j_push_task_info");
        intentFilter.addAction("j_push_has_read_receiver");
        intentFilter.addAction("commit_approve_url");
        // Registered on the host activity rather than the fragment. The matching unregister is in
        // onDestroy.
        getActivity().registerReceiver(mReceiver, new IntentFilter(intentFilter));
    }

    @Override
    public void onResume() {
        super.onResume();
        // getSharedInfo's result is cast to int, matching the ints stored in the click handler.
        firstPosition = (int) SharedUtils.getSharedInfo(getActivity(), "firstPosition", 0);
        topPosition = (int) SharedUtils.getSharedInfo(getActivity(), "topPosition", 0);

        // The position is restored only when both values are non-zero. For example, firstPosition
        // 5 with topPosition 0 (row exactly at the top) is not restored.
        if (!(firstPosition == 0 || topPosition == 0)) {
            mListView.setSelectionFromTop(firstPosition, topPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);//取消注册
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any of the five actions reloads page 1. The list is cleared first, so the adapter
            // briefly shows nothing until the response replaces it.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals("task_up_or_down_success") || action.equals("task_operation_success")
                        || action.equals("j_push_task_info") || action.equals("j_push_has_read_receiver")
                        || action.equals("commit_approve_url")) {

                    pageNo = 1;
                    if (messageList != null) {
                        messageList.clear();
                    }
                    getMessageInfo();
                }
            }
        }
    };

    /**
     * 获取消息信息列表
     */
    private void getMessageInfo() {
        // The loading dialog appears only before the first completed request. Later refreshes rely
        // on the refresh layout's own indicator.
        if (refreshNum == 0) {
            mDialog.show();
        }
        // Hides the empty view up front. The response or error decides which view is shown.
        noInfoLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // Without a logged-in user, userId stays empty and the request is still sent.
        String userId = "";
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null) {
            userId = loginUser.getId();
        }
        Log.i("MessageFragment", "userId>>>>>>>>>>>>" + userId);

        OkHttpUtils
                .post()
                .url(Constants.message_info_url)
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Set before the detach check so later calls skip the dialog even if this
                        // fragment has left its activity.
                        refreshNum = 1;
                        refreshStatus = 0;
                        if (getActivity() == null) {
                            return;
                        }
                        Log.i("MessageFragment", "error>>>>>>>>>>>>" + e.getMessage());
                        // A first-page failure shows the empty layout and ends the refresh
                        // animation. A later page failure ends load-more and rolls pageNo back.
                        if (pageNo == 1) {
                            noInfoLayout.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);

                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                            pageNo--;
                        }
                        ToastUtil.warning(getActivity(), "网络异常!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshNum = 1;
                        if (getActivity() == null) {
                            return;
                        }
                        Log.i("MessageFragment", "response>>>>>>>>>>>>" + response);
                        MessageInfoData messageInfoData = GsonUtil.getMyJson(response, MessageInfoData.class);
                        // Status 401 means the session has expired. The running animation is ended
                        // before Tools.signOutFromMain leaves the screen.
                        if (messageInfoData.getStatus() == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            if (pageNo == 1) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            Tools.signOutFromMain(getActivity());
                        } else {
                            if (pageNo == 1) {
                                // Replacing the reference requires a new adapter, because the old
                                // one still points at the previous list. An empty or null items
                                // list shows the empty layout instead.
                                messageList = messageInfoData.getItems();
                                if (messageList != null && messageList.size() > 0) {
                                    noInfoLayout.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);

                                    messageInfoAdapter = new MessageInfoAdapter(getActivity(), messageList);
                                    mListView.setAdapter(messageInfoAdapter);
                                } else {
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }

                                refreshLayout.finishRefresh();
                            } else {
                                // Later pages append to the list the adapter already holds. An
                                // empty page leaves pageNo advanced and shows a no-more-data
                                // toast.
                                List<MessageInfoData.MessageList> messageLists = messageInfoData.getItems();
                                if (messageLists != null && messageLists.size() > 0) {
                                    messageList.addAll(messageLists);

                                    messageInfoAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.warning(getActivity(), "没有更多数据了!");
                                }

                                refreshLayout.finishLoadmore();
                            }
                        }
                        // The flag is cleared after one broadcast, so only the response to a
                        // pull-to-refresh sends j_push_refresh_read.
                        if (refreshStatus == 1) {
                            getActivity().sendBroadcast(new Intent("j_push_refresh_read"));
                            refreshStatus = 0;
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 将该条消息设为已读，成功后跳转详情
     */
    private void setInfoHasRead(final int position) {
        // position indexes messageList as it is now; the entry is kept so the response acts on it
        // even if a reload replaces the list in between.
        final MessageInfoData.MessageList message = messageList.get(position);
        mDialog.show();
        OkHttpUtils
                .post()
                .url(Constants.message_has_read_url)
                .addParams("noticeId", messageList.get(position).getId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("MessageFragment", "setInfoHasRead_error>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(getActivity(), "网络异常!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MessageFragment", "setInfoHasRead_response>>>>>>>>>>>>" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only status 200 opens the detail screen and updates the row. Any
                            // other status just closes the dialog.
                            if (object.optInt("status") == 200) {
                                String flowType = message.getFlowType();
                                if (flowType.equals("上报工作")) {
                                    startActivity(new Intent(getActivity(), TaskDetailsActivity.class).putExtra("id", message.getFlowId()).putExtra("fromString", "Report"));
                                } else if (flowType.equals("下发任务")) {
                                    startActivity(new Intent(getActivity(), TaskDetailsActivity.class).putExtra("id", message.getFlowId()).putExtra("fromString", "Down"));
                                } else if (flowType.equals("文件批办")) {
                                    // getStatus is read before setStatus(1) below, so mType
                                    // carries the status the entry had before this call succeeded.
                                    startActivity(new Intent(getActivity(), FileApproveDetailsActivity.class).putExtra("mType", message.getStatus()).putExtra("id", message.getFlowId()));
                                }
                                // Updates the held entry locally so the row redraws as read
                                // without a reload. j_push_has_read then tells other receivers a
                                // message was read.
                                message.setStatus(1);
                                messageInfoAdapter.notifyDataSetChanged();
                                getActivity().sendBroadcast(new Intent("j_push_has_read"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 设置所有消息为已读
     */
    private void setAllInfoHasRead() {
        // Uses the same URL as single-message marking, with an empty noticeId for all messages. No
        // loading dialog is shown.
        OkHttpUtils
                .post()
                .url(Constants.message_has_read_url)
                .addParams("noticeId", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("MessageFragment", "setAllInfoHasRead_error>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(getActivity(), "网络异常!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MessageFragment", "setAllInfoHasRead_response>>>>>>>>>>>>" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("status") == 200) {
                                // Only entries already loaded are updated locally. Pages not yet
                                // fetched get their status from the server when loaded.
                                for (int i = 0; i < messageList.size(); i++) {
                                    messageList.get(i).setStatus(1);
                                }
                                // Without an adapter, nothing is displayed, so the redraw and the
                                // j_push_has_read broadcast are both skipped.
                                if (null != messageInfoAdapter) {
                                    messageInfoAdapter.notifyDataSetChanged();
                                    getActivity().sendBroadcast(new Intent("j_push_has_read"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
