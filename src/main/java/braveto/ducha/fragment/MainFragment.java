/*
 * Builds a home screen that loads pending work items and shows them in one shared ListView. It
 * also shows a role-dependent grid of shortcut entries and a rolling notice strip. onCreateView
 * reads the login user's role and a stored file flag, then picks the grid entries and column count
 * and wires the list clicks and pull-to-refresh. onActivityCreated must run before any fetch,
 * because it creates the loading dialog that every fetch shows. It then registers a broadcast
 * receiver and starts the first load. clickType, inspector and the two card lists are shared by
 * the tab handlers, the refresh listener, the receiver and the item click. Together they decide
 * which endpoint is called and which list a tapped row is read from. The receiver is unregistered
 * again in onDestroy.
 */
package braveto.ducha.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.activity.DuBanActivity;
import braveto.ducha.activity.FileApproveActivity;
import braveto.ducha.activity.FileApproveDetailsActivity;
import braveto.ducha.activity.FileApproveListActivity;
import braveto.ducha.activity.IntegralExchangeActivity;
import braveto.ducha.activity.LeaderInstructionsActivity;
import braveto.ducha.activity.MatterApproveActivity;
import braveto.ducha.activity.NoticeActivity;
import braveto.ducha.activity.SearchTaskActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.activity.WorkUpReportActivity;
import braveto.ducha.adapter.CardInfoAdapter;
import braveto.ducha.adapter.MainRecyAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.CardInfoBean;
import braveto.ducha.entity.DuChaBean;
import braveto.ducha.entity.DuChaEntity;
import braveto.ducha.entity.GetFileApproveBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.entity.Notice;
import braveto.ducha.entity.NoticeDataBean;
import braveto.ducha.entity.NoticeInfoBean;
import braveto.ducha.entity.OverdueBean;
import braveto.ducha.entity.OverdueInfoData;
import braveto.ducha.inter_face.OnClickMainRecyItemListener;
import braveto.ducha.inter_face.OnClickPagerItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.NetUtil;
import braveto.ducha.utils.ScreenHeightUtil;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.notice.NoticeAdapter;
import braveto.ducha.widget.notice.NoticeView;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 在办任务
 */

public class MainFragment extends Fragment implements OnClickPagerItemListener, OnClickMainRecyItemListener {

    /**
     * Strip holding the two tabs. onCreateView makes it visible only for a general user whose
     * stored file flag is "y". The receiver also checks this visibility before reloading
     * approvals.
     */
    private LinearLayout postItemLayout02;
    /**
     * The two tabs: the first sets clickType to 0 and the second to 1, and each reloads the list.
     */
    private RelativeLayout postDownLayout, postApproveLayout;
    private TextView postDownTv, postApproveTv, titleNameTv;
    /**
     * Underline views under each tab; exactly one is visible to mark the selected tab.
     */
    private View postDownView, postApproveView;

    private SmartRefreshLayout smartRefreshLayout;
    private ListView mListView;
    /**
     * Created in onActivityCreated. Every fetch method calls show on it, so no fetch may run
     * before that assignment.
     */
    private LoadingDailog customLoadDialog;
    private TextView notices_view_end;    //更多公告
    private RelativeLayout noInfoLayout;
    private LinearLayout allLayout, searchLayout;
    private NoticeView noticesView;
    private RecyclerView myRecyclerView;

