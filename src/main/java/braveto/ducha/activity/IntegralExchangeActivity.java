/*
 * Shows a paged table of integral records for one month and a set of departments, and lets the
 * user change either filter. syncContentView seeds monthStr with the current month, loads the
 * department list once through getAllDept and asks for page 1 through getData. Pull-to-refresh,
 * the month picker and the department dialog each reset pageNo to 1, clear items and call getData
 * again, while load-more raises pageNo. getData posts monthStr, deptIds, pageNo and pageSize as
 * JSON and then either rebuilds the list or extends it. The department dialog reads selection
 * flags from data and writes the joined ids into deptIds for the next request.
 */
package braveto.ducha.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.AllDeptAdapter;
import braveto.ducha.adapter.IntegralPageAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AllDeptBean;
import braveto.ducha.entity.IntegralPageBean;
import braveto.ducha.entity.IntegralPageEntity;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class IntegralExchangeActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;

    @BindView(R.id.hvHengxiang)
    HorizontalScrollView hvHengxiang;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvBU)
    TextView tvBU;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Department rows from getAllDept. The whole list is replaced on success, and the department
     * dialog's confirm button scans it for selected entries.
     */
    private List<AllDeptBean.AllDeptData> data = new ArrayList<>();

    /**
     * Set from the launching intent's "id" extra; getData does not send it.
     */
    String id = "";
    /**
     * Month filter as year-month text with a two-digit month. It is sent with every page request
     * and shown in tvYear.
     */
    private String monthStr = "";
    IntegralPageAdapter mAdapter;
    /**
     * 1-based page index. getData reads it to build the request, and its callbacks read it again
     * to choose between replacing and appending.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Rows shown by mAdapter. Page 1 replaces this reference with the server list and builds a new
     * adapter over it (a null page 1 becomes an empty list, and an empty page 1 builds no adapter);
     * later pages append to it in place.
     */
    private List<IntegralPageBean.IntegralPage> items = new ArrayList<>();
    /**
     * Assigned only in getAllDept's success branch, so it stays null until departments arrive.
     */
    AllDeptAdapter allDeptAdapter;
    /**
     * Comma-joined ids of the selected departments, empty until the dialog is confirmed;
     * confirming with nothing selected also sets it back to an empty string.
     */
    String deptIds = "";

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        BaseApplication.getInstance().joinTaskStack(this);
        titleTv.setText("积分统计");
        id = getIntent().getStringExtra("id");
        //初始化年月
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March is 2, and month + 1 gives 3, which the branch
        // below turns into "-03".
        int month = c.get(Calendar.MONTH);
        //月份不足时补0
        if ((month + 1) < 10) {
            monthStr = year + "-" + "0" + (month + 1);
        } else {
            monthStr = year + "-" + (month + 1);
        }
        tvYear.setText(monthStr);
        // Both requests start together and finish in any order; the department dialog lists
        // nothing until getAllDept succeeds.
        getAllDept();
        pageNo = 1;
        getData();


        // Load-more only advances pageNo. Refresh also clears items and notifies first, so the
        // table empties at once instead of waiting for the reply.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The raised value is what getData sends, and its callbacks read it to take the
                // append path.
                pageNo += 1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                items.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }


    /**
     * Posts the current filters and page to the integral page endpoint. The load dialog stays up
     * until one of the two callbacks dismisses it.
     */
    private void getData() {
        mDialog.show();
        IntegralPageEntity entity = new IntegralPageEntity(monthStr, deptIds,pageNo, pageSize);
        Gson gson = new Gson();
        String s = gson.toJson(entity);

        OkHttpUtils.postString()
                .url(Constants.integral_page)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("cheXiaoApprove", "response>>>>>>>>" + response);
                        IntegralPageBean bean = GsonUtil.getMyJson(response, IntegralPageBean.class);
                        // Only status 200 touches the list or the refresh indicators; any other
                        // status just dismisses the loading dialog at the end.
                        if (bean.getStatus() == 200) {
                            if (pageNo == 1) {
                                items = bean.getData().getItems() != null ? bean.getData().getItems() : new ArrayList<IntegralPageBean.IntegralPage>();

                                // After the substitution above items is never null, so the size
                                // check alone picks between the table and the empty-state layout.
                                if (items != null && items.size() > 0 ) {
                                    noInfoLayout.setVisibility(View.GONE);
                                    hvHengxiang.setVisibility(View.VISIBLE);

                                    // A new adapter for each non-empty first page keeps mAdapter
                                    // bound to the list just assigned to items. Later appends and
                                    // clears on items therefore reach it.
                                    mAdapter = new IntegralPageAdapter(items, IntegralExchangeActivity.this);

                                    mListView.setAdapter(mAdapter);
                                } else {
                                    noInfoLayout.setVisibility(View.VISIBLE);
                                    hvHengxiang.setVisibility(View.GONE);
                                }

                                refreshLayout.finishRefresh();
                            } else {
                                // A later page with no rows keeps the current list and only warns
                                // that there is no more data.
                                if (bean.getData().getItems() != null && bean.getData().getItems().size() > 0) {
                                    items.addAll(bean.getData().getItems());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.warning(IntegralExchangeActivity.this, "没有更多数据了!");
                                }
                                refreshLayout.finishLoadmore();
                            }
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("cheXiaoApprove", "error>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(IntegralExchangeActivity.this, "网络异常!");
                        // A failed first page leaves the list as it was. A failed later page steps
                        // pageNo back: a failed page 3 returns pageNo to 2, so the next load-more
                        // asks for page 3 again.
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


    /**
     * Fetches all departments with a GET. On status 200 it replaces data and rebuilds
     * allDeptAdapter over the new list. Status 401 warns that the session has ended and signs out,
     * and other statuses and network errors leave data untouched.
     */
    private void getAllDept() {
        OkHttpUtils.get()
                .url(Constants.integral_getAllDept)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("FileApproveHistory", "getHistoryInfo_error>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(IntegralExchangeActivity.this, "网络异常!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getAllDept", "getAllDept>>>>>>>>>>>" + response);
                        AllDeptBean allDeptBean = GsonUtil.getMyJson(response, AllDeptBean.class);
                        if (allDeptBean.getStatus() == 200) {
                            // Clearing before the field is pointed at the new list also empties
                            // the old list object.
                            data.clear();
                            data = allDeptBean.getData();

                            allDeptAdapter = new AllDeptAdapter(data, IntegralExchangeActivity.this);

                        } else if (allDeptBean.getStatus() == 401) {
                            ToastUtil.warning(IntegralExchangeActivity.this, getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(IntegralExchangeActivity.this);
                        }

                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_integral_exchange;
    }

    /**
     * Back closes the screen, tvYear opens a year-month picker and tvBU opens the department
     * dialog. Each filter change restarts paging from page 1.
     */
    @OnClick({R.id.backLayout, R.id.tvYear, R.id.tvBU})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.tvYear:
                //时间选择器
                Calendar calendar = Calendar.getInstance();
                // Lower and upper bounds of the selectable range. Calendar months are zero-based,
                // so 0 and 11 are the first and last month.
                calendar.set(2023, 0, 1);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(2100, 11, 31);
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat format2;
                        // The pattern zero-pads the month, so characters 0–3 hold the year and
                        // characters 5–6 hold the month.
                        format2 = new SimpleDateFormat("yyyy-MM-dd HH");
                        String time = format2.format(date);
                        String year = time.substring(0, 4);
                        String mon = time.substring(5, 7);

                        if (time.substring(5, 7).length() < 2) {
                            monthStr = year + "-0" + mon;
                        } else {
                            monthStr = year + "-" + mon;
                        }

                        //初始化
                        pageNo = 1;
                        items.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        tvYear.setText(monthStr);
                        getData();
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})//只显示年月
                        .setRangDate(calendar, calendar2)
                        .build();
                pvTime.show();
                break;
            case R.id.tvBU:
                customDialog();
                break;
        }
    }

    /**
     * Builds a modal department chooser over allDeptAdapter. Back and outside touches cannot close
     * it, so only its two buttons do, and cancel leaves deptIds unchanged.
     */
    private void customDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View view = View.inflate(this, R.layout.view_department_dialog, null);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = (TextView) view.findViewById(R.id.btn_confirm);

        // This local list belongs to the dialog view and hides the activity's mListView field
        // inside this method.
        ListView mListView = (ListView) view.findViewById(R.id.mListView);
        // The list stays empty until getAllDept has succeeded, because allDeptAdapter is only
        // assigned there.
        mListView.setAdapter(allDeptAdapter);
        if (allDeptAdapter != null) {
            allDeptAdapter.notifyDataSetChanged();
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the names and ids of the selected rows with commas. Rows A and B with ids
                // 7 and 9 give "A,B" and "7,9" once the trailing comma is removed. With no
                // selection the label goes back to its prompt and deptIds becomes empty.
                StringBuffer deptName = new StringBuffer();
                StringBuffer deptId = new StringBuffer();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected()) {
                        deptName.append(data.get(i).getName()).append(",");
                        deptId.append(data.get(i).getId()).append(",");
                    }
                }
                if (deptName.length() > 0 && deptId.length() > 0) {
                    deptName.deleteCharAt(deptName.length() - 1);
                    deptId.deleteCharAt(deptId.length() - 1);
                    tvBU.setText(deptName);
                } else {
                    tvBU.setText("请选择承办单位");
                }
                // Every confirm, even one with an unchanged selection, restarts paging at page 1
                // with the new deptIds.
                pageNo = 1;
                items.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                deptIds = deptId.toString();

                getData();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
