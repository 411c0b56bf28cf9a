/*
 * Lets the user search for people by name and pick one main recipient or forwardee (fromType "1"
 * or "3") or any number of copy recipients ("2"). Every change to the search text posts a JSON
 * query to the search endpoint. An accepted response replaces peopleDataList and builds a new
 * ChoosePeopleAdapter, whose checkMap and list of checked positions record the picks as item
 * clicks come back through the listener callbacks. The confirm button turns the checked positions
 * into people, merges earlier copy picks held in BaseApplication and stores the result there. It
 * then broadcasts "choose_people_finish" and closes.
 */
package braveto.ducha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import braveto.ducha.adapter.ChoosePeopleAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.AddPeopleBean;
import braveto.ducha.entity.SearchPeopleEntity;
import braveto.ducha.inter_face.OnClickChoosePeopleItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class SearchPeopleActivity extends BaseActivity implements OnClickChoosePeopleItemListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)    LinearLayout backLayout;
    @BindView(R.id.deleteIv)    ImageView deleteIv;
    @BindView(R.id.topSearchEdit)    EditText searchEdit;
    @BindView(R.id.mRecyclerView)    RecyclerView mRecyclerView;
    @BindView(R.id.infoTv)    TextView infoTv;
    @BindView(R.id.hasChooseTv)    TextView hasChooseTv;
    @BindView(R.id.sureBtn)   Button sureBtn;
    @BindView(R.id.progressLayout)    RelativeLayout progressLayout;
    /**
     * Always holds the latest search text; a response callback compares its own captured query
     * against this to tell whether it is still current.
     */
    private String searchName = "";
    private TranslateAnimation mShowAction;
    private String fromStr = "";
    private String fromType = "";//1-主送人；2-抄送人；3-转办人
    private ChoosePeopleAdapter adapter;
    /**
     * Optional extra, left empty when absent; it is only compared with the jingban people URL to
     * set the request's jingban flag.
     */
    private String mURL = "";
    /**
     * Replaced by each accepted non-error response; the positions the adapter reports as checked
     * are indexes into this list, so it must stay the same list the current adapter was built
     * from.
     */
    private List<AddPeopleBean.AddPeopleData> peopleDataList = new ArrayList<>();

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "搜索中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search_people;
    }

    @Override
    protected void syncContentView() {
        // fromType is dereferenced with equals here and in every handler, so the caller must
        // supply it; fromStr is likewise required by searchPeopleInfo.
        fromStr = getIntent().getStringExtra("fromStr");
        fromType = getIntent().getStringExtra("fromType");
        if (getIntent().hasExtra("mURL")) {
            mURL = getIntent().getStringExtra("mURL");
        }
        //不同的fromType,不同的title
        if (fromType.equals("1"))
            titleTv.setText("请选择主送人");
        else if (fromType.equals("2"))
            titleTv.setText("请选择抄送人");
        else if (fromType.equals("3"))
            titleTv.setText("请选择转办人");

        // Slides the result list down from half its own height above into place; it is reattached
        // each time a non-empty result is shown.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(300);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //搜索框文字变化后重新搜索
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit fires a new request with no debounce, and responses can arrive out of
                // order. Only a response for the current text is shown.
                searchName = searchEdit.getText().toString();
                if (!searchName.equals("")) {
                    searchPeopleInfo();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    infoTv.setText("请输入搜索条件");
                    infoTv.setVisibility(View.VISIBLE);
                    // Clearing the text resets the counter to zero picks, with a limit of 1 for
                    // single-choice types and 0 for copy recipients since no list is shown.
                    if (fromType.equals("1") || fromType.equals("3"))
                        sureBtn.setText("(0/1)确定");
                    else if (fromType.equals("2"))
                        sureBtn.setText("(0/0)确定");
                }
            }

        });
        // Focuses the search box after a 300 ms delay rather than immediately during view setup.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getFocus(searchEdit);
            }
        }, 300);
    }

    private void searchPeopleInfo() {
        progressLayout.setVisibility(View.VISIBLE);
        String fromStrs = "";
        // The request flags are derived here: fromStrs passes through only "report" or "down" and
        // is otherwise empty, and jingbanFlagStr becomes "y" only for the jingban people URL.
        String jingbanFlagStr = "n";
        if (fromStr.equals("report"))
            fromStrs = "report";
        else if (fromStr.equals("down"))
            fromStrs = "down";

        if (mURL != null && mURL.equals(Constants.approve_get_jingban_people_url))
            jingbanFlagStr = "y";

        SearchPeopleEntity searchPeopleEntity = new SearchPeopleEntity(
                searchName,
                fromStrs,
                jingbanFlagStr
        );
        String postBody = new Gson().toJson(searchPeopleEntity);
        // Captured per request so the callback can check that the box still holds the same text;
        // typing "ab" after "a" makes the "a" response be ignored.
        final String query = searchName;
        OkHttpUtils.postString().url(Constants.search_people_url).mediaType(
                MediaType.parse("application/json; charset=utf-8")).content(postBody).build()
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SearchPeopleActivity", "response>>>>>>>>>>>" + response);
                        AddPeopleBean bean = GsonUtil.getMyJson(response, AddPeopleBean.class);
                        // A non-200 status, or a response for an outdated query, leaves the previous
                        // list and adapter as they were and only hides the progress view.
                        if (query.equals(searchName) && bean.getStatus() == 200) {
                            // A status-200 response with items replaces the list; one with null or
                            // no items goes to the "no match" branch and clears the adapter.
                            peopleDataList = bean.getItems();
                            if (peopleDataList != null && peopleDataList.size() > 0) {
                                // A fresh adapter per response drops earlier check state kept in
                                // the adapter's own list and checkMap.
                                adapter = new ChoosePeopleAdapter(peopleDataList,SearchPeopleActivity.this,SearchPeopleActivity.this,fromType,"SearchPeopleActivity");
                                mRecyclerView.setAdapter(adapter);
                                // Copy recipients show the result count as the limit, so 5 results
                                // give "(0/5)确定".
                                if (fromType.equals("1") || fromType.equals("3"))
                                    sureBtn.setText("(0/1)确定");
                                else if (fromType.equals("2"))
                                    sureBtn.setText("(0/" + peopleDataList.size() + ")确定");
                                infoTv.setVisibility(View.GONE);
                                mRecyclerView.setAnimation(mShowAction);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                // With no adapter, the confirm button and both item callbacks do
                                // nothing until a later search returns results.
                                adapter = null;
                                mRecyclerView.setVisibility(View.GONE);
                                infoTv.setText("没有匹配的搜索结果");
                                infoTv.setVisibility(View.VISIBLE);
                                if (fromType.equals("1") || fromType.equals("3"))
                                    sureBtn.setText("(0/1)确定");
                                else if (fromType.equals("2"))
                                    sureBtn.setText("(0/0)确定");
                            }
                        }
                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("SearchPeopleActivity", "error>>>>>>>>>>>" + e.getMessage());
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary)
                .init();
    }

    @OnClick({R.id.backLayout, R.id.sureBtn, R.id.deleteIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                lostFocus();
                finish();
                break;
            case R.id.deleteIv:
                searchEdit.setText("");
                break;
            case R.id.sureBtn:
                // Nothing happens while no non-empty search result has built an adapter.
                if (adapter != null) {
                    // The adapter keeps checked positions as decimal strings, parsed back to list
                    // indexes below.
                    List<String> hasCheckPosition = adapter.getHasCheckPosition();
                    // Example: fromType "1" with positions ["0","2"] checked shows the warning and
                    // returns, leaving the screen open so the user can uncheck one.
                    if ((fromType.equals("1") || fromType.equals("3")) && hasCheckPosition != null && hasCheckPosition.size() > 1) {
                        if (fromType.equals("1"))
                            ToastUtil.warning(this, "主送人只能选一个!");
                        else if (fromType.equals("3"))
                            ToastUtil.warning(this, "转办人只能选一个!");
                        return;
                    }

                    if (hasCheckPosition != null && hasCheckPosition.size() > 0) {
                        List<AddPeopleBean.AddPeopleData> beanList = new ArrayList<>();
                        for (int i = 0; i < hasCheckPosition.size(); i++) {
                            // Each position indexes peopleDataList, so beanList keeps the order in
                            // which positions were checked.
                            int checkPosition = Integer.parseInt(hasCheckPosition.get(i));
                            Log.i("ChoosePeopleActivity", "checkPosition>>>>>" + checkPosition);
                            AddPeopleBean.AddPeopleData peopleDatas = peopleDataList.get(checkPosition);
                            beanList.add(peopleDatas);
                        }

                        // Only copy recipients start from the stored list; for other types it
                        // stays empty, so only the new picks are stored.
                        List<AddPeopleBean.AddPeopleData> finalBeanList = new ArrayList<>();
                        //抄送人时，把之前已选择的人合并进来
                        if (fromType.equals("2"))
                            finalBeanList = BaseApplication.getInstance().getChoosePeopleList();
                        BaseApplication.getInstance().setChoosePeopleList(null);

                        // Any stored person whose id matches a new pick is removed from the stored
                        // list, and the rest are appended after the new picks. Example: new [A]
                        // with stored [A, B] gives [A, B].
                        if (finalBeanList != null && finalBeanList.size() > 0) {
                            if (beanList.size() > 0) {
                                for (int i = 0; i < beanList.size(); i++) {
                                    String checkId = beanList.get(i).getId();
                                    for (int j = 0; j < finalBeanList.size(); j++) {
                                        if (checkId.equals(finalBeanList.get(j).getId()))
                                            finalBeanList.remove(j);
                                    }
                                }
                            }
                            beanList.addAll(finalBeanList);
                        }
                        BaseApplication.getInstance().setChoosePeopleList(beanList);

                        //发送广播
                        Intent intent = new Intent("choose_people_finish");
                        // The receiver gets fromStr and fromType back to know which field the
                        // stored people list is for.
                        intent.putExtra("fromStr", fromStr);
                        intent.putExtra("fromType", fromType);
                        sendBroadcast(intent);
                        finish();
                    } else
                        ToastUtil.warning(this, "请先选择相关人员!");
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClickChoosePeopleItem(int position, String type) {
        if (adapter != null) {
            List<String> hasCheckPosition = adapter.getHasCheckPosition();
            if (adapter.checkMap.get(position)) {
                adapter.checkMap.put(position, false);
                if (hasCheckPosition.contains(String.valueOf(position)))
                    hasCheckPosition.remove(String.valueOf(position));
            } else {
                adapter.checkMap.put(position, true);
                if (!hasCheckPosition.contains(String.valueOf(position)))
                    hasCheckPosition.add(String.valueOf(position));
            }
            adapter.setHasCheckPosition(hasCheckPosition);
            adapter.notifyDataSetChanged();
            hasChooseTv.setText("已选择：" + hasCheckPosition.size() + "人");
            if (type.equals("1") || type.equals("3"))
                sureBtn.setText("(" + hasCheckPosition.size() + "/1)确定");
            else if (type.equals("2"))
                sureBtn.setText("(" + hasCheckPosition.size() + "/" + peopleDataList.size() + ")确定");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClickCheckBoxItem(int position, String type) {
        if (adapter != null) {
            List<String> hasCheckPosition = adapter.getHasCheckPosition();
            hasChooseTv.setText("已选择：" + hasCheckPosition.size() + "人");
            if (type.equals("1") || type.equals("3"))
                sureBtn.setText("(" + hasCheckPosition.size() + "/1)确定");
            else if (type.equals("2"))
                sureBtn.setText("(" + hasCheckPosition.size() + "/" + peopleDataList.size() + ")确定");
        }
    }
}
