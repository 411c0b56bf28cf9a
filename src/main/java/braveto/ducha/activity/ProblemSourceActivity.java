/*
 * Lets the user pick one or more problem sources from a checkable list and returns the chosen
 * names. syncContentView reads previously chosen sources from the "sourceListStr" extra and calls
 * setTaskSource. setTaskSource posts to Constants.task_source_url, fills dateInfoList with the
 * returned names and sets a DuChaDateAdapter. Item taps toggle an entry both in the adapter's
 * static checkMap and in its list of checked positions. The confirm button maps those positions
 * back to names and returns them as the "hasSelectList" string list with RESULT_OK.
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.adapter.DuChaDateAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.ProblemSourceBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 问题来源选择列表
 */

public class ProblemSourceActivity extends BaseActivity {

    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.tvLayout)
    TextView tvLayout;
    /**
     * Comma-separated names chosen earlier, split and handed to the adapter as the initial
     * selection.
     */
    private String sourceListStr = "";
    /**
     * Source names in server order; checked positions index into it, so it must not be reordered
     * while positions are stored.
     */
    private List<String> dateInfoList = new ArrayList<>();
    private DuChaDateAdapter duChaDateAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ducha_date;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected void syncContentView() {
        // This screen shows the layout's confirm button and hides its other text view.
        sendTv.setVisibility(View.VISIBLE);
        sendTv.setText("确定");
        tvLayout.setVisibility(View.GONE);
        sourceListStr = getIntent().getStringExtra("sourceListStr");
        setTaskSource();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the list has loaded do nothing.
                if (duChaDateAdapter != null) {
                    List<String> hasCheckPosition = duChaDateAdapter.getHasCheckPosition();
                    // checkMap is static on the adapter and keyed by position. Tapping position 2
                    // when it is unchecked stores true and appends "2"; tapping it again stores
                    // false and removes "2".
                    if (DuChaDateAdapter.checkMap.get(position)) {
                        DuChaDateAdapter.checkMap.put(position, false);
                        if (hasCheckPosition.contains(String.valueOf(position))) {
                            // Positions are kept as strings, so remove(String) removes by value
                            // rather than by index.
                            hasCheckPosition.remove(String.valueOf(position));
                        }
                    } else {
                        DuChaDateAdapter.checkMap.put(position, true);
                        if (!hasCheckPosition.contains(String.valueOf(position))) {
                            hasCheckPosition.add(String.valueOf(position));
                        }
                    }
                    duChaDateAdapter.setHasCheckPosition(hasCheckPosition);
                    // Redraws the rows so the check marks follow checkMap.
                    duChaDateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setTaskSource() {
        // The dialog stays up until onError or onResponse dismisses it.
        mDialog.show();
        OkHttpUtils.post().url(Constants.task_source_url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mDialog.dismiss();
                        ToastUtil.warning(ProblemSourceActivity.this, "网络异常!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProblemSourceBean sourceBean = GsonUtil.getMyJson(response,
                                ProblemSourceBean.class);
                        List<ProblemSourceBean.ProblemSourceData> problemSourceData =
                                sourceBean.getData();
                        // A null or empty data list leaves no adapter, so item taps and the
                        // confirm button do nothing.
                        if (problemSourceData != null && problemSourceData.size() > 0) {
                            for (int i = 0; i < problemSourceData.size(); i++) {
                                String result = problemSourceData.get(i).getName();
                                dateInfoList.add(result);
                                String[] sourceArr = null;
                                // "A,B" becomes ["A","B"]; a null or empty extra passes null to
                                // the adapter.
                                if (sourceListStr != null && !sourceListStr.equals("")) {
                                    sourceArr = sourceListStr.split(",");
                                }
                                duChaDateAdapter = new DuChaDateAdapter(ProblemSourceActivity.this,
                                        dateInfoList, sourceArr);
                                mListView.setAdapter(duChaDateAdapter);
                            }
                        }
                        mDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @OnClick({R.id.backLayout, R.id.sendTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.sendTv:
                // Without a loaded adapter the button is ignored and the screen stays open.
                if (duChaDateAdapter != null) {
                    List<String> checkDateList = new ArrayList<>();
                    List<String> hasCheckPosition = duChaDateAdapter.getHasCheckPosition();
                    if (hasCheckPosition != null && hasCheckPosition.size() > 0) {
                        // Names are collected in the order of the position list, which taps extend
                        // by appending: tapping positions 3 then 1 returns dateInfoList[3] before
                        // dateInfoList[1].
                        for (int i = 0; i < hasCheckPosition.size(); i++) {
                            String checkDate = dateInfoList
                                    .get(Integer.parseInt(hasCheckPosition.get(i)));
                            Log.i("DuChaDateListActivity", "checkDate" + ">>>>>>>>>>" + checkDate);
                            checkDateList.add(checkDate);
                        }
                    }
                    // An empty selection still returns RESULT_OK with an empty list.
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("hasSelectList",
                            (ArrayList<String>) checkDateList));
                    finish();
                }
                break;
        }
    }
}
