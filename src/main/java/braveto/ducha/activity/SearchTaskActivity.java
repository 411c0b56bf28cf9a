/*
 * Runs one search screen shared by several list pages, choosing the endpoint, request body and
 * result mapping from the "searchType" intent extra. Each change to the search box posts a JSON
 * request through OkHttpUtils. The reply is parsed with GsonUtil and shown in mListView: the
 * global search shows MainSearchData rows directly, and every other mode first turns its rows into
 * SearchTaskData. An empty box shows the history grid read from SQLite instead. Tapping a result
 * stores it once in the history table through SQLiteTableUtil, then opens TaskDetailsActivity or
 * FileApproveDetailsActivity. searchName, searchType and userId are shared by the text watcher,
 * the request callbacks and the click handlers.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.HistoryItemAdapter;
import braveto.ducha.adapter.MainSearchPeopleAdapter;
import braveto.ducha.adapter.SearchPeopleAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.dao.dao_bean.TaskHistoryDaoBean;
import braveto.ducha.dao.dao_util.SQLiteTableUtil;
import braveto.ducha.entity.DuChaEntity;
import braveto.ducha.entity.FileApproveListBean;
import braveto.ducha.entity.FileApproveListData;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.entity.MainSearchBean;
import braveto.ducha.entity.OverdueBean;
import braveto.ducha.entity.OverdueInfoData;
import braveto.ducha.entity.ReportListBean;
import braveto.ducha.entity.SearchTaskBean;
import braveto.ducha.entity.SearchTaskEntity;
import braveto.ducha.entity.TaskListBean;
import braveto.ducha.inter_face.OnClickMainSearchItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * Implements OnClickMainSearchItemListener because the global-search adapter is handed this
 * activity as its click listener and reports row taps back through onClickMainSearchItem.
 */
