/*
 * Runs a supervision-item search screen: the user types a keyword or picks tags for one category
 * group and three department groups, and matching items are fetched page by page and listed.
 * syncContentView first loads the tag options through getProjectInfo and then wires load-more,
 * item taps, the keyword watcher and the panel height. The tag listeners write their selections
 * into shared filter strings. getDuChaInfo reads those strings, together with searchName and
 * pageNo, to build each JSON query, and appends the results to needDoBeans, the list the adapter
 * shows. The searchSeq counter makes sure only the newest request's callback updates the screen.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.adapter.OverdueFragmentAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.DuChaBean;
import braveto.ducha.entity.DuChaEntity;
import braveto.ducha.entity.DuChaResultEntity;
import braveto.ducha.entity.NeedDoBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ScreenHeightUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * Description：督查 搜索框
 *
 */

public class DuChaSearchActivity extends BaseActivity {
    /**
     * Comma-joined labels of the selected category tags, rebuilt on each selection change and
     * cleared whenever a new keyword search or reset starts.
     */
    private String categoryId = "";
    /**
     * Each department group keeps its own selection string with a trailing comma, so the three can
     * be concatenated and trimmed once into recUserIds.
     */
    private String jieBanIds = "";
    private String fenJuIds = "";
    private String buMenIds = "";
    /**
     * Combined department selection sent as the receiver filter; starts as null until a tag
     * selection, keyword change or reset assigns it.
     */
    private String recUserIds;
    private String searchName = "";

