/*
 * Shows a server-supplied list of departments, lets the user tick any number of them, and hands
 * the ticked ones back to the caller. syncContentView reads the caller's extras, starts the first
 * load, and wires item clicks and the search box, whose every change runs getDeptInfo again with
 * the new name. getDeptInfo posts a JSON request and, on a current reply, installs a fresh adapter
 * over the returned list. Tick state lives in the adapter's static checkMap and its list of
 * checked positions. onClick turns those positions into name/id pairs, stores them on
 * BaseApplication and sends a "choose_people_finish" broadcast.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.ChooseOnlyDeptAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.ChooseOnlyDeptBean;
import braveto.ducha.entity.ChooseOnlyDeptEntity;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * 只选择部门界面
 */
public class ChooseOnlyDeptActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    /**
     * Both come from the starting Intent and are only echoed back in the result broadcast;
     * getStringExtra returns null for a missing extra, which replaces these defaults.
     */
    private String fromStr = "";
    private String  fromType = "";

    /**
     * Holds the current search text; getDeptInfo sends it and later compares it with the value it
     * captured, to spot replies that are out of date.
     */
    private String searchName = "";

    private ChooseOnlyDeptAdapter chooseOnlyDeptAdapter;
    /**
     * Each current reply replaces this list wholesale, and the adapter's checked positions index
     * into it.
     */
    private List<ChooseOnlyDeptBean.ChooseOnlyDeptData.ChooseOnlyDeptList> chooseOnlyDeptList = new ArrayList<>();

    @Override
    protected int setContentViewId() {
        return R.layout.choose_only_dept;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this,"载入中...");
    }

    @Override
    protected void syncContentView() {
        fromStr = getIntent().getStringExtra("fromStr");
        fromType = getIntent().getStringExtra("fromType");
        titleTv.setText("请选择承办单位");
        sendTv.setText("确定");
        sendTv.setVisibility(View.VISIBLE);

        // The first load runs with an empty name filter, before the click and text listeners are
        // attached.
        getDeptInfo();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int posit, long l) {
                // Until a non-empty reply has arrived, or after an empty one, the adapter is null
                // and taps do nothing.
                if (chooseOnlyDeptAdapter != null) {
                    List<String> hasCheckPosition = chooseOnlyDeptAdapter.getHasCheckPosition();
                    // checkMap is a static map on the adapter class keyed by row position; e.g.
                    // tapping unticked row 2 sets 2 to true and adds "2" to the checked list, and
                    // a second tap reverses both.
                    if (ChooseOnlyDeptAdapter.checkMap.get(posit)) {
                        ChooseOnlyDeptAdapter.checkMap.put(posit, false);
                        if (hasCheckPosition.contains(String.valueOf(posit))) {
                            hasCheckPosition.remove(String.valueOf(posit));
                        }
                    } else {
                        ChooseOnlyDeptAdapter.checkMap.put(posit, true);
                        if (!hasCheckPosition.contains(String.valueOf(posit))) {
                            hasCheckPosition.add(String.valueOf(posit));
                        }
                    }
                    // The updated list is written back and the rows redrawn, so the tick marks
                    // follow checkMap.
                    chooseOnlyDeptAdapter.setHasCheckPosition(hasCheckPosition);
                    chooseOnlyDeptAdapter.notifyDataSetChanged();
                }
            }
        });

        //搜索框内容改变监听器
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit reloads the list with the new name filter. Requests are not cancelled; a
            // reply for older search text is ignored when it lands.
            @Override
            public void afterTextChanged(Editable editable) {
                searchName = searchEdit.getText().toString();
                getDeptInfo();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * 获取部门数据
     */
    private void getDeptInfo() {
        progressLayout.setVisibility(View.VISIBLE);

        // Captured so the callback can tell whether the search text changed while this request was
        // in flight; typing "ab" sends "a" then "ab", and the "a" reply is dropped because
        // searchName is then "ab".
        final String requestName = searchName;
        // The first constructor argument is always sent as an empty string; only the name filter
        // varies.
        ChooseOnlyDeptEntity chooseOnlyDeptEntity = new ChooseOnlyDeptEntity("", searchName);
        String dataStr = new Gson().toJson(chooseOnlyDeptEntity);

        OkHttpUtils
                .postString()
                .url(Constants.down_task_choose_dept_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(dataStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure only the spinner is hidden; the previous list and adapter
                        // stay as they were.
                        Log.i("ChooseOnlyDeptActivity","error>>>>>>>>>"+e.getMessage());
                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("ChooseOnlyDeptActivity","response>>>>>>>>>"+s);
                        // A stale reply returns before hiding progressLayout; the reply to the
                        // newer request hides it.
                        if (!requestName.equals(searchName)) {
                            return;
                        }
                        ChooseOnlyDeptBean chooseOnlyDeptBean = GsonUtil.getMyJson(s, ChooseOnlyDeptBean.class);
                        ChooseOnlyDeptBean.ChooseOnlyDeptData chooseOnlyDeptData = chooseOnlyDeptBean.getData();
                        // The header shows the department name from the reply's data block, set
                        // before the list is checked for emptiness.
                        titleName.setText(chooseOnlyDeptData.getDeptName());

                        chooseOnlyDeptList = chooseOnlyDeptData.getList();
                        if (chooseOnlyDeptList != null && chooseOnlyDeptList.size() > 0) {
                            mListView.setVisibility(View.VISIBLE);

                            // A new adapter is built for every non-empty reply, so the checked
                            // positions onClick reads always belong to the list now shown.
                            chooseOnlyDeptAdapter = new ChooseOnlyDeptAdapter(ChooseOnlyDeptActivity.this, chooseOnlyDeptList);
                            mListView.setAdapter(chooseOnlyDeptAdapter);
                        } else {
                            // An empty result hides the list and drops the last adapter, so its
                            // checks are not sent.
                            mListView.setVisibility(View.GONE);
                            chooseOnlyDeptAdapter = null;
                        }
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.backLayout, R.id.sendTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                // Focus is dropped through BaseActivity's lostFocus before the screen closes.
                lostFocus();
                finish();
                break;
            case R.id.sendTv:
                // With no adapter or nothing ticked, a tap on confirm does nothing and the screen
                // stays open.
                if (chooseOnlyDeptAdapter != null) {
                    List<String> hasCheckPosition = chooseOnlyDeptAdapter.getHasCheckPosition();
                    if (hasCheckPosition != null && hasCheckPosition.size() > 0) {
                        List<AddPeopleBean.AddPeopleData> addPeopleDataList = new ArrayList<>();
                        for (int i = 0; i < hasCheckPosition.size(); i++) {
                            // Stored indexes point into the current chooseOnlyDeptList: each
                            // search builds a new adapter, or drops it when nothing matches.
                            int position = Integer.parseInt(hasCheckPosition.get(i));

                            AddPeopleBean.AddPeopleData addPeopleData = new AddPeopleBean.AddPeopleData();
                            addPeopleData.setName(chooseOnlyDeptList.get(position).getName());
                            addPeopleData.setId(chooseOnlyDeptList.get(position).getId());
                            addPeopleDataList.add(addPeopleData);
                        }
                        // The chosen pairs travel through the BaseApplication instance; the
                        // broadcast only signals that they are ready and names the caller through
                        // fromStr and fromType.
                        BaseApplication.getInstance().setChoosePeopleList(addPeopleDataList);
                        sendBroadcast(new Intent("choose_people_finish").putExtra("fromStr",fromStr).putExtra("fromType",fromType));
                        finish();
                    }
                }
                break;
        }
    }
}