public class SearchTaskActivity extends BaseActivity implements OnClickMainSearchItemListener {

    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.deleteHistoryIv)
    ImageView deleteHistoryIv;
    @BindView(R.id.noHistoryTv)
    TextView noHistoryTv;
    @BindView(R.id.gridViewLayout)
    LinearLayout gridViewLayout;
    @BindView(R.id.historyGridView)
    GridView historyGridView;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;
    @BindView(R.id.infoTv)
    TextView infoTv;

    /**
     * Always holds the latest box text; each request callback compares the text it was sent with
     * against this field to drop stale replies.
     */
    private String searchName = "";
    /**
     * Read once from the intent. The recognised values are "MainFragment", "myReport", "myDown",
     * "MyFinishActivity", "CCNotificationActivity", "DuChaFragment" and "FileApproveListActivity";
     * any other value sends no request when text is typed. It is also stored with each history row
     * and used to filter the history query.
     */
    private String searchType = "";
    /**
     * Stays empty when no user is logged in; it is written into history rows and used to filter
     * which history rows are shown.
     */
    private String userId = "";

    /**
     * Backs the result adapter in every mode except MainFragment. The result-list click reads it
     * by position, so its order must match what the adapter shows.
     */
    private List<SearchTaskBean.SearchTaskData> searchTaskDataList = new ArrayList<>();
    /**
     * Read by position in the history grid click. setHistoryGridView replaces this reference with
     * the query result instead of refilling it.
     */
    private List<TaskHistoryDaoBean> historyDaoBeanList = new ArrayList<>();

    /**
     * Slide-in animation applied to mListView each time non-global results arrive.
     */
    private TranslateAnimation mShowAction;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search_task;
    }

    @Override
    protected void initLoadDialog() {
        // The label reads "Searching..."; mDialog is inherited from the superclass, and this class
        // never shows the dialog itself.
        mDialog = CustomLoadDialog.showDialog(this, "搜索中...");
    }

    @Override
    protected void syncContentView() {

        // Must be set before setHistoryGridView and before the text watcher can fire, because both
        // branch on it.
        searchType = getIntent().getStringExtra("searchType");

        // With no logged-in user, userId keeps its empty default.
        LoginBeanData.LoginData.LoginUser loginUser = BaseApplication.getInstance().getLoginUser();
        if (loginUser != null) {
            userId = loginUser.getId();
        }

        // Moves the view's y offset from minus half its own height to zero. For example, a 200 px
        // tall list starts 100 px higher and slides down into place.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);

        // Only afterTextChanged does work. Text set in code, such as by the clear button, also
        // triggers it.
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every keystroke starts a new request; a reply for text that has changed since is
                // ignored, so a slower earlier reply cannot overwrite the results of a later one.
                searchName = searchEdit.getText().toString();
                // Non-empty text hides the history grid and dispatches on searchType: MainFragment
                // goes to the global search, myReport and myDown go to the report and issued
                // lists, the finished, notification and DuCha pages go to getOverdueInfo, and file
                // approval goes to getApproveListInfo.
                if (!searchName.equals("")) {
                    gridViewLayout.setVisibility(View.GONE);
                    //任务列表里面搜索
                    if (searchType.equals("MainFragment")) {
                        searchAllTaskInfo();
                    } else if (searchType.equals("myReport") || searchType.equals("myDown")) {
                        searchMyHasReportLiInfo();
                    } else if (searchType.equals("MyFinishActivity") || searchType.equals("CCNotificationActivity") || searchType.equals("DuChaFragment")) {
                        getOverdueInfo();
                    } else if (searchType.equals("FileApproveListActivity")) {
                        getApproveListInfo();
                    }
                } else {
                    // An emptied box hides the results and the empty-state panel, then re-reads
                    // history so that items tapped during this search appear in the grid.
                    mListView.setVisibility(View.GONE);
                    noInfoLayout.setVisibility(View.GONE);
                    gridViewLayout.setVisibility(View.VISIBLE);
                    setHistoryGridView();
                }

            }
        });

        // Handles taps on result rows for every mode except MainFragment. Those rows come from
        // MainSearchPeopleAdapter and report taps through onClickMainSearchItem instead.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!searchType.equals("MainFragment")) {
                    String mId = searchTaskDataList.get(position).getReferenceId();
                    Log.i("SearchTaskActivity", "mId>>>>>>>>>>>" + mId);
                    String mType = searchTaskDataList.get(position).getType();
                    Log.i("SearchTaskActivity", "mType>>>>>>>>>>>" + mType);

                    // Only an id with no stored row gets inserted, so repeated taps add nothing.
                    // The lookup is passed only mId, not userId or searchType.
                    if (SQLiteTableUtil.queryTaskHistoryById(mId) == null
                                    || SQLiteTableUtil.queryTaskHistoryById(mId).size() <= 0) {
                        TaskHistoryDaoBean taskHistoryDaoBean = new TaskHistoryDaoBean();
                        taskHistoryDaoBean.setUserId(userId);
                        taskHistoryDaoBean.setTaskId(mId);
                        taskHistoryDaoBean.setTaskType(mType);
                        taskHistoryDaoBean.setTaskName(searchTaskDataList.get(position).getTitle());
                        taskHistoryDaoBean.setSearchType(searchType);

                        // The numeric status is kept as text in reserveField1 only for file
                        // approvals, so a later history tap can rebuild the detail mode.
                        if (searchType.equals("FileApproveListActivity")) {
                            taskHistoryDaoBean.setReserveField1(String.valueOf(searchTaskDataList.get(position).getStatus()));
                        }

                        SQLiteTableUtil.insertTaskHistory(taskHistoryDaoBean);
                    }

                    // Maps the row type to the "fromString" extra: "report" gives "Report" and
                    // "task" gives "Down". Server-supplied types in the overdue modes and
                    // "FileApprove" leave it empty.
                    String mString = "";
                    if (mType.equals("report")) {
                        mString = "Report";
                    } else if (mType.equals("task")) {
                        mString = "Down";
                    }

                    if (searchType.equals("FileApproveListActivity")) {
                        // Status maps to the detail mode as 2 → 1, 3 → 2, and anything else → 0.
                        // For example, a status of 3 opens FileApproveDetailsActivity with mType
                        // 2.
                        int mType1 = 0;
                        int status = searchTaskDataList.get(position).getStatus();
                        if (status == 2) {
                            mType1 = 1;
                        } else if (status == 3) {
                            mType1 = 2;
                        }
                        startActivity(new Intent(SearchTaskActivity.this, FileApproveDetailsActivity.class).putExtra("mType", mType1)
                                .putExtra("id", mId));
                    } else {
                        startActivity(new Intent(SearchTaskActivity.this, TaskDetailsActivity.class)
                                .putExtra("id", mId)
                                .putExtra("fromString", mString));
                    }
                }
            }
        });

        // Opens a stored history entry using only the saved id, type and reserveField1, without
        // any network call.
        historyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TaskHistoryDaoBean taskHistoryDaoBean = historyDaoBeanList.get(position);
                String mId = taskHistoryDaoBean.getTaskId();
                Log.i("taskHistoryDaoBean", "mId>>>>>>>>>>>" + mId);
                String mType = taskHistoryDaoBean.getTaskType();
                Log.i("taskHistoryDaoBean", "mType>>>>>>>>>>>" + mType);

                String mString = "";
                if (mType.equals("report")) {
                    mString = "Report";
                } else if (mType.equals("task")) {
                    mString = "Down";
                }
                // Opens file-approval details when this screen is the file-approval search, or
                // when the stored type is "文件", which comes from global-search rows. Every other
                // entry goes to TaskDetailsActivity.
                if (searchType.equals("FileApproveListActivity") || mType.equals("文件")) {
                    int mType1 = 0;
                    // A null reserveField1 leaves mode 0. Values written by this class come from
                    // String.valueOf(int), so parseInt receives digits.
                    if (taskHistoryDaoBean.getReserveField1() != null) {
                        int status = Integer.parseInt(taskHistoryDaoBean.getReserveField1());
                        if (status == 2) {
                            mType1 = 1;
                        } else if (status == 3) {
                            mType1 = 2;
                        }
                    }
                    startActivity(new Intent(SearchTaskActivity.this, FileApproveDetailsActivity.class).putExtra("mType", mType1)
                            .putExtra("id", mId));
                } else {
                    startActivity(new Intent(SearchTaskActivity.this, TaskDetailsActivity.class)
                            .putExtra("id", mId)
                            .putExtra("fromString", mString));
                }
            }
        });

        // Fills the history grid once at start, before anything is typed.
        setHistoryGridView();
        // The TimerTask runs once, 300 ms after setup, on the Timer's own thread rather than the
        // main thread, and calls getFocus on the search box.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                getFocus(searchEdit);
            }
        }, 300);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * ButterKnife binds these three views to this handler.
     */
    @OnClick({R.id.deleteIv, R.id.cancelTv, R.id.deleteHistoryIv})
    public void onClick(View view) {

        switch (view.getId()) {
        case R.id.deleteIv:
            // Clearing the text fires afterTextChanged with an empty string, which brings back the
            // history grid.
            searchEdit.setText("");
            break;
        case R.id.deleteHistoryIv:
            // deleteTaskAllHistory is called with no user or type argument. The grid is then
            // hidden directly instead of being rebuilt.
            historyDaoBeanList.clear();
            SQLiteTableUtil.deleteTaskAllHistory();
            historyGridView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.VISIBLE);
            break;
        case R.id.cancelTv:
            // lostFocus runs before finish so it acts while the views still exist.
            lostFocus();
            finish();
            break;
        }
    }

    /**
     * Receives taps from global-search rows. Unlike the list click, it always stores the status in
     * reserveField1, whatever the row type.
     */
    @Override
    public void onClickMainSearchItem(SearchTaskBean.SearchTaskData searchTaskData) {

        String mId = searchTaskData.getReferenceId();
        Log.i("SearchTaskActivity", "mId>>>>>>>>>>>" + mId);
        String mType = searchTaskData.getType();
        Log.i("SearchTaskActivity", "mType>>>>>>>>>>>" + mType);

        if (SQLiteTableUtil.queryTaskHistoryById(mId) == null || SQLiteTableUtil.queryTaskHistoryById(mId).size() <= 0) {
            TaskHistoryDaoBean taskHistoryDaoBean = new TaskHistoryDaoBean();
            taskHistoryDaoBean.setUserId(userId);
            taskHistoryDaoBean.setTaskId(mId);
            taskHistoryDaoBean.setTaskType(mType);
            taskHistoryDaoBean.setTaskName(searchTaskData.getTitle());
            taskHistoryDaoBean.setSearchType(searchType);
            taskHistoryDaoBean.setReserveField1(String.valueOf(searchTaskData.getStatus()));

            SQLiteTableUtil.insertTaskHistory(taskHistoryDaoBean);
        }

        // Routes by row type: "report" and "task" open TaskDetailsActivity with "Report" or
        // "Down", and "文件" opens file-approval details. Any other type is saved to history but
        // opens no screen.
        if (mType.equals("report")) {
            startActivity(new Intent(SearchTaskActivity.this, TaskDetailsActivity.class)
                    .putExtra("id", mId)
                    .putExtra("fromString", "Report"));
        } else if (mType.equals("task")) {
            startActivity(new Intent(SearchTaskActivity.this, TaskDetailsActivity.class)
                    .putExtra("id", mId)
                    .putExtra("fromString", "Down"));
        } else if (mType.equals("文件")) {
            int mType1 = 0;
            int status = searchTaskData.getStatus();
            if (status == 2) {
                mType1 = 1;
            } else if (status == 3) {
                mType1 = 2;
            }
            startActivity(new Intent(SearchTaskActivity.this, FileApproveDetailsActivity.class).putExtra("mType", mType1)
                    .putExtra("id", mId));
        }
    }

    //任务全局搜索
    private void searchAllTaskInfo() {

        // Does not clear searchTaskDataList, because these results are bound from their own
        // MainSearchData list.
        progressLayout.setVisibility(View.VISIBLE);

        SearchTaskEntity searchTaskEntity = new SearchTaskEntity(searchName);
        // Captures the text this request was sent with. onResponse compares it with searchName and
        // drops the reply if the box has changed since.
        final String requestName = searchName;
        Gson gson = new Gson();
        String json = gson.toJson(searchTaskEntity);

        OkHttpUtils.postString()
                .url(Constants.search_task_url3)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {

                    // On failure this mode hides the list and shows the network-error message
                    // "网络异常" in the empty-state panel.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.i("SearchTaskActivity", "error>>>>>>>>>>>" + e.getMessage());

                        mListView.setVisibility(View.GONE);
                        noInfoLayout.setVisibility(View.VISIBLE);
                        infoTv.setText("网络异常");

                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("SearchTaskActivity", "response>>>>>>>>>>>" + response);
                        if (!requestName.equals(searchName)) {
                            return;
                        }

                        //返回数据
                        MainSearchBean mainSearchBean = GsonUtil.getMyJson(response, MainSearchBean.class);
                        // A null or empty data list falls to the else branch, which shows the "no
                        // matching results" message.
                        List<MainSearchBean.MainSearchData> mainSearchDataList = mainSearchBean.getData();

                        if (mainSearchDataList != null && mainSearchDataList.size() > 0) {
                            // The activity is passed twice, as the adapter's context and as its
                            // click listener, together with the current searchName.
                            MainSearchPeopleAdapter adapter = new MainSearchPeopleAdapter(mainSearchDataList, SearchTaskActivity.this,
                                    searchName, SearchTaskActivity.this);
                            mListView.setAdapter(adapter);
                            mListView.setVisibility(View.VISIBLE);
                            noInfoLayout.setVisibility(View.GONE);
                        } else {
                            mListView.setVisibility(View.GONE);
                            noInfoLayout.setVisibility(View.VISIBLE);
                            infoTv.setText("没有匹配的搜索结果");
                        }

                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    /** Empties the shared result list and tells the adapter still showing it. */
    private void clearSearchTaskDataList() {
        // Clears the list in place, so any adapter already bound to it sees zero rows after being
        // notified.
        searchTaskDataList.clear();
        // Before the first result arrives, mListView has no adapter, so there is nothing to
        // notify.
        if (mListView.getAdapter() != null) {
            ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    //我的已下达和我的已上报搜索
    private void searchMyHasReportLiInfo() {

        // Serves the "myReport" and "myDown" modes; the URL choice below relies on searchType
        // being one of these two.
        progressLayout.setVisibility(View.VISIBLE);

        // The shared list is cleared before the request.
        clearSearchTaskDataList();
        final String requestName = searchName;
        String mUrl = "";
        if (searchType.equals("myReport")) {
            mUrl = Constants.report_list_url;
        } else if (searchType.equals("myDown")) {
            mUrl = Constants.down_list_url;
        }

        // Only searchName changes between calls; the other constructor arguments are fixed.
        TaskListBean taskListBean = new TaskListBean(null, 0, -1, searchName);
        Gson gson = new Gson();
        String json = gson.toJson(taskListBean);

        OkHttpUtils.postString()
                .url(mUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.i("searchMyHasReport", "error>>>>>>>>>>>>>>" + e.getMessage());

                        mListView.setVisibility(View.GONE);
                        noInfoLayout.setVisibility(View.VISIBLE);
                        // Unlike the global search, a failure here shows the no-match text rather
                        // than the network-error message.
                        infoTv.setText("没有匹配的搜索结果");

                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("searchMyHasReport", "response>>>>>>>>>>>>>>" + response);
                        if (!requestName.equals(searchName)) {
                            return;
                        }

                        //返回数据
                        ReportListBean reportListBean = GsonUtil.getMyJson(response, ReportListBean.class);
                        List<ReportListBean.ReportListData> reportListDataList = reportListBean.getData();

                        if (reportListDataList != null && reportListDataList.size() > 0) {
                            // Each report item becomes a SearchTaskData row. Its id becomes
                            // referenceId, and its type is set from the mode ("report" for
                            // myReport, "task" for myDown) so the click handler picks the matching
                            // "fromString".
                            for (int i = 0; i < reportListDataList.size(); i++) {
                                SearchTaskBean.SearchTaskData searchTaskData = new SearchTaskBean.SearchTaskData();
                                searchTaskData.setTitle(reportListDataList.get(i).getTitle());
                                searchTaskData.setReferenceId(reportListDataList.get(i).getId());
                                if (searchType.equals("myReport")) {
                                    searchTaskData.setType("report");
                                } else if (searchType.equals("myDown")) {
                                    searchTaskData.setType("task");
                                }
                                searchTaskDataList.add(searchTaskData);
                            }
                            // A new adapter is created for each reply but wraps the same shared
                            // list object.
                            SearchPeopleAdapter adapter = new SearchPeopleAdapter(searchTaskDataList, SearchTaskActivity.this, searchName, "");
                            mListView.setAdapter(adapter);

                            // setAnimation plays the slide on the next draw, so each fresh result
                            // set slides in.
                            mListView.setAnimation(mShowAction);

                            mListView.setVisibility(View.VISIBLE);
                            noInfoLayout.setVisibility(View.GONE);
                        } else {
                            mListView.setVisibility(View.GONE);
                            noInfoLayout.setVisibility(View.VISIBLE);
                            infoTv.setText("没有匹配的搜索结果");
                        }

                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    //我的已办结，我的查阅，我的督查搜索
    private void getOverdueInfo() {

        // Serves the finished, notification and DuCha modes, which differ in endpoint, request
        // body and which id field becomes the row's referenceId.
        progressLayout.setVisibility(View.VISIBLE);

        clearSearchTaskDataList();
        final String requestName = searchName;
        String mUrl = "";
        String json = "";
        // The finished and notification modes send the same OverdueBean shape. DuChaFragment sends
        // a DuChaEntity with searchName in its second slot.
        if (searchType.equals("MyFinishActivity")) {
            mUrl = Constants.my_task_finish;
            OverdueBean overdueBean = new OverdueBean("0", "-1", "", searchName);
            Gson gson = new Gson();
            json = gson.toJson(overdueBean);
        } else if (searchType.equals("CCNotificationActivity")) {
            mUrl = Constants.notification_url;
            OverdueBean overdueBean = new OverdueBean("0", "-1", "", searchName);
            Gson gson = new Gson();
            json = gson.toJson(overdueBean);
        } else if (searchType.equals("DuChaFragment")) {
            mUrl = Constants.ducha_url2;
            DuChaEntity duChaEntity = new DuChaEntity("", searchName, "", "", 1, 30);
            Gson gson = new Gson();
            json = gson.toJson(duChaEntity);
        }

        OkHttpUtils.postString()
                .url(mUrl)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // The list was already cleared and its adapter notified before the
                        // request, so a failure leaves mListView empty and shows no message.
                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("getOverdueInfo", "__response>>>>>>>>" + response);
                        if (!requestName.equals(searchName)) {
                            return;
                        }

                        OverdueInfoData overdueInfoData = GsonUtil.getMyJson(response, OverdueInfoData.class);
                        List<OverdueInfoData.OverdueData> overdueDataList = overdueInfoData.getData();

                        if (overdueDataList != null && overdueDataList.size() > 0) {
                            for (int i = 0; i < overdueDataList.size(); i++) {
                                SearchTaskBean.SearchTaskData searchTaskData = new SearchTaskBean.SearchTaskData();
                                searchTaskData.setTitle(overdueDataList.get(i).getTitle());
                                // The id used for navigation depends on the mode: workId for
                                // finished tasks, referenceId for notifications, and id for DuCha
                                // items.
                                if (searchType.equals("MyFinishActivity")) {
                                    searchTaskData.setReferenceId(overdueDataList.get(i).getWorkId());
                                } else if (searchType.equals("CCNotificationActivity")) {
                                    searchTaskData.setReferenceId(overdueDataList.get(i).getReferenceId());
                                } else if (searchType.equals("DuChaFragment")) {
                                    searchTaskData.setReferenceId(overdueDataList.get(i).getId());
                                }
                                // Unlike the other modes, the row type is copied from the server.
                                // This decides the "fromString" extra at click time, or leaves it
                                // empty.
                                searchTaskData.setType(overdueDataList.get(i).getType());
                                searchTaskDataList.add(searchTaskData);
                            }
                            SearchPeopleAdapter adapter = new SearchPeopleAdapter(searchTaskDataList, SearchTaskActivity.this, searchName, "");
                            mListView.setAdapter(adapter);

                            mListView.setAnimation(mShowAction);

                            mListView.setVisibility(View.VISIBLE);
                            noInfoLayout.setVisibility(View.GONE);
                        } else {
                            mListView.setVisibility(View.GONE);
                            noInfoLayout.setVisibility(View.VISIBLE);
                            infoTv.setText("没有匹配的搜索结果");
                        }

                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    //文件审批列表搜索
    private void getApproveListInfo() {

        // Serves the file-approval mode; the built rows carry status so the click handler can
        // choose the detail mode.
        progressLayout.setVisibility(View.VISIBLE);

        clearSearchTaskDataList();
        final String requestName = searchName;
        // Only searchName varies between calls; the first two arguments are fixed strings.
        FileApproveListBean fileApproveListBean = new FileApproveListBean("0", "0", searchName);
        Gson gson = new Gson();
        String json = gson.toJson(fileApproveListBean);
        Log.i("FileApproveList", "requestParams>>>>>>>>>>>>" + json);

        OkHttpUtils.postString()
                .url(Constants.approve_search_people_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.i("FileApproveList", "error>>>>>>>>>>>>" + e.getMessage());

                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("FileApproveList", "response>>>>>>>>>>>>" + response);
                        if (!requestName.equals(searchName)) {
                            return;
                        }

                        FileApproveListData fileApproveListData = GsonUtil.getMyJson(response, FileApproveListData.class);

                        // Only a reply status of 200 builds rows. Any other status just hides the
                        // progress view and leaves the already-cleared list empty.
                        if (fileApproveListData.getStatus() == 200) {
                            List<FileApproveListData.FileApproveListItems> fileApproveListItemsList = fileApproveListData.getItems();

                            if (fileApproveListItemsList != null && fileApproveListItemsList.size() > 0) {
                                for (int i = 0; i < fileApproveListItemsList.size(); i++) {
                                    SearchTaskBean.SearchTaskData searchTaskData = new SearchTaskBean.SearchTaskData();
                                    searchTaskData.setTitle(fileApproveListItemsList.get(i).getTitle());
                                    searchTaskData.setReferenceId(fileApproveListItemsList.get(i).getId());
                                    // The type is fixed to "FileApprove", and the item status is
                                    // copied so a click can map 2 and 3 to detail modes 1 and 2.
                                    searchTaskData.setType("FileApprove");
                                    searchTaskData.setStatus(fileApproveListItemsList.get(i).getStatus());
                                    searchTaskDataList.add(searchTaskData);
                                }
                                SearchPeopleAdapter adapter = new SearchPeopleAdapter(searchTaskDataList, SearchTaskActivity.this, searchName, "");
                                mListView.setAdapter(adapter);

                                mListView.setAnimation(mShowAction);

                                mListView.setVisibility(View.VISIBLE);
                                noInfoLayout.setVisibility(View.GONE);
                            } else {
                                mListView.setVisibility(View.GONE);
                                noInfoLayout.setVisibility(View.VISIBLE);
                                infoTv.setText("没有匹配的搜索结果");
                            }

                        }

                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    //本地数据库保存的搜索历史记录
    private void setHistoryGridView() {

        // clear empties the list still held by the previous HistoryItemAdapter. The field is then
        // pointed at a fresh result filtered by searchType and userId.
        historyDaoBeanList.clear();
        historyDaoBeanList = SQLiteTableUtil.queryTaskHistoryByType(searchType, userId);

        if (historyDaoBeanList != null && historyDaoBeanList.size() > 0) {
            historyGridView.setVisibility(View.VISIBLE);
            noHistoryTv.setVisibility(View.GONE);
            // A new adapter is built on each refresh over the freshly queried list.
            HistoryItemAdapter adapter = new HistoryItemAdapter(historyDaoBeanList, this);
            historyGridView.setAdapter(adapter);
        } else {
            historyGridView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.VISIBLE);
        }
    }

}
