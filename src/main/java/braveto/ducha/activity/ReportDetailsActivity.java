/*
 * Shows a report's details as two tab pages, a work-report page and a processing-trail page, plus
 * a bottom row of action buttons built from a list held by BaseApplication. The five ids read from
 * the intent in onCreate are kept in fields and reused by setViewPager, the button handler and
 * taskOperation, so they must be read before setViewPager runs. Each button calls back into
 * finishTaskClick, which either posts the status to the server at once ("urged"), asks for
 * confirmation first ("quxiaotuihui"), or opens FinishTaskActivity with request code 1. A
 * successful FinishTaskActivity result hides the button row, and a successful "quxiaotuihui" post
 * broadcasts "task_operation_success" and closes the screen.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.adapter.MyViewPagerAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.TaskDetailsBean;
import braveto.ducha.entity.TaskOperationBean;
import braveto.ducha.fragment.WorkReportFragment;
import braveto.ducha.fragment.WorkReportListFragment;
import braveto.ducha.inter_face.FinishTaskClickListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.CommitBtnLayout;
import braveto.ducha.widget.CustomerAlertDialog;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 汇报详情
 */

public class ReportDetailsActivity extends FragmentActivity implements FinishTaskClickListener {

    /**
     * These views are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.addViewLayout)
    LinearLayout addViewLayout;

    /**
     * The "" defaults are overwritten in onCreate by getStringExtra, which returns null for any
     * extra the caller did not supply.
     */
    private String workLineId = "";
    private String baseWorkId = "";
    private String huiBao = "";
    private String mWorkId = "";
    private String businessId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_or_down);

        // Reading the extras here, before setViewPager, matters because setViewPager copies these
        // fields into the fragment arguments.
        businessId = getIntent().getStringExtra("businessId");
        mWorkId = getIntent().getStringExtra("mWorkId");
        workLineId = getIntent().getStringExtra("workLineId");
        baseWorkId = getIntent().getStringExtra("baseWorkId");
        huiBao = getIntent().getStringExtra("huiBao");

        //把当前activity加入堆栈
        BaseApplication.getInstance().joinTaskStack(this);
        // Binding must come after setContentView and before any bound view is used; titleTv,
        // addViewLayout and bottomLayout are all used below.
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.colorPrimary).init();

        titleTv.setText("汇报详情");

        setViewPager();

        // The button definitions come from application-wide state, not from this intent; each
        // entry becomes one CommitBtnLayout that reports clicks to this activity through
        // FinishTaskClickListener.
        List<TaskDetailsBean.TaskDetailsData.ButtonStatus> tuiHuiButtonStatusList = BaseApplication.getInstance().getTuiHuiButtonStatusList();
        if (tuiHuiButtonStatusList != null && tuiHuiButtonStatusList.size() > 0) {
            for (int i = 0; i < tuiHuiButtonStatusList.size(); i++) {
                CommitBtnLayout mCommitBtnLayout = new CommitBtnLayout(ReportDetailsActivity.this, tuiHuiButtonStatusList.get(i), ReportDetailsActivity.this);
                // Width 0 with weight 1 splits the row evenly: with three entries, each button
                // gets a third of the width left after the margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // Only buttons after the first get the 10dp left margin, so gaps appear between
                // buttons but not before the first one.
                if (i != 0) {
                    params.leftMargin = Tools.dip2px(ReportDetailsActivity.this, 10);
                }
                params.gravity = Gravity.CENTER_VERTICAL;
                mCommitBtnLayout.setLayoutParams(params);
                mCommitBtnLayout.setGravity(Gravity.CENTER);
                addViewLayout.addView(mCommitBtnLayout);
            }
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the whole bottom row.
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void setViewPager() {
        ArrayList<Fragment> list = new ArrayList<>();
        WorkReportFragment mWorkReportFragment = new WorkReportFragment();
        WorkReportListFragment mWorkReportListFragment = new WorkReportListFragment();

        // Both fragments receive the same five ids, and both setArguments calls use this one
        // Bundle instance.
        Bundle mBundle = new Bundle();
        mBundle.putString("businessId", businessId);
        mBundle.putString("mWorkId", mWorkId);
        mBundle.putString("workLineId", workLineId);
        mBundle.putString("baseWorkId", baseWorkId);
        mBundle.putString("huiBao", huiBao);
        mWorkReportFragment.setArguments(mBundle);
        mWorkReportListFragment.setArguments(mBundle);

        list.add(mWorkReportFragment);
        list.add(mWorkReportListFragment);

        String[] titles = {"工作汇报", "处理轨迹"};

        MyViewPagerAdapter contentAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), list, titles);
        mViewPager.setAdapter(contentAdapter);
        mViewPager.setCurrentItem(0);
        // There are only two pages, so a limit of 2 keeps both fragments alive and neither is
        // rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        //将ViewPager与TabLayout 绑定
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.backLayout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
        }
    }

    @Override
    public void finishTaskClick(final String mStatus, String name) {
        // mStatus is dereferenced here, so CommitBtnLayout must pass a non-null status; "urged"
        // posts without asking for confirmation.
        if (mStatus.equals("urged")) {
            taskOperation(mStatus);
        } else if (mStatus.equals("quxiaotuihui")) {
            new CustomerAlertDialog(ReportDetailsActivity.this).builder().setTitle("提示").setMsg("确定要取消退回吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(View v) {
                            // Only the positive button posts the operation; the negative handler
                            // does nothing.
                            taskOperation(mStatus);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            })
                    .show();
        } else {
            // Every other status goes to FinishTaskActivity. Note the key changes: mWorkId is sent
            // as "workId" and workLineId as "taskId". Request code 1 is matched in
            // onActivityResult.
            startActivityForResult(new Intent(ReportDetailsActivity.this, FinishTaskActivity.class)
                            .putExtra("mName", name)
                            .putExtra("mStatus", mStatus)
                            .putExtra("businessId", businessId)
                            .putExtra("workId", mWorkId)
                            .putExtra("taskId", workLineId)
                            .putExtra("baseWorkId", baseWorkId)
                            .putExtra("source", "WorkReportFragment-chongBan")
                    , 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 hides the button row; the buttons stay in addViewLayout but
        // are not shown. A cancelled result leaves the row as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    bottomLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void taskOperation(final String mStatus) {
        // The loading dialog is shown before the request and dismissed in both onResponse and
        // onError.
        final LoadingDailog mDialog = CustomLoadDialog.showDialog(ReportDetailsActivity.this, "提交中...");
        mDialog.show();
        // Only the ids and the status are filled in; every other argument is sent empty or null.
        TaskOperationBean mTaskOperationBean = new TaskOperationBean(mWorkId, workLineId, mStatus, "", businessId, "", "", "", null, "");
        String json = new Gson().toJson(mTaskOperationBean);
        OkHttpUtils.postString()
                .url(Constants.task_copy_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("taskOperation", "response>>>>>>>>" + response);
                        try {
                            JSONObject mJSONObject = new JSONObject(response);
                            // optInt yields 0 when "status" is missing, so a reply without it
                            // takes the failure branch and shows msg in the toast.
                            int status = mJSONObject.optInt("status");
                            String msg = mJSONObject.optString("msg");
                            if (status == 200) {
                                // On success the two statuses act differently: "urged" shows a
                                // notice and keeps the screen open, while "quxiaotuihui" notifies
                                // receivers and closes the screen.
                                if (mStatus.equals("urged")) {
                                    new CustomerAlertDialog(ReportDetailsActivity.this).builder().setTitle("提示").setMsg("催办消息已发出!")
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @SuppressLint("NewApi")
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                } else if (mStatus.equals("quxiaotuihui")) {
                                    // Any receiver registered for the "task_operation_success"
                                    // action is told that the operation went through before this
                                    // screen finishes.
                                    sendBroadcast(new Intent("task_operation_success"));
                                    finish();
                                }
                            } else {
                                ToastUtil.warning(ReportDetailsActivity.this, "提交失败【" + msg + "】!");
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is printed and the user is told the submit failed.
                            e.printStackTrace();
                            ToastUtil.warning(ReportDetailsActivity.this, "提交失败!");
                        }
                        // This dismiss sits after the try/catch, so it runs for success, failure
                        // status and parse errors alike.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("FinishTaskActivity", "error>>>>>>>>" + e.getMessage());
                        // Network or transport failures show a generic toast and skip all status
                        // handling.
                        ToastUtil.warning(ReportDetailsActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