    /**
     * Default grid entries, kept when no role branch in onCreateView replaces them.
     * onClickMainRecyItem indexes this array by grid position, so it must stay parallel to the
     * icon array passed to the adapter.
     */
    private String[] workName = {Constants.workStr5, Constants.workStr10};
    private int[] workIcon;
    /**
     * Rows loaded by getCardViewInfo or getDuChaInfo; the first-tab click path reads it for every
     * role except secretary.
     */
    private List<CardInfoBean.CardInfoData> cardInfoList = new ArrayList<>();
    /**
     * Rows loaded by getFileApproveInfo; read on the second tab, and on the first tab when the
     * role is secretary.
     */
    private List<CardInfoBean.CardInfoData> cardInfoList2 = new ArrayList<>();
    /**
     * inspector holds the login user's role and starts as "", so it stays non-null when no user is
     * logged in. isHasFile holds the stored "File_Value" flag, and only "y" unlocks the
     * file-approval entries.
     */
    private String inspector = "", isHasFile = "";
    /**
     * Target of setNewInfo, which only appends to it.
     */
    private List<NeedDoBean> needDoBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        LinearLayout postItemLayout01 = (LinearLayout) view.findViewById(R.id.postItemLayout01);
        postItemLayout02 = (LinearLayout) view.findViewById(R.id.postItemLayout02);
        postDownLayout = (RelativeLayout) view.findViewById(R.id.postDownLayout);
        postApproveLayout = (RelativeLayout) view.findViewById(R.id.postApproveLayout);
        postDownTv = (TextView) view.findViewById(R.id.postDownTv);
        postApproveTv = (TextView) view.findViewById(R.id.postApproveTv);
        postDownView = view.findViewById(R.id.postDownView);
        postApproveView = view.findViewById(R.id.postApproveView);
        titleNameTv = (TextView) view.findViewById(R.id.titleNameTv);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        notices_view_end = (TextView) view.findViewById(R.id.notices_view_end);
        allLayout = (LinearLayout) view.findViewById(R.id.allLayout);
        noInfoLayout = (RelativeLayout) view.findViewById(R.id.noInfoLayout);

        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        noticesView = (NoticeView) view.findViewById(R.id.notices_view);
        mListView = (ListView) view.findViewById(R.id.mListView);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.myRecyclerView);

        // Default tab state: the single header is shown and the two-tab strip hidden. Only the
        // general-user branch with file flag "y" swaps them.
        postItemLayout01.setVisibility(View.VISIBLE);
        postItemLayout02.setVisibility(View.GONE);

        // Read as an Object and cast, with "" as the default when the key was never stored.
        isHasFile = (String) SharedUtils.getSharedInfo(getActivity(), "File_Value", "");
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        // With no login user, or a null or empty role, none of the branches below run. workName
        // then keeps its two defaults and workIcon stays unassigned.
        if (loginUser != null) {
            inspector = loginUser.getInspector();
            if (inspector != null && !inspector.equals("")) {
                // Leader: the list gets 10dp side and top margins, the title is set, and five
                // entries are shown in three columns.
                if (inspector.equals("leader")) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
                    layoutParams.leftMargin = Tools.dip2px(getActivity(), 10);
                    layoutParams.rightMargin = Tools.dip2px(getActivity(), 10);
                    layoutParams.topMargin = Tools.dip2px(getActivity(), 10);
                    mListView.setLayoutParams(layoutParams);
                    titleNameTv.setText("在办任务");
                    myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    workIcon = new int[]{R.mipmap.icon_worksummary2, R.mipmap.icon_dbtj, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                    workName = new String[]{Constants.workStr3, Constants.workStr5, Constants.workStr10, Constants.workStr8, Constants.workStr9};
                } else if (inspector.equals("inspector")) {
                    // An inspector account whose name matches the supervision office gets two
                    // columns. Its post decides between three entries (office director) and four.
                    // Every other inspector gets five entries in three columns.
                    if ("督查室".equals(loginUser.getName())) {
                        if ("办公室主任".equals(loginUser.getPost())) {
                            myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            workIcon = new int[]{R.mipmap.icon_dbtj, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi};
                            workName = new String[]{Constants.workStr5, Constants.workStr10, Constants.workStr8};
                        } else {
                            myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            workIcon = new int[]{R.mipmap.icon_worksummary2, R.mipmap.icon_dbtj, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi};
                            workName = new String[]{Constants.workStr3, Constants.workStr5, Constants.workStr10, Constants.workStr8};
                        }
                    } else {
                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        workIcon = new int[]{R.mipmap.icon_worksummary2, R.mipmap.icon_dbtj, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr3, Constants.workStr5, Constants.workStr10, Constants.workStr8, Constants.workStr9};
                    }
                } else if (inspector.equals("confidential")) {
                    // Only the exact value "y" passes; the first test just excludes "" before the
                    // same comparison.
                    if (!isHasFile.equals("") && isHasFile.equals("y")) {
                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        workIcon = new int[]{R.mipmap.icon_wjpb, R.mipmap.icon_pbcx, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr6, Constants.workStr7, Constants.workStr10, Constants.workStr8, Constants.workStr9};
                    } else {
                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        workIcon = new int[]{R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr10, Constants.workStr8, Constants.workStr9};
                    }
                } else if (inspector.equals("secretary")) {
                    // Secretary with file flag: four entries in two columns; without it, three
                    // entries in three columns.
                    if (!isHasFile.equals("") && isHasFile.equals("y")) {
                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        workIcon = new int[]{R.mipmap.icon_pbcx, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr7, Constants.workStr10, Constants.workStr8, Constants.workStr9};

                    } else {
                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        workIcon = new int[]{R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr10, Constants.workStr8, Constants.workStr9};
                    }
                } else {  //一般用户
                    // Any role not matched above counts as a general user. With the file flag, the
                    // two-tab strip replaces the header so file approvals can be opened on the
                    // second tab.
                    if (!isHasFile.equals("") && isHasFile.equals("y")) {
                        postItemLayout01.setVisibility(View.GONE);
                        postItemLayout02.setVisibility(View.VISIBLE);

                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        workIcon = new int[]{R.mipmap.icon_pbcx, R.mipmap.icon_dbtj, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr7, Constants.workStr5, Constants.workStr10, Constants.workStr8, Constants.workStr9};
                    } else {
                        // Without the file flag, the single header stays, and four entries are
                        // shown in two columns.
                        postItemLayout01.setVisibility(View.VISIBLE);
                        postItemLayout02.setVisibility(View.GONE);

                        myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        workIcon = new int[]{R.mipmap.icon_dbtj, R.mipmap.icon_learningfield2, R.mipmap.icon_lingdaopishi, R.mipmap.icon_shixiangshengpi};
                        workName = new String[]{Constants.workStr5, Constants.workStr10, Constants.workStr8, Constants.workStr9};
                    }
                }
            }
        }

        //设置适配器
        MainRecyAdapter mainRecyAdapter = new MainRecyAdapter(workName, workIcon, getActivity(), this);
        myRecyclerView.setAdapter(mainRecyAdapter);

        /**
         * 查看所有公告
         */
        notices_view_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NoticeActivity.class));
            }
        });

        // The row position is used as an index into whichever list the current tab and role
        // filled. This matches what the adapter shows only while the last completed fetch was for
        // the same source.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // On the first tab, a secretary's rows come from getFileApproveInfo, so they are
                // read from cardInfoList2 and open file-approval details. Every other role reads
                // cardInfoList and opens task details.
                if (clickType == 0) {
                    if (inspector != null) {
                        if (inspector.equals("secretary")) {
                            if (cardInfoList2 != null) {
                                if (cardInfoList2.size() > 0) {
                                    String workId = cardInfoList2.get(position).getId();
                                    String mType = "";
                                    // Status maps to the "mType" extra: 2 becomes "1", 3 becomes
                                    // "2", and any other status sends "". For example, a row with
                                    // status 3 opens details with mType "2".
                                    int status = cardInfoList2.get(position).getStatus();
                                    if (status == 2) {
                                        mType = "1";
                                    } else if (status == 3) {
                                        mType = "2";
                                    }
                                    startActivity(new Intent(getActivity(), FileApproveDetailsActivity.class)
                                            .putExtra("mType", mType)
                                            .putExtra("id", workId));
                                }
                            }
                        } else {
                            if (cardInfoList != null) {
                                if (cardInfoList.size() > 0) {
                                    // Stores the scroll state before leaving, so that onResume can
                                    // put the list back where it was when the user returns.
                                    firstPosition = mListView.getFirstVisiblePosition();   //列表第一项
                                    View view1 = mListView.getChildAt(0);  //列表第一项的view
                                    // Top offset of the first visible child. It is negative when
                                    // that row is partly scrolled off the top.
                                    topPosition = view1.getTop();   //距屏幕顶部的距离
                                    SharedUtils.putSingleInfo(getActivity(), "firstMainPosition", firstPosition);
                                    SharedUtils.putSingleInfo(getActivity(), "topMainPosition", topPosition);

                                    Log.i("MainFragment", "ViewPager_position>>>" + position);
                                    // The extras are crossed: extra "id" carries the row's workId
                                    // and extra "workId" carries its id. The same crossing appears
                                    // in onClickPagerItem.
                                    String id = cardInfoList.get(position).getId();
                                    String workId = cardInfoList.get(position).getWorkId();
                                    String strPost = "";
                                    // "report" rows open with "Report" and "task" rows with
                                    // "Down". Any other type sends an empty "fromString".
                                    if (cardInfoList.get(position).getType().equals("report")) {
                                        strPost = "Report";
                                    } else if (cardInfoList.get(position).getType().equals("task")) {
                                        strPost = "Down";
                                    }
                                    startActivity(new Intent(getActivity(), TaskDetailsActivity.class)
                                            .putExtra("id", workId)
                                            .putExtra("workId", id)
                                            .putExtra("fromString", strPost));
                                }
                            }
                        }
                    }
                } else if (clickType == 1) {
                    // The second tab always lists file approvals, whatever the role, so it reads
                    // cardInfoList2 with the same status-to-mType mapping.
                    if (cardInfoList2 != null) {
                        if (cardInfoList2.size() > 0) {
                            String workId = cardInfoList2.get(position).getId();
                            String mType = "";
                            int status = cardInfoList2.get(position).getStatus();
                            if (status == 2) {
                                mType = "1";
                            } else if (status == 3) {
                                mType = "2";
                            }
                            startActivity(new Intent(getActivity(), FileApproveDetailsActivity.class)
                                    .putExtra("mType", mType)
                                    .putExtra("id", workId));
                        }
                    }
                }
            }
        });

        // Load-more is off, so the list is always loaded as one page. A pull reloads with the same
        // role and tab dispatch used by the tab clicks, the receiver and the first load.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (clickType == 0) {
                    if (inspector != null) {
                        if (inspector.equals("leader")) {
                            getDuChaInfo();
                        } else if (inspector.equals("secretary")) {
                            getFileApproveInfo();
                        } else {
                            getCardViewInfo();
                        }
                    }
                } else if (clickType == 1) {
                    getFileApproveInfo();
                }
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before syncNoticeInfo and the first fetch below, since the fetch methods call
        // show on this dialog.
        customLoadDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");

        //设置搜索框距离状态栏的距离
        int statusBarHeight = NetUtil.myStatusBarHeight(getActivity()) + Tools.dip2px(getActivity(), 7);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        searchLayout.setLayoutParams(layoutParams);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "searchType" extra tells the search screen which page opened it.
                startActivity(new Intent(getActivity(), SearchTaskActivity.class)
                        .putExtra("searchType", "MainFragment"));
            }
        });

        postDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the first tab, recolours both tab labels and underlines, then reloads by
                // role. This is the same branch the refresh listener uses.
                clickType = 0;
                postDownTv.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                postDownView.setVisibility(View.VISIBLE);
                postApproveTv.setTextColor(getActivity().getResources().getColor(R.color.black));
                postApproveView.setVisibility(View.GONE);

                if (inspector != null) {
                    if (inspector.equals("leader")) {
                        getDuChaInfo();
                    } else if (inspector.equals("secretary")) {
                        getFileApproveInfo();
                    } else {
                        getCardViewInfo();
                    }
                }
            }
        });
        postApproveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects the second tab; the reload here is always file approvals, with no role
                // check.
                clickType = 1;
                postDownTv.setTextColor(getActivity().getResources().getColor(R.color.black));
                postDownView.setVisibility(View.GONE);
                postApproveTv.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                postApproveView.setVisibility(View.VISIBLE);

                getFileApproveInfo();
            }
        });

        // Notices are fetched once here; pull-to-refresh and the broadcasts do not reload them.
        syncNoticeInfo();

        // Registered on the host activity with these three actions. The matching unregister call
        // is in onDestroy, so both must target the same activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("task_operation_success");  //任务操作成功
        filter.addAction("j_push_task_info");     //任务推送
        filter.addAction("commit_approve_url");     //提交文件审批
        getActivity().registerReceiver(mReceiver, filter);

        // First load. Because inspector starts as "", a missing login user still reaches the last
        // branch and calls getCardViewInfo. Only a role returned as null skips loading.
        if (inspector != null) {
            if (inspector.equals("leader")) {
                getDuChaInfo();
            } else if (inspector.equals("secretary")) {
                getFileApproveInfo();
            } else {
                getCardViewInfo();
            }
        }
    }

    /**
     * Task updates and task pushes reload only while the first tab is selected. An approval
     * submission reloads only while the second tab is selected and the tab strip is visible.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("task_operation_success") || intent.getAction().equals("j_push_task_info")) {  //任务操作成功
                    if (clickType == 0 && inspector != null) {
                        if (inspector.equals("leader")) {
                            getDuChaInfo();
                        } else if (inspector.equals("secretary")) {
                            getFileApproveInfo();
                        } else {
                            getCardViewInfo();
                        }
                    }
                } else if (intent.getAction().equals("commit_approve_url")) {
                    if (clickType == 1 && postItemLayout02.getVisibility() == View.VISIBLE) {
                        getFileApproveInfo();
                    }
                }
            }
        }
    };

    //listView位置
    private int firstPosition = 0, topPosition = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Reads back the scroll state saved by the item click. Both values default to 0 when
        // nothing has been stored.
        firstPosition = (int) SharedUtils.getSharedInfo(getActivity(), "firstMainPosition", 0);
        topPosition = (int) SharedUtils.getSharedInfo(getActivity(), "topMainPosition", 0);
        // The restore needs both values to be non-zero. A saved first=5, top=-20 is restored, but
        // first=3, top=0 or any save at the very first row is skipped.
        if (firstPosition != 0 && topPosition != 0) {
            //将ListView定位到指定条目的指定位置
            mListView.setSelectionFromTop(firstPosition, topPosition);
        }
    }

    /**
     * Selected tab: 0 is the first tab and 1 the approvals tab. It is read by the item click, the
     * refresh listener and the receiver.
     */
    private int clickType = 0;
    /**
     * Replaced with a new adapter on each fetch that returns rows; the two never share a list.
     */
    private CardInfoAdapter cardInfoAdapter = null, cardInfoAdapter2 = null;

    /**
     * Raw rows from the last getCardViewInfo reply before conversion to card rows.
     */
    private List<OverdueInfoData.OverdueData> cardViewData = new ArrayList<>();

    /**
     * Posts a fixed OverdueBean as JSON and converts each returned row into a CardInfoData. The
     * converted rows replace cardInfoList and a new adapter is set on the list. A 401 status warns
     * about the expired session and signs out from the main screen.
     */
    private void getCardViewInfo() {
        customLoadDialog.show();
        OverdueBean overdueBean = new OverdueBean("0", "-1", "", "");
        String pStr = new Gson().toJson(overdueBean);
        OkHttpUtils.postString().url(Constants.need_todo_url2)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(pStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("OverdueFragment", "__response>>>>>>>>" + response);
                        OverdueInfoData overdueInfoData = GsonUtil.getMyJson(response, OverdueInfoData.class);
                        int status = overdueInfoData.getStatus();
                        if (status == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getActivity());
                        } else {
                            cardViewData = overdueInfoData.getData();
                            if (cardViewData != null) {
                                if (cardViewData.size() > 0) {
                                    // The list is cleared only when new rows arrive. An empty or
                                    // missing data list leaves the previous rows and adapter in
                                    // place and just shows noInfoLayout.
                                    cardInfoList.clear();
                                    for (int i = 0; i < cardViewData.size(); i++) {
                                        CardInfoBean.CardInfoData cardInfoData = new CardInfoBean.CardInfoData();
                                        String type = cardViewData.get(i).getType();
                                        // The label depends on type: "report" rows get label "10"
                                        // with no day text, and "task" rows take the server's
                                        // label and labelDay. Any other type uses its numeric
                                        // status, so status 4 becomes label "4".
                                        if (type.equals("report")) {
                                            cardInfoData.setLabel("10");
                                            cardInfoData.setLabelDay("");
                                        } else if (type.equals("task")) {
                                            cardInfoData.setLabel(cardViewData.get(i).getLabel());
                                            cardInfoData.setLabelDay(cardViewData.get(i).getLabelDay());
                                        } else {
                                            cardInfoData.setLabel(String.valueOf(cardViewData.get(i).getStatus()));
                                            cardInfoData.setLabelDay("");
                                        }
                                        cardInfoData.setId(cardViewData.get(i).getId());
                                        cardInfoData.setWorkId(cardViewData.get(i).getWorkId());
                                        cardInfoData.setCategoryId(cardViewData.get(i).getCategoryId());
                                        cardInfoData.setType(cardViewData.get(i).getType());
                                        // The card description is filled from the server title.
                                        cardInfoData.setDescription(cardViewData.get(i).getTitle());
                                        cardInfoData.setStartTime(cardViewData.get(i).getStartTime());
                                        cardInfoData.setUrgent(cardViewData.get(i).getUrgent());
                                        cardInfoData.setExtension(cardViewData.get(i).getExtension());
                                        cardInfoData.setDeadline(cardViewData.get(i).getDeadline());
                                        cardInfoData.setTaskLevel(cardViewData.get(i).getTaskLevel());
                                        cardInfoData.setTaskTypeName(cardViewData.get(i).getTaskTypeName());

                                        cardInfoList.add(cardInfoData);
                                    }
                                    cardInfoAdapter = new CardInfoAdapter(getActivity(), cardInfoList);
                                    mListView.setAdapter(cardInfoAdapter);
                                    noInfoLayout.setVisibility(View.GONE);
                                } else {
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noInfoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs on every response path, including 401 and empty data, so the
                        // refresh spinner and dialog always close.
                        smartRefreshLayout.finishRefresh();
                        customLoadDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure nothing in the list changes; the spinner and dialog
                        // close and a warning is shown.
                        smartRefreshLayout.finishRefresh();
                        customLoadDialog.dismiss();
                        ToastUtil.warning(getActivity(), "网络异常!");
                    }
                });
    }

    /**
     * 督查
     */
    private void getDuChaInfo() {
        // Loads leader supervision items with a fixed DuChaEntity request. The reply is converted
        // with the same type-to-label rules as getCardViewInfo and replaces cardInfoList. The 401
        // and empty-data handling is the same as there.
        customLoadDialog.show();

        DuChaEntity duChaEntity = new DuChaEntity("2", "", "", "", 0, 500);
        String strg = new Gson().toJson(duChaEntity);
        OkHttpUtils.postString().url(Constants.ducha_url2)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(strg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDuChaInfo", "response>>>>>>>>>>>" + response);
                        DuChaBean duChaBean = GsonUtil.getMyJson(response, DuChaBean.class);
                        int status = duChaBean.getStatus();
                        if (status == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getActivity());
                        } else {
                            List<DuChaBean.DuChaData> duChaInfo = duChaBean.getData();
                            if (duChaInfo != null) {
                                if (duChaInfo.size() > 0) {
                                    cardInfoList.clear();
                                    for (int i = 0; i < duChaInfo.size(); i++) {
                                        CardInfoBean.CardInfoData cardInfoData = new CardInfoBean.CardInfoData();
                                        String type = duChaInfo.get(i).getType();
                                        if (type.equals("report")) {
                                            cardInfoData.setLabel("10");
                                            cardInfoData.setLabelDay("");
                                        } else if (type.equals("task")) {
                                            cardInfoData.setLabel(duChaInfo.get(i).getLabel());
                                            cardInfoData.setLabelDay(duChaInfo.get(i).getLabelDay());
                                        } else {
                                            cardInfoData.setLabel(String.valueOf(duChaInfo.get(i).getStatus()));
                                            cardInfoData.setLabelDay("");
                                        }
                                        cardInfoData.setId(duChaInfo.get(i).getId());
                                        // Both id and workId come from the same server id, so the
                                        // crossed extras in the click handlers carry one value for
                                        // these rows.
                                        cardInfoData.setWorkId(duChaInfo.get(i).getId());
                                        cardInfoData.setCategoryId(duChaInfo.get(i).getCategoryId());
                                        cardInfoData.setType(duChaInfo.get(i).getType());
                                        cardInfoData.setDescription(duChaInfo.get(i).getTitle());
                                        // This source has no start time field, so the creation
                                        // time fills the card's start time; task level and type
                                        // name are left unset.
                                        cardInfoData.setStartTime(duChaInfo.get(i).getCreateTime());
                                        cardInfoData.setUrgent(duChaInfo.get(i).getUrgent());
                                        cardInfoData.setExtension(duChaInfo.get(i).getExtension());
                                        cardInfoData.setDeadline(duChaInfo.get(i).getDeadline());

                                        cardInfoList.add(cardInfoData);
                                    }
                                    cardInfoAdapter = new CardInfoAdapter(getActivity(), cardInfoList);
                                    mListView.setAdapter(cardInfoAdapter);
                                    noInfoLayout.setVisibility(View.GONE);
                                } else {
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noInfoLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        smartRefreshLayout.finishRefresh();
                        customLoadDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("getDuChaInfo", "error>>>>>>>>>>>" + e.getMessage());
                        smartRefreshLayout.finishRefresh();
                        customLoadDialog.dismiss();
                        ToastUtil.warning(getActivity(), "网络异常!");
                    }
                });
    }

    /**
     * 文件审批
     */
    private void getFileApproveInfo() {
        // Loads pending file approvals with a fixed OverdueBean request and converts each item
        // into cardInfoList2. Only status 200 updates the list, and 401 signs out. Any other
        // status changes nothing and shows no message, though the spinner and dialog still close.
        customLoadDialog.show();
        OverdueBean overdueBean = new OverdueBean("1", "200", "", "");
        String pStr = new Gson().toJson(overdueBean);
        OkHttpUtils.postString().url(Constants.approve_daiban_url)     //待办
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(pStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getFileApproveInfo", "response>>>>>>>>>>>" + response);
                        GetFileApproveBean fileApprove = GsonUtil.getMyJson(response, GetFileApproveBean.class);
                        int status = fileApprove.getStatus();
                        if (status == 200) {
                            fileApproveItems = fileApprove.getItems();
                            if (fileApproveItems != null) {
                                if (fileApproveItems.size() > 0) {
                                    cardInfoList2.clear();
                                    for (int i = 0; i < fileApproveItems.size(); i++) {
                                        CardInfoBean.CardInfoData cardInfoData = new CardInfoBean.CardInfoData();
                                        cardInfoData.setLabel(String.valueOf(fileApproveItems.get(i).getStatus()));
                                        cardInfoData.setLabelDay(fileApproveItems.get(i).getLabelDay());
                                        // Crossed mapping: the card id holds the item's workId.
                                        // The item click reads getId() and sends it as the "id"
                                        // extra, so file-approval details receive the server
                                        // item's workId.
                                        cardInfoData.setId(fileApproveItems.get(i).getWorkId());
                                        cardInfoData.setWorkId(fileApproveItems.get(i).getId());
                                        cardInfoData.setCategoryId(fileApproveItems.get(i).getCategoryId());
                                        // Every approval row is typed "fileApprove", so the
                                        // "report" and "task" branches in the click handlers never
                                        // match it.
                                        cardInfoData.setType("fileApprove");
                                        cardInfoData.setDescription(fileApproveItems.get(i).getTitle());
                                        cardInfoData.setStartTime(fileApproveItems.get(i).getCreateTime());
                                        cardInfoData.setUrgent(fileApproveItems.get(i).getUrgent());
                                        cardInfoData.setDeadline(fileApproveItems.get(i).getDeadline());
                                        // Stored so the item click can map status 2 or 3 to the
                                        // "mType" extra.
                                        cardInfoData.setStatus(fileApproveItems.get(i).getStatus());

                                        cardInfoList2.add(cardInfoData);
                                    }

                                    // Both fetch paths set their adapter on the same ListView, so
                                    // the list shows whichever reply arrived last.
                                    cardInfoAdapter2 = new CardInfoAdapter(getActivity(), cardInfoList2);
                                    mListView.setAdapter(cardInfoAdapter2);
                                    noInfoLayout.setVisibility(View.GONE);
                                } else {
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                noInfoLayout.setVisibility(View.VISIBLE);
                            }
                        } else if (status == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getActivity());
                        }

                        smartRefreshLayout.finishRefresh();
                        customLoadDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("getFileApproveInfo", "error>>>>>>>>>>>" + e.getMessage());
                        smartRefreshLayout.finishRefresh();
                        customLoadDialog.dismiss();
                        ToastUtil.warning(getActivity(), "网络异常!");
                    }
                });
    }

    /**
     * Holds the items from the last successful approval reply.
     */
    private List<GetFileApproveBean.GetFileApproveItems> fileApproveItems = new ArrayList<>();

    /**
     * 将督办返回的信息暂时存放到新的集合中
     */
    private void setNewInfo(List<DuChaBean.DuChaData> getDuChaInfo) {
        // Copies each supervision row into a NeedDoBean and appends it to needDoBeans without
        // clearing first, so calling it twice doubles the entries. The creation time fills both
        // createTime and startTime, and the label goes into contentType.
        if (getDuChaInfo != null) {
            if (getDuChaInfo.size() > 0) {
                for (int i = 0; i < getDuChaInfo.size(); i++) {
                    NeedDoBean duChaBean = new NeedDoBean();
                    duChaBean.setId(getDuChaInfo.get(i).getId());
                    duChaBean.setTitleName(getDuChaInfo.get(i).getTitle());
                    duChaBean.setCreateTime(getDuChaInfo.get(i).getCreateTime());
                    duChaBean.setStartTime(getDuChaInfo.get(i).getCreateTime());
                    duChaBean.setContentType(getDuChaInfo.get(i).getLabel());
                    duChaBean.setStatus(getDuChaInfo.get(i).getStatus());
                    duChaBean.setType(getDuChaInfo.get(i).getType());
                    duChaBean.setResult(getDuChaInfo.get(i).getResult());
                    duChaBean.setUrgent(getDuChaInfo.get(i).getUrgent());
                    duChaBean.setExtension(getDuChaInfo.get(i).getExtension());

                    needDoBeans.add(duChaBean);
                }
            }
        }
    }

    /**
     * 同步公告信息
     */
    private void syncNoticeInfo() {

        // Fixed notice request serialised as JSON. Failures are ignored without a message, and the
        // strip keeps whatever it showed before.
        NoticeInfoBean noticeInfoBean = new NoticeInfoBean("", "1", "3");
        String pStr = new Gson().toJson(noticeInfoBean);

        OkHttpUtils.postString().url(Constants.notice_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(pStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("132121", "response>>>>>>>>>" + response);
                        NoticeDataBean noticeDataBean = GsonUtil.getMyJson(response, NoticeDataBean.class);
                        // The strip is replaced and restarted only for status 200 with at least
                        // one item. Any other reply leaves it unchanged.
                        if (noticeDataBean.getStatus() == 200) {
                            List<NoticeDataBean.NoticeDataItems> noticeDataItems = noticeDataBean.getItems();
                            if (noticeDataItems != null) {
                                if (noticeDataItems.size() > 0) {
                                    ArrayList<Notice> noticeArrayList = new ArrayList<>();
                                    for (int i = 0; i < noticeDataItems.size(); i++) {
                                        // Each notice keeps only its title and id; the adapter
                                        // builds the rolling strip from these.
                                        Notice notice = new Notice();
                                        notice.setTitle(noticeDataItems.get(i).getTitle());
                                        notice.setNoticeId(noticeDataItems.get(i).getId());
                                        noticeArrayList.add(notice);
                                    }
                                    NoticeAdapter noticeAdapter = new NoticeAdapter(noticeArrayList, getActivity());
                                    noticesView.setAdapter(noticeAdapter);
                                    noticesView.start();

                                }
                            }
                        }
                    }
                });

    }

    /**
     * Opens task details for a row of cardInfoList by position, with the same crossed id/workId
     * extras and type mapping as the list click. Rows labelled "-100" are ignored.
     */
    @Override
    public void onClickPagerItem(int pagerPosition) {
        Log.i("MainFragment", "ViewPager_position>>>" + pagerPosition);
        if (!cardInfoList.get(pagerPosition).getLabel().equals("-100")) {
            String id = cardInfoList.get(pagerPosition).getId();
            String workId = cardInfoList.get(pagerPosition).getWorkId();
            String strPost = "";
            if (cardInfoList.get(pagerPosition).getType().equals("report")) {
                strPost = "Report";
            } else if (cardInfoList.get(pagerPosition).getType().equals("task")) {
                strPost = "Down";
            }
            startActivity(new Intent(getActivity(), TaskDetailsActivity.class)
                    .putExtra("id", workId)
                    .putExtra("workId", id)
                    .putExtra("fromString", strPost));
        }
    }

    @Override
    public void onClickMainRecyItem(int recyPosition) {
        Log.i("MainFragment", "Recycler_position>>>" + recyPosition);
        // The position is turned back into an entry name, and the name, not the position, picks
        // the screen. For a leader, position 1 is workName[1] = workStr5, which opens
        // DuBanActivity.
        String recyName = workName[recyPosition];
        if (recyName.equals(Constants.workStr1)) {
            startActivity(new Intent(getActivity(), WorkUpReportActivity.class)
                    .putExtra("fromStr", "report"));
        } else if (recyName.equals(Constants.workStr5)) {
            startActivity(new Intent(getActivity(), DuBanActivity.class));
        } else if (recyName.equals(Constants.workStr3)) {
            startActivity(new Intent(getActivity(), WorkUpReportActivity.class)
                    .putExtra("fromStr", "down"));
        } else if (recyName.equals(Constants.workStr10)) {
            startActivity(new Intent(getActivity(), IntegralExchangeActivity.class));
        } else if (recyName.equals(Constants.workStr6)) {
            startActivity(new Intent(getActivity(), FileApproveActivity.class));
        } else if (recyName.equals(Constants.workStr7)) {
            startActivity(new Intent(getActivity(), FileApproveListActivity.class));
        } else if (recyName.equals(Constants.workStr8)) {
            startActivity(new Intent(getActivity(), LeaderInstructionsActivity.class));
        } else if (recyName.equals(Constants.workStr9)) {
            startActivity(new Intent(getActivity(), MatterApproveActivity.class));
        }
    }

    /**
     * Computes a scale from the screen size against a 1080x2160 reference, taking the smaller
     * ratio. The result is only logged, not stored.
     */
    private void setTopIvHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;            //屏幕宽高
        int screenHeight = ScreenHeightUtil.getMyScreenHeight(getActivity());
        Log.i("setTopIvHeight", "screenWidth宽度:" + screenWidth);
        Log.i("setTopIvHeight", "screenHeight高度:" + screenHeight);

        // For example, 1080x1920 gives min(1.0, 0.889) = 0.889, and 720x1440 gives min(0.667,
        // 0.667) = 0.667.
        float scale = Math.min(screenWidth / 1080.0f, screenHeight / 2160.0f);    //取其中的最小数值
        Log.i("setTopIvHeight", "\u5206\u8fa8\u7387-1>>>>>>>>>>>>:" + scale);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onActivityCreated on the same host activity.
        getActivity().unregisterReceiver(mReceiver);
    }
}