    /**
     * Created lazily on the first non-empty response and bound to needDoBeans, so later pages only
     * need notifyDataSetChanged.
     */
    private OverdueFragmentAdapter overdueFragmentAdapter;
    private List<NeedDoBean> needDoBeans = new ArrayList<>();
    /**
     * One-based page index; load-more increments it, and every fresh search or reset puts it back
     * to 1.
     */
    private int pageNo = 1;
    /**
     * Incremented by each getDuChaInfo call; a callback whose captured value no longer matches
     * belongs to a superseded request and is ignored.
     */
    private int searchSeq = 0;

    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.deleteIv)
    ImageView deleteIv;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.jieBanLayout)
    LinearLayout jieBanLayout;
    @BindView(R.id.jieBanLine)
    View jieBanLine;
    @BindView(R.id.mFlowLayout2)
    TagFlowLayout mFlowLayout2;
    @BindView(R.id.fenJuLayout)
    LinearLayout fenJuLayout;
    @BindView(R.id.fenJuLine)
    View fenJuLine;
    @BindView(R.id.mFlowLayout3)
    TagFlowLayout mFlowLayout3;
    @BindView(R.id.buMenLayout)
    LinearLayout buMenLayout;
    @BindView(R.id.buMenLine)
    View buMenLine;
    @BindView(R.id.mFlowLayout4)
    TagFlowLayout mFlowLayout4;
    @BindView(R.id.noBtn)
    Button noBtn;
    @BindView(R.id.okBtn)
    Button okBtn;
    @BindView(R.id.mFlowLayout1)
    TagFlowLayout mFlowLayout1;
    @BindView(R.id.progressLayout)
    RelativeLayout progressLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.infoTv)
    TextView infoTv;
    @BindView(R.id.noInfoLayout)
    LinearLayout noInfoLayout;
    @BindView(R.id.searchViewLayout)
    RelativeLayout searchViewLayout;

    /**
     * Builds the loading dialog shown while the filter options are fetched.
     */
    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(this, "载入中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_ducha_search;
    }

    @Override
    protected void syncContentView() {
        // Filter tags must be loaded before the user can narrow a search, so this request starts
        // first.
        getProjectInfo();
        // Only pull-up paging is used here; pull-down refresh is turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before fetching, and the list is not cleared, so the
                // next page's items are appended below the existing ones.
                pageNo++;
                getDuChaInfo();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions map directly onto needDoBeans indexes because the ListView has no
                // header rows.
                String mId = needDoBeans.get(position).getId();
                Log.i("DuChaFragment", "mId>>>>>>>>>>>" + mId);
                String mType = needDoBeans.get(position).getType();
                Log.i("DuChaFragment", "mType>>>>>>>>>>>" + mType);
                String fromString = "";
                // The item type selects the detail screen's mode: "report" becomes "Report",
                // "task" becomes "Down", and any other type sends an empty string.
                if (mType.equals("report")) {
                    fromString = "Report";
                } else if (mType.equals("task")) {
                    fromString = "Down";
                }

                startActivity(new Intent(DuChaSearchActivity.this, TaskDetailsActivity.class)
                        .putExtra("id", mId)
                        .putExtra("fromString", fromString));
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keyword edit starts a fresh search that drops all tag filters and resets
                // paging, so the typed text alone drives the query.
                jieBanIds = "";
                fenJuIds = "";
                buMenIds = "";
                categoryId = "";
                recUserIds = "";
                pageNo = 1;
                searchViewLayout.setVisibility(View.GONE);

                // Clearing the field only resets state and does not query; a non-empty keyword
                // clears the old rows, shows the progress view and fetches page 1.
                if (!searchEdit.getText().toString().equals("")) {
                    progressLayout.setVisibility(View.VISIBLE);
                    needDoBeans.clear();
                    if (overdueFragmentAdapter != null) {
                        overdueFragmentAdapter.notifyDataSetChanged();
                    }
                    searchName = searchEdit.getText().toString();
                    getDuChaInfo();
                }
            }
        });

        // The filter panel is sized to 70% of the screen height; for example, a 2000 px screen
        // gives 1400 px.
        double myScreenHeight = ScreenHeightUtil.getMyScreenHeight(this);
        LinearLayout.LayoutParams layoutParams 
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(myScreenHeight * 0.7));
        searchViewLayout.setLayoutParams(layoutParams);
    }

    /**
     * Posts a request for the filter options and fills the category tags and the three department
     * tag groups from the response. Any group that comes back empty has its row and divider
     * hidden.
     */
    private void getProjectInfo() {
        mDialog.show();

        OkHttpUtils.post()//
                .url(Constants.duBan_Categoryl_all_url)//
                .addParams("difine", "show")//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("getProjectInfo", "error>>>>>>>>>>>>>>" + e.getMessage());
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getProjectInfo", "response>>>>>>>>>>>>>>" + response);
                        DuChaResultEntity resultEntity = GsonUtil.getMyJson(response, DuChaResultEntity.class);

                        // Status 401 means the session has expired, so the user is warned and
                        // signed out instead of having the tags filled in.
                        if (resultEntity.getStatus() == 401) {
                            ToastUtil.warning(DuChaSearchActivity.this, getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(DuChaSearchActivity.this);
                        } else {
                            DuChaResultEntity.DuChaResultData resultData = resultEntity.getData();

                            List<DuChaResultEntity.DuChaResultData.ChaResultCategory> categoryList = resultData.getCategory();
                            // The category row is not hidden when the list is empty; its flow
                            // layout is simply left without an adapter.
                            if (categoryList != null && categoryList.size() > 0) {
                                setSearchInfo1(categoryList, mFlowLayout1);
                            }

                            DuChaResultEntity.DuChaResultData.DuChaResultDept resultDept = resultData.getDept();
                            List<DuChaResultEntity.DuChaResultData.ChaResultCategory> jieBanList = resultDept.getJieban();
                            // The string tags "1", "2" and "3" tell setSearchInfo2 which of
                            // jieBanIds, fenJuIds or buMenIds its selection writes to.
                            if (jieBanList != null && jieBanList.size() > 0) {
                                setSearchInfo2(jieBanList, mFlowLayout2, "1");
                            } else {
                                jieBanLayout.setVisibility(View.GONE);
                                jieBanLine.setVisibility(View.GONE);
                            }

                            List<DuChaResultEntity.DuChaResultData.ChaResultCategory> fenJuList = resultDept.getFenju();
                            if (fenJuList != null && fenJuList.size() > 0) {
                                setSearchInfo2(fenJuList, mFlowLayout3, "2");
                            } else {
                                fenJuLayout.setVisibility(View.GONE);
                                fenJuLine.setVisibility(View.GONE);
                            }

                            List<DuChaResultEntity.DuChaResultData.ChaResultCategory> buMenList = resultDept.getBumen();
                            if (buMenList != null && buMenList.size() > 0) {
                                setSearchInfo2(buMenList, mFlowLayout4, "3");
                            } else {
                                buMenLayout.setVisibility(View.GONE);
                                buMenLine.setVisibility(View.GONE);
                            }
                        }

                        // Dismissed after both branches, so the dialog closes on the 401 path as
                        // well.
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Fills a tag layout with category names, and the labels themselves become the value stored in
     * categoryId.
     */
    private void setSearchInfo1(List<DuChaResultEntity.DuChaResultData.ChaResultCategory> categoryList,
                                TagFlowLayout mTagFlowLayout) {
        String[] mValues = new String[categoryList.size()];
        for (int i = 0; i < categoryList.size(); i++) {
            mValues[i] = categoryList.get(i).getName();
        }

        mTagFlowLayout.setAdapter(new TagAdapter<String>(mValues) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(DuChaSearchActivity.this)
                        .inflate(R.layout.flowlayout_item, mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.i("setSearchInfo11", "当前点击>>>>>>>>>>>>>>" + mValues[position]);
                return true;
            }
        });

        // The listener receives the full set of selected positions each time, so categoryId is
        // rebuilt from scratch rather than edited.
        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                categoryId = "";
                Log.i("setSearchInfo11", "已选择position>>>>>>>>>>>>>>" + selectPosSet.toString());
                StringBuilder idSb = new StringBuilder();
                // Example: if positions 0 and 2 are selected with labels A and C, the builder
                // holds "A,C," and the trailing comma is cut off to give "A,C".
                for (Integer pos : selectPosSet) {
                    idSb.append(mValues[pos]).append(",");
                }

                String ids = idSb.toString();
                // An empty selection leaves the builder empty, so categoryId stays at the ""
                // assigned above.
                if (!ids.equals("") && ids.length() >= 1) {
                    categoryId = ids.substring(0, ids.length() - 1);
                    Log.i("setSearchInfo11", "已选择categoryId>>>>>>>>>>>>>>" + categoryId);
                }
            }
        });
    }

    /**
     * Like setSearchInfo1, but the tags display names while selections store the matching ids.
     * mTag routes each selection into one of the three group strings.
     */
    private void setSearchInfo2(List<DuChaResultEntity.DuChaResultData.ChaResultCategory> categoryList,
                                TagFlowLayout mTagFlowLayout, String mTag) {
        String[] mNames = new String[categoryList.size()];
        String[] mValues = new String[categoryList.size()];
        // mNames and mValues share indexes, so a selected position maps to the id of the name
        // shown at that spot.
        for (int i = 0; i < categoryList.size(); i++) {
            mNames[i] = categoryList.get(i).getName();
            mValues[i] = categoryList.get(i).getId();
        }

        mTagFlowLayout.setAdapter(new TagAdapter<String>(mNames) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(DuChaSearchActivity.this)
                        .inflate(R.layout.flowlayout_item, mTagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.i("setSearchInfo22", "当前点击>>>>>>>>>>>>>>" + mNames[position]);
                return true;
            }
        });

        mTagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Each change recomputes recUserIds from all three groups, so selections in the
                // other groups are kept.
                recUserIds = "";
                Log.i("setSearchInfo22", "已选择position>>>>>>>>>>>>>>" + selectPosSet.toString());
                StringBuilder idSb = new StringBuilder();
                for (Integer pos : selectPosSet) {
                    idSb.append(mValues[pos]).append(",");
                }

                if (mTag.equals("1")) {
                    jieBanIds = idSb.toString();
                } else if (mTag.equals("2")) {
                    fenJuIds = idSb.toString();
                } else if (mTag.equals("3")) {
                    buMenIds = idSb.toString();
                }

                // Example: jieBanIds "1,2,", fenJuIds "" and buMenIds "7," join to "1,2,7,", and
                // trimming the last character gives "1,2,7".
                String ids = jieBanIds + fenJuIds + buMenIds;
                if (!ids.equals("") && ids.length() >= 1) {
                    recUserIds = ids.substring(0, ids.length() - 1);
                    Log.i("setSearchInfo22", "已选择recUserIds>>>>>>>>>>>>>>" + recUserIds);
                }
            }
        });
    }

    /**
     * Posts the current keyword, category filter, receiver filter, page number and 15 as JSON. It
     * then either appends the results or shows the empty or end-of-data state.
     */
    private void getDuChaInfo() {
        // Set before the request so that the no-info view reads as "no matching data" rather than
        // the reset prompt.
        infoTv.setText("暂无相关匹配数据!");
        // The final copy is captured by the callbacks so they can be compared with searchSeq when
        // they run.
        final int seq = ++searchSeq;

        Log.i("getDuChaInfo", "categoryId>>>>>>>>>>>" + categoryId);
        Log.i("getDuChaInfo", "recUserIds>>>>>>>>>>>" + recUserIds);

        DuChaEntity duChaEntity = new DuChaEntity("", searchName, categoryId, recUserIds, pageNo, 15);
        Gson gson = new Gson();
        String paramsJson = gson.toJson(duChaEntity);

        OkHttpUtils
                .postString()
                .url(Constants.ducha_url2)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(paramsJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("getDuChaInfo", "error>>>>>>>>>>>" + e.getMessage());
                        // A failure of an outdated request must not hide the results of a newer
                        // one.
                        if (seq != searchSeq) {
                            return;
                        }
                        refreshLayout.setVisibility(View.GONE);
                        noInfoLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishLoadmore();
                        progressLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDuChaInfo", "response>>>>>>>>>>>" + response);
                        // For example, if typing "ab" fires requests 1 and 2 and request 1 answers
                        // last, its seq of 1 differs from searchSeq 2 and the reply is dropped.
                        if (seq != searchSeq) {
                            return;
                        }
                        DuChaBean duChaBean = GsonUtil.getMyJson(response, DuChaBean.class);
                        List<DuChaBean.DuChaData> duChaDataList = duChaBean.getData();
                        // Results are appended to needDoBeans, which the adapter reads directly,
                        // so pages build up in one list.
                        if (duChaDataList != null && duChaDataList.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            noInfoLayout.setVisibility(View.GONE);

                            setNewInfo(duChaDataList);

                            if (overdueFragmentAdapter == null) {
                                overdueFragmentAdapter = new OverdueFragmentAdapter(DuChaSearchActivity.this, needDoBeans, "DuChaFragment");
                                mListView.setAdapter(overdueFragmentAdapter);
                            } else {
                                overdueFragmentAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page 1 means nothing matched; an empty later page only
                            // means paging has reached the end, so the loaded rows stay visible.
                            if (pageNo == 1) {
                                refreshLayout.setVisibility(View.GONE);
                                noInfoLayout.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.warning(DuChaSearchActivity.this, "没有更多数据了!");
                            }
                        }

                        // Ends the load-more animation and hides the progress view on every
                        // response of the current request, whatever its content.
                        refreshLayout.finishLoadmore();
                        progressLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Converts each server record into a NeedDoBean for the shared adapter and appends it to
     * needDoBeans.
     */
    private void setNewInfo(List<DuChaBean.DuChaData> duChaDataList) {
        if (duChaDataList != null && duChaDataList.size() > 0) {
            NeedDoBean needDoBean = null;
            for (int i = 0; i < duChaDataList.size(); i++) {
                needDoBean = new NeedDoBean();

                needDoBean.setId(duChaDataList.get(i).getId());
                needDoBean.setTitleName(duChaDataList.get(i).getTitle());
                needDoBean.setCreateTime(duChaDataList.get(i).getCreateTime());
                // The start time is filled from the record's creation time, and the label is
                // stored as the content type.
                needDoBean.setStartTime(duChaDataList.get(i).getCreateTime());
                needDoBean.setContentType(duChaDataList.get(i).getLabel());
                needDoBean.setStatus(duChaDataList.get(i).getStatus());
                needDoBean.setType(duChaDataList.get(i).getType());
                needDoBean.setResult(duChaDataList.get(i).getResult());
                needDoBean.setUrgent(duChaDataList.get(i).getUrgent());

                needDoBeans.add(needDoBean);
            }
        }
    }

    /**
     * Applies the primary color to the system bars after the base setup.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    /**
     * Handles the cancel, clear, reset and confirm buttons.
     */
    @OnClick({R.id.cancelTv, R.id.deleteIv, R.id.noBtn, R.id.okBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                lostFocus();
                finish();
                break;
            // Clears all filters, the keyword and paging, and switches to the "enter search
            // criteria" prompt.
            case R.id.deleteIv:
                needDoBeans.clear();
                jieBanIds = "";
                fenJuIds = "";
                buMenIds = "";
                categoryId = "";
                recUserIds = "";
                searchName = "";
                searchViewLayout.setVisibility(View.GONE);

                refreshLayout.setVisibility(View.GONE);
                noInfoLayout.setVisibility(View.VISIBLE);
                pageNo = 1;

                // Setting the text to empty also runs afterTextChanged, which resets the same
                // fields again but skips the query because the text is empty.
                searchEdit.setText("");
                lostFocus();
                infoTv.setText("请输入搜索条件!");
                break;
            // Resets the same state as the clear button but leaves the typed text and keyboard as
            // they are.
            case R.id.noBtn:
                needDoBeans.clear();
                jieBanIds = "";
                fenJuIds = "";
                buMenIds = "";
                categoryId = "";
                recUserIds = "";
                searchName = "";
                searchViewLayout.setVisibility(View.GONE);

                refreshLayout.setVisibility(View.GONE);
                noInfoLayout.setVisibility(View.VISIBLE);
                pageNo = 1;

                infoTv.setText("请输入搜索条件!");
                break;
            // Confirming searches with the tag filters only: searchName is blanked, so the typed
            // keyword is not part of this query.
            case R.id.okBtn:
                needDoBeans.clear();
                if (overdueFragmentAdapter != null) {
                    overdueFragmentAdapter.notifyDataSetChanged();
                }
                searchName = "";
                searchViewLayout.setVisibility(View.GONE);
                pageNo = 1;

                // Runs page 1 with whatever categoryId and recUserIds the tag listeners last
                // built.
                getDuChaInfo();
                break;
        }
    }

}
