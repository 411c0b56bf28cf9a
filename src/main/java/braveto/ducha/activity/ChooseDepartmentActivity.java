/*
 * Lets the user walk down a department tree loaded from the server and pick from it. Tapping an
 * entry of type "2" stores it as the single chosen person and broadcasts "choose_people_finish". A
 * type "0" entry opens ChoosePeopleActivity for that department, and a type "1" entry opens its
 * sub-list in place. Each level entered saves the previous rows and header under a depth counter,
 * and tapping the breadcrumb restores them one level at a time. A "choose_people_finish"
 * broadcast, whether sent here or by another screen, finishes this activity; the receiver is
 * registered in syncContentView and unregistered in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.adapter.ChooseDepartmentAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.ChooseDepartmentBean;
import braveto.ducha.inter_face.OnClickLearnItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class ChooseDepartmentActivity extends BaseActivity implements OnClickLearnItemListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.topSearchTV)
    TextView topSearchTV;
    @BindView(R.id.partTv)
    TextView partTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.beforeTv)
    TextView beforeTv;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;

    /**
     * Current depth in the tree: 0 at the top, raised by one on each type "1" tap and lowered by
     * one on each breadcrumb tap.
     */
    private int mTag = 0;
    private String fromStr = "";
    private String fromType = "";
    private String issued = "";
    /**
     * Chosen once in getDepartmentInfo and passed on unchanged to ChoosePeopleActivity and
     * SearchPeopleActivity.
     */
    private String mURL = "";

    /**
     * The adapter is built on this same list object, so later levels change it in place and call
     * notifyDataSetChanged instead of replacing it.
     */
    private List<ChooseDepartmentBean.DepartmentData> departmentDataList = new ArrayList<>();
    private ChooseDepartmentAdapter chooseDepartmentAdapter;

    /**
     * Maps a depth to a copy of the rows shown before that depth was entered, which the breadcrumb
     * tap restores.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, List<ChooseDepartmentBean.DepartmentData>> departmentBeforeMap = new HashMap<>();
    /**
     * Maps a depth to the header text shown before that depth was entered. nameTagList holds the
     * depths in order for building the breadcrumb.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> titleNameMap = new HashMap<>();
    private List<Integer> nameTagList = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.activity_choose_people;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(ChooseDepartmentActivity.this, "载入中...");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void syncContentView() {
        bottomLayout.setVisibility(View.GONE);
        // Only "down" and "report" load rows in getDepartmentInfo; any other value leaves the list
        // empty.
        fromStr = getIntent().getStringExtra("fromStr");
        fromType = getIntent().getStringExtra("fromType");
        titleTv.setText("请选择" + getIntent().getStringExtra("titleName"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseDepartmentActivity.this));
        getDepartmentInfo();
        registerReceiver(mReceiver, new IntentFilter("choose_people_finish"));

    }

    private void getDepartmentInfo() {
        mDialog.show();
        // The "issued" query parameter is "issued" for "down" and empty for "report".
        if (fromStr.equals("down")) {
            issued = "issued";
        } else if (fromStr.equals("report")) {
            issued = "";
        }

        // Only the presence of the "fileApprove" extra matters here; its value is never read.
        if (getIntent().hasExtra("fileApprove")){
            mURL = Constants.approve_get_jingban_people_url;
        }else {
            mURL = Constants.choose_department_url;
        }

        OkHttpUtils.get().url(mURL)
                .addParams("issued", issued)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("ChooseDepartment", "error>>>>>>>>>>>" + e.getMessage());
                mDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("ChooseDepartment", "response>>>>>>>>>>>" + response);
                departmentDataList.clear();
                // For "report", the top-level entries are shown as they are under the header
                // "联系人". For "down", only the first entry's organization children are shown, and
                // its name becomes the header. For example, data [A{organization:[x,y]}, B] shows
                // x and y under the header "A", and B is not shown.
                ChooseDepartmentBean chooseDepartmentBean = GsonUtil.getMyJson(response, ChooseDepartmentBean.class);
                if (fromStr.equals("report")) {
                    departmentDataList = chooseDepartmentBean.getData();
                    if (departmentDataList != null && departmentDataList.size() > 0) {
                        beforeTv.setText("联系人");
                        chooseDepartmentAdapter = new ChooseDepartmentAdapter(departmentDataList, ChooseDepartmentActivity.this, ChooseDepartmentActivity.this);
                        mRecyclerView.setAdapter(chooseDepartmentAdapter);
                    }
                } else if (fromStr.equals("down")) {
                    List<ChooseDepartmentBean.DepartmentData> mList = chooseDepartmentBean.getData();
                    if (mList != null && mList.size() > 0) {
                        beforeTv.setText(mList.get(0).getName());
                        departmentDataList.addAll(mList.get(0).getOrganization());
                        chooseDepartmentAdapter = new ChooseDepartmentAdapter(departmentDataList, ChooseDepartmentActivity.this, ChooseDepartmentActivity.this);
                        mRecyclerView.setAdapter(chooseDepartmentAdapter);
                    }
                }
                mDialog.dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClickLearnItem(int position) {
        String type = departmentDataList.get(position).getType();
        if (type.equals("2")) {
            List<AddPeopleBean.AddPeopleData> addPeopleDataList = new ArrayList<>();
            AddPeopleBean.AddPeopleData addPeopleData = new AddPeopleBean.AddPeopleData();
            addPeopleData.setId(departmentDataList.get(position).getId());
            addPeopleData.setName(departmentDataList.get(position).getName());
            addPeopleDataList.add(addPeopleData);
            // Replaces the shared chosen list with this one entry. The broadcast carries fromStr
            // and fromType so the receivers know where the pick came from.
            BaseApplication.getInstance().setChoosePeopleList(addPeopleDataList);
            ChooseDepartmentActivity.this.sendBroadcast(new Intent("choose_people_finish").putExtra("fromStr", fromStr).putExtra("fromType", fromType));
            finish();
        } else if (type.equals("1")) {
            // Example: with the header "Root", tapping type "1" "Dept A" sets mTag=1,
            // titleNameMap{1:"Root"}, the breadcrumb to "Root>" and the header to "Dept A".
            // Tapping "Team B" next sets mTag=2 with {2:"Dept A"}, the breadcrumb "Root>Dept A>"
            // and the header "Team B".
            mTag++;
            nameTagList.add(mTag);
            titleNameMap.put(mTag, beforeTv.getText().toString());

            StringBuilder stringBuilder = new StringBuilder();
            for (int i=0; i<nameTagList.size(); i++) {
                stringBuilder.append(titleNameMap.get(nameTagList.get(i)));
                stringBuilder.append(">");
            }
            partTv.setText(stringBuilder.toString());
            partTv.setVisibility(View.VISIBLE);
            beforeTv.setText(departmentDataList.get(position).getName());

            // A copy is needed because departmentDataList, which the adapter shares, is cleared
            // just below.
            List<ChooseDepartmentBean.DepartmentData> beforeList = new ArrayList<>();
            beforeList.addAll(departmentDataList);
            departmentBeforeMap.put(mTag, beforeList);
            List<ChooseDepartmentBean.DepartmentData> passList = departmentDataList.get(position).getOrganization();
            // An empty child list still moves the depth and header forward and shows no rows.
            departmentDataList.clear();
            if (passList != null && passList.size() > 0) {
                departmentDataList.addAll(passList);
            }
            chooseDepartmentAdapter.notifyDataSetChanged();
        } else if (type.equals("0")){
            String mId = departmentDataList.get(position).getId();
            String mName = departmentDataList.get(position).getName();
            String luJing;
            // The path sent on is the breadcrumb plus the header, such as "Root>Dept A>" + "Team
            // B" = "Root>Dept A>Team B". At the top level it is the header alone.
            if (partTv.getVisibility() == View.VISIBLE){
                luJing = partTv.getText().toString() + beforeTv.getText().toString();
            }else {
                luJing = beforeTv.getText().toString();
            }
            Log.i("ChooseDepartment", "click_mName>>>>>>>>>>>" + mName);
            Log.i("ChooseDepartment", "click_mId>>>>>>>>>>>" + mId);
            Log.i("ChooseDepartment", "luJing>>>>>>>>>>>>>>>>>" + luJing);
            ChooseDepartmentActivity.this.startActivity(new Intent(ChooseDepartmentActivity.this, ChoosePeopleActivity.class)
                            .putExtra("fromStr", fromStr).putExtra("fromType", fromType)
                            .putExtra("luJing", luJing)
                            .putExtra("deptId", mId).putExtra("deptName", mName)
                            .putExtra("mURL", mURL)
            );
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.backLayout, R.id.sureBtn, R.id.topSearchTV, R.id.partTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                lostFocus();
                finish();
                break;
            case R.id.partTv:
                // Step back one level in the department hierarchy
                Log.i("46464622", "mTag>>>>>>>>" + mTag);
                // Example at mTag=2: the rows saved under 2 (the "Dept A" level) return, the
                // breadcrumb is rebuilt from depth 1 as "Root>", the header becomes
                // titleNameMap[2] = "Dept A", and mTag drops to 1. A second tap restores the rows
                // saved under 1, hides the breadcrumb, shows "Root" and reaches 0.
                if (mTag != 0) {
                    List<ChooseDepartmentBean.DepartmentData> list = new ArrayList<>();
                    list.addAll(departmentBeforeMap.get(mTag));

                    // If the saved rows are empty, the current rows stay, though the depth and the
                    // header still step back.
                    if (list.size() > 0) {
                        departmentDataList.clear();
                        departmentDataList.addAll(list);
                        chooseDepartmentAdapter.notifyDataSetChanged();
                    }
                    if ((mTag - 1) == 0){
                        partTv.setVisibility(View.GONE);
                    } else {
                        // Rebuilds the full breadcrumb up to the parent level.
                        StringBuilder pathBuilder = new StringBuilder();
                        // Reads titleNameMap by depth directly, which works because depths are
                        // always entered as 1, 2, 3… with no gaps. Entries above the current depth
                        // stay in the maps but are overwritten when that depth is entered again.
                        for (int i = 1; i < mTag; i++) {
                            pathBuilder.append(titleNameMap.get(i)).append(">");
                        }
                        partTv.setText(pathBuilder.toString());
                        partTv.setVisibility(View.VISIBLE);
                    }

                    beforeTv.setText(titleNameMap.get(mTag));
                    // The Integer cast makes this remove by value. remove(int) would treat mTag as
                    // an index, and the last tag sits at index mTag-1, so that call would go out
                    // of range.
                    nameTagList.remove((Integer) mTag);
                    --mTag;
                }
                break;
            case R.id.topSearchTV:
                // The search screen merges copy picks with the shared list; opened from here it
                // carries no picks, so an earlier screen's people are cleared first.
                BaseApplication.getInstance().setChoosePeopleList(null);
                ChooseDepartmentActivity.this.startActivity(new Intent(ChooseDepartmentActivity.this, SearchPeopleActivity.class)
                        .putExtra("fromStr", fromStr).putExtra("fromType", fromType)
                        .putExtra("mURL", mURL));
                break;
        }
    }

    /**
     * Closes this screen once a pick is finished, whether here or on the people or search screens
     * it opened.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChooseDepartmentActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in syncContentView, so the receiver does not outlive the
        // activity.
        unregisterReceiver(mReceiver);
    }
}
