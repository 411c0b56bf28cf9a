/*
 * Lets the user pick people from one department's list and hands the picks back through a shared
 * slot on BaseApplication. syncContentView reads the mode from the launching Intent, sets the
 * title and breadcrumb, and clears that shared slot. It then loads candidates with getChengBanInfo
 * for fromType "4" and with getPeopleInfo for every other value. Both loaders fill peopleDataList
 * and install a ChoosePeopleAdapter, whose checked-position strings index into that list. On
 * confirm, the checked items are stored on BaseApplication and a "choose_people_finish" broadcast
 * is sent, which this activity's own receiver answers by finishing.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.ChoosePeopleAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.ChengBanInfoEntity;
import braveto.ducha.entity.ChoosePeopleEntity;
import braveto.ducha.inter_face.OnClickChoosePeopleItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 选人界面
 */
public class ChoosePeopleActivity extends BaseActivity implements OnClickChoosePeopleItemListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.hasChooseTv)
    TextView hasChooseTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    @BindView(R.id.topSearchTV)
    TextView topSearchTV;
    @BindView(R.id.partTv)
    TextView partTv;
    @BindView(R.id.beforeTv)
    TextView beforeTv;

    /**
     * The launching Intent must carry fromStr and fromType, because syncContentView overwrites
     * these defaults and then calls equals on them.
     */
    private String fromStr = "";
    private String searchName = "";
    private String fromType = "";//fromType：1主送人 2抄送人 3转办人 4承办人 5经办人
    private String deptId = "";
    private ChoosePeopleAdapter mAdapter;
    /**
     * An empty luJing hides the breadcrumb; mURL is used only to choose the endUrl flag in
     * getPeopleInfo.
     */
    private String luJing = "";
    private String mURL = "";

    @Override
    protected int setContentViewId() {
        return R.layout.activity_choose_people;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    /**
     * Positions held by the adapter are indexes into this list, so its order must match the rows
     * shown.
     */
    private List<AddPeopleBean.AddPeopleData> peopleDataList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void syncContentView() {
        deptId = getIntent().getStringExtra("deptId");
        fromStr = getIntent().getStringExtra("fromStr");
        fromType = getIntent().getStringExtra("fromType");
        // The hasExtra guards keep luJing and mURL at "" when absent, so the equals("") check
        // below still works.
        if (getIntent().hasExtra("luJing")) {
            luJing = getIntent().getStringExtra("luJing");
        }
        if (getIntent().hasExtra("mURL")) {
            mURL = getIntent().getStringExtra("mURL");
        }

        // With a path, partTv shows it and acts as a back link, and beforeTv gets a ">" separator
        // before the department name.
        if (luJing.equals("")) {
            partTv.setVisibility(View.GONE);
            beforeTv.setText(getIntent().getStringExtra("deptName"));
        } else {
            partTv.setVisibility(View.VISIBLE);
            partTv.setText(luJing + "\t");
            beforeTv.setText(">\t" + getIntent().getStringExtra("deptName"));
        }

        if (fromStr.equals("report")) {
            Log.i("ChoosePeopleActivity", "工作上报");
        } else if (fromStr.equals("down")) {
            Log.i("ChoosePeopleActivity", "任务下发");
        }

        // For fromType "1" the title also depends on fromStr: "report" asks for a main recipient,
        // "down" for an undertaking unit; unknown values leave the layout's title.
        if (fromType.equals("1")) {
            if (fromStr.equals("report")) {
                titleTv.setText("请选择主送人");
            } else if (fromStr.equals("down")) {
                titleTv.setText("请选择承办单位");
            }
        } else if (fromType.equals("2")) {
            titleTv.setText("请选择抄送人");
        } else if (fromType.equals("3")) {
            titleTv.setText("请选择转办人");
        } else if (fromType.equals("4")) {
            titleTv.setText("请选择承办人");
        } else if (fromType.equals("5")) {
            titleTv.setText("请选择经办人");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Drops any selection left from an earlier pick, so a stale list is not carried into this
        // screen.
        BaseApplication.getInstance().setChoosePeopleList(null);

        if (fromType.equals("4")) {
            getChengBanInfo();
        } else {
            getPeopleInfo();
        }

        // Registered here and unregistered in onDestroy; sureBtn sends this same action, so
        // confirming also closes this screen.
        registerReceiver(mReceiver, new IntentFilter("choose_people_finish"));

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * 获取人员信息
     */
    private void getPeopleInfo() {
        // The flag sent with deptId is "y" only when mURL equals approve_get_jingban_people_url,
        // otherwise "n".
        String endUrl = "n";
        if (mURL != null && mURL.equals(Constants.approve_get_jingban_people_url)) {
            endUrl = "y";
        }

        mDialog.show();
        Log.i("ChoosePeopleActivity", "deptId>>>>>>>>>>>>>>" + deptId);
        ChoosePeopleEntity choosePeopleEntity = new ChoosePeopleEntity(deptId, endUrl);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(choosePeopleEntity);
        OkHttpUtils.postString().url(Constants.add_people_url2)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonStr)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("ChoosePeopleActivity", "getPeopleInfo2_response>>>>>>>>>>>>>>" + response);
                        AddPeopleBean peopleBean = GsonUtil.getMyJson(response, AddPeopleBean.class);
                        // Only status 200 with a non-empty item list installs an adapter;
                        // otherwise mAdapter stays null and the confirm button does nothing.
                        if (peopleBean.getStatus() == 200) {
                            // Replaces the list reference, so later position lookups index the
                            // server's items.
                            peopleDataList = peopleBean.getItems();
                            if (peopleDataList != null && peopleDataList.size() > 0) {
                                mAdapter = new ChoosePeopleAdapter(peopleDataList, ChoosePeopleActivity.this, ChoosePeopleActivity.this, fromType, "ChoosePeopleActivity");
                                mRecyclerView.setAdapter(mAdapter);

                                // Single-pick types show a fixed limit of one; multi-pick types
                                // show the list size, e.g. 12 people gives "(0/12)确定".
                                if (fromType.equals("1") || fromType.equals("3") || fromType.equals("4")) {//fromType：1主送人 2抄送人 3转办人 4承办人 5经办人
                                    sureBtn.setText("(" + 0 + "/1)确定");
                                } else if (fromType.equals("2") || fromType.equals("5")) {
                                    sureBtn.setText("(" + 0 + "/" + peopleDataList.size() + ")确定");
                                }
                            }
                        }
                        // Dismissed on both paths, so the dialog closes even when nothing was
                        // loaded.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("ChoosePeopleActivity", "getPeopleInfo2_error>>>>>>>>>>>>>>" + e.getMessage());
                        mDialog.dismiss();
                    }
                });

    }

    /**
     * 获取承办人信息
     */
    private void getChengBanInfo() {
        mDialog.show();
        OkHttpUtils.get().url(Constants.approve_get_people_url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.i("getChengBanInfo", "response>>>>>>>>>" + response);
                ChengBanInfoEntity banInfoEntity = GsonUtil.getMyJson(response, ChengBanInfoEntity.class);
                ChengBanInfoEntity.ChengBanInfoData infoData = banInfoEntity.getData();
                if (infoData != null) {
                    List<ChengBanInfoEntity.ChengBanInfoData.ChengBanInfoUsers> usersList = infoData.getUsers();
                    if (usersList != null && usersList.size() > 0) {
                        // Each user is copied into an AddPeopleData with avatar, name, department
                        // name and id, so the adapter and the confirm step use the same item type
                        // as getPeopleInfo.
                        for (int i = 0; i < usersList.size(); i++) {
                            AddPeopleBean.AddPeopleData addPeopleData = new AddPeopleBean.AddPeopleData();
                            addPeopleData.setAvatarUrl(usersList.get(i).getAvatarUrl());
                            addPeopleData.setName(usersList.get(i).getName());
                            addPeopleData.setDeptName(usersList.get(i).getDeptName());
                            addPeopleData.setId(usersList.get(i).getId());
                            peopleDataList.add(addPeopleData);
                        }

                        mAdapter = new ChoosePeopleAdapter(peopleDataList, ChoosePeopleActivity.this, ChoosePeopleActivity.this, fromType, "ChoosePeopleActivity");
                        mRecyclerView.setAdapter(mAdapter);
                        // Type "4" is single-pick, so the limit shown is one.
                        sureBtn.setText("(" + 0 + "/1)确定");
                    }
                }
                mDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("getChengBanInfo", "error>>>>>>>>>" + e.getMessage());
                mDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.backLayout, R.id.sureBtn, R.id.topSearchTV, R.id.partTv})
    public void onClick(View view) {
        // backLayout and partTv behave the same: drop focus and close this screen.
        switch (view.getId()) {
            case R.id.backLayout:
                lostFocus();
                finish();
                break;
            case R.id.partTv:
                lostFocus();
                finish();
                break;
            case R.id.topSearchTV:
                // Checked positions are decimal strings; e.g. ["0","3"] selects items 0 and 3 of
                // peopleDataList.
                List<String> searchCheckList = mAdapter != null ? mAdapter.getHasCheckPosition() : null;
                if (searchCheckList != null && searchCheckList.size() > 0) {
                    List<AddPeopleBean.AddPeopleData> searchPeopleDataList = new ArrayList<>();
                    for (int i = 0; i < searchCheckList.size(); i++) {
                        int checkPosition = Integer.parseInt(searchCheckList.get(i));
                        Log.i("ChoosePeopleActivity", "topSearchTV_checkPosition>>>>>" + checkPosition);
                        searchPeopleDataList.add(peopleDataList.get(checkPosition));
                    }
                    // Passes the current picks ahead so the search screen can start from them.
                    // When nothing is checked, the shared list is reset to null.
                    BaseApplication.getInstance().setChoosePeopleList(searchPeopleDataList);
                } else {
                    BaseApplication.getInstance().setChoosePeopleList(null);
                }
                // The search screen gets fromStr and fromType but not deptId.
                startActivity(new Intent(ChoosePeopleActivity.this, SearchPeopleActivity.class).putExtra("fromStr", fromStr).putExtra("fromType", fromType));

                break;
            case R.id.sureBtn:
                // Without an adapter (nothing loaded) a tap on sure does nothing.
                if (mAdapter != null) {
                    List<String> checkList = mAdapter.getHasCheckPosition();
                    // Types "1", "3" and "4" reject more than one checked row with a type-specific
                    // warning and return before anything is stored.
                    if (fromType.equals("1") || fromType.equals("3") || fromType.equals("4")) {//fromType：1主送人 2抄送人 3转办人 4承办人 5经办人
                        if (checkList != null && checkList.size() > 1) {
                            if (fromType.equals("1")) {
                                ToastUtil.warning(ChoosePeopleActivity.this, "主送人只能选一个!");
                            } else if (fromType.equals("3")) {
                                ToastUtil.warning(ChoosePeopleActivity.this, "转办人只能选一个!");
                            } else if (fromType.equals("4")) {
                                ToastUtil.warning(ChoosePeopleActivity.this, "承办人只能选一个!");
                            }
                            return;
                        }

                    }
                    // Items are collected in the order of the adapter's position list, which grows
                    // in the order rows were checked.
                    if (checkList != null && checkList.size() > 0) {
                        List<AddPeopleBean.AddPeopleData> checkPeopleDataList = new ArrayList<>();
                        for (int i = 0; i < checkList.size(); i++) {
                            int checkPosition = Integer.parseInt(checkList.get(i));
                            Log.i("ChoosePeopleActivity", "checkPosition>>>>>" + checkPosition);
                            checkPeopleDataList.add(peopleDataList.get(checkPosition));
                        }
                        BaseApplication.getInstance().setChoosePeopleList(checkPeopleDataList);
                        // No explicit finish here: the receiver registered in syncContentView
                        // finishes this screen when this broadcast arrives.
                        sendBroadcast(new Intent("choose_people_finish").putExtra("fromStr", fromStr).putExtra("fromType", fromType));
                        return;
                    }

                    // Reached when the position list is null or empty.
                    ToastUtil.warning(ChoosePeopleActivity.this, "请先选择相关人员!");
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClickChoosePeopleItem(int position, String fromType) {
        if (mAdapter != null) {
            List<String> checkPosition = mAdapter.getHasCheckPosition();
            if (mAdapter.checkMap.get(position)) {
                mAdapter.checkMap.put(position, false);
                if (checkPosition.contains(String.valueOf(position))) {
                    checkPosition.remove(String.valueOf(position));
                }

            } else {
                mAdapter.checkMap.put(position, true);
                if (!checkPosition.contains(String.valueOf(position))) {
                    checkPosition.add(String.valueOf(position));
                }
            }
            mAdapter.setHasCheckPosition(checkPosition);
            mAdapter.notifyDataSetChanged();
            hasChooseTv.setText("已选择：" + checkPosition.size() + "人");

            if (fromType.equals("1") || fromType.equals("3") || fromType.equals("4")) {//fromType：1主送人 2抄送人 3转办人 4承办人 5经办人
                sureBtn.setText("(" + checkPosition.size() + "/1)确定");
            } else if (fromType.equals("2") || fromType.equals("5")) {
                sureBtn.setText("(" + checkPosition.size() + "/" + peopleDataList.size() + ")确定");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClickCheckBoxItem(int position, String fromType) {
        if (mAdapter != null) {
            List<String> checkPosition = mAdapter.getHasCheckPosition();
            hasChooseTv.setText("已选择：" + checkPosition.size() + "人");

            if (fromType.equals("1") || fromType.equals("3") || fromType.equals("4")) {
                sureBtn.setText("(" + checkPosition.size() + "/1)确定");
            } else if (fromType.equals("2") || fromType.equals("5")) {
                sureBtn.setText("(" + checkPosition.size() + "/" + peopleDataList.size() + ")确定");
            }
        }
    }

    /**
     * Any broadcast with the registered action closes this screen, whatever extras it carries.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in syncContentView.
        unregisterReceiver(mReceiver);
    }
}
