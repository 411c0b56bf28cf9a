/*
 * Shows counts of items for a date range, which defaults to the current calendar month. The range
 * is posted as JSON to Constants.duBan_All_url, and the six counts in the answer drive two views:
 * a bar chart drawn by a bundled HTML page in a WebView, and a grid of name and count cells.
 * startTime and endTime, kept as yyyy-MM-dd strings, are the shared state: the two date pickers
 * change them, and each accepted change refetches. Grid taps and bar clicks sent from the page
 * both pass the range on, with a status code, to a detail screen. A status of 3 opens
 * DuBanThingsActivity, and any other status opens DuBanListActivity.
 */
package braveto.ducha.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.R;
import braveto.ducha.activity.DuBanListActivity;
import braveto.ducha.activity.DuBanThingsActivity;
import braveto.ducha.adapter.DuBanGridAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.DuBanAllBean;
import braveto.ducha.entity.DuBanAllEntity;
import braveto.ducha.entity.DuBanGidItemBean;
import braveto.ducha.entity.EchartsDataBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * Acts as the click listener for the two date rows; onClick tells them apart by view id.
 */
public class DuBanOneFragment extends Fragment implements View.OnClickListener {

    private LoadingDailog mDialog;
    /**
     * Request range in yyyy-MM-dd form, sent to the server and passed on as extras. It is empty
     * until onActivityCreated sets the current month, and after that only an accepted picker
     * choice changes it.
     */
    private String startTime = "";
    private String endTime = "";
    private WebView mWebView;//定义一个WebView组件
    private GridView mGridView;
    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private TextView startTv;
    private TextView endTv;

    /**
     * Backing list for the grid adapter. onResponse appends one item per entry of mName, so the
     * list must be emptied before every refetch or the grid would show the six cells twice.
     */
    private List<DuBanGidItemBean> duBanGidItemBeanList = new ArrayList<>();

    /**
     * Labels in the same order as the counts read from the response and as the grid cells, so an
     * index into this array is also a grid position. Grid taps map the labels to status codes 0,
     * 1, 2, 3, 4 and 6, so position 5 gives status 6.
     */
    private String[] mName = {"办理中", "已办结", "延期", "逾期", "撤销", "即将逾期"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The parent is passed as null, so the root view's layout parameters are not resolved
        // against container.
        View v = inflater.inflate(R.layout.duban_one_layout, null);

        mWebView = (WebView) v.findViewById(R.id.mWebView);
        mGridView = (GridView) v.findViewById(R.id.mGridView);

        startLayout = (LinearLayout) v.findViewById(R.id.startLayout);
        endLayout = (LinearLayout) v.findViewById(R.id.endLayout);

        startTv = (TextView) v.findViewById(R.id.startTv);
        endTv = (TextView) v.findViewById(R.id.endTv);


        // Both date rows share this fragment's onClick, which switches on the view id.
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);

        return v;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is created here and shown by getAllThingsInfo. It is dismissed in onError,
        // when the answer carries no data, or in onPageFinished of the chart page.
        mDialog = CustomLoadDialog.showDialog(getActivity(), "载入中...");

        // The formatted text has a fixed width: yyyy年MM月 takes 8 characters, so substring(0, 8)
        // keeps the year and month with their suffix, substring(0, 4) is the year and substring(5,
        // 7) is the two month digits. The start is always day 01, and the end day is days, the
        // value Tools.getDaysOfMonth returns for the parsed current date.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");// 设置日期格式
            String currentTime = simpleDateFormat.format(new Date());
            int days = Tools.getDaysOfMonth(simpleDateFormat.parse(currentTime));

            String currentStartTime = currentTime.substring(0, 8) + "01日";
            String currentEndTime = currentTime.substring(0, 8) + days + "日";

            startTv.setText(currentStartTime);
            endTv.setText(currentEndTime);

            startTime = currentTime.substring(0, 4) + "-" + currentTime.substring(5, 7) + "-" + "01";
            endTime = currentTime.substring(0, 4) + "-" + currentTime.substring(5, 7) + "-" + days;

        } catch (ParseException e) {
            // If parsing fails, the fields keep their empty defaults and the request below is
            // still sent with them, while the text views keep their layout text.
            e.printStackTrace();
        }


        // position indexes mName directly, which holds because the adapter list is built in mName
        // order and cleared before each refetch.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int status = 0;
                String things = mName[position];
                if (things.equals("办理中")) {
                    status = 0;
                } else if (things.equals("已办结")) {
                    status = 1;
                } else if (things.equals("延期")) {
                    status = 2;
                } else if (things.equals("逾期")) {
                    status = 3;
                } else if (things.equals("撤销")) {
                    status = 4;
                } else if (things.equals("即将逾期")) {
                    status = 6;
                }
                // Only status 3 goes to DuBanThingsActivity; every other code, including 6, goes
                // to DuBanListActivity. Both receive the current range as extras.
                if (status == 3) {
                    startActivity(new Intent(getActivity(), DuBanThingsActivity.class)
                            .putExtra("status", status).putExtra("startTime", startTime).putExtra("endTime", endTime));
                } else {
                    startActivity(new Intent(getActivity(), DuBanListActivity.class)
                            .putExtra("status", status).putExtra("startTime", startTime).putExtra("endTime", endTime));
                }
            }
        });

        // The first load runs with the default month range.
        getAllThingsInfo();
    }

    /**
     * Shows the dialog, posts the current range as JSON that Gson builds from DuBanAllEntity, and
     * on success fills both the chart and the grid. Each call starts a new request, and each
     * successful answer replaces the grid adapter and reloads the chart page.
     */
    private void getAllThingsInfo() {
        mDialog.show();
        Log.i("DuBanOneFragment", "startTime>>>>>>>>" + startTime);
        Log.i("DuBanOneFragment", "endTime>>>>>>>>" + endTime);

        DuBanAllEntity duBanAllEntity = new DuBanAllEntity(startTime, endTime);
        Gson gson = new Gson();
        String jsonData = gson.toJson(duBanAllEntity);

        OkHttpUtils.postString()
                .url(Constants.duBan_All_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("DuBanOneFragment", "response>>>>>>>>" + response);

                        DuBanAllBean duBanAllBean = GsonUtil.getMyJson(response, DuBanAllBean.class);
                        // A status of 401 means the session has ended, and the user is signed out.
                        // A null parse result skips this check and is handled by the null check
                        // below.
                        if (duBanAllBean != null && duBanAllBean.getStatus() == 401) {
                            ToastUtil.warning(getActivity(), getResources().getString(R.string.session_out));
                            Tools.signOutFromMain(getActivity());
                        } else {

                            // When the data is missing, the dialog is dismissed on this path.
                            if (duBanAllBean != null) {

                                DuBanAllBean.DuBanAllData duBanAllData = duBanAllBean.getData();

                                if (duBanAllData != null) {

                                    // The order here must match mName: index i of this array is
                                    // the count for mName[i], both in the chart and in the grid
                                    // cells.
                                    float[] mValue = new float[]{
                                            duBanAllData.getDoing(),
                                            duBanAllData.getComplete(),
                                            duBanAllData.getExtension(),
                                            duBanAllData.getOverdue(),
                                            duBanAllData.getBackout(),
                                            duBanAllData.getUrgent()
                                    };

                                    // Reloads the chart page; with data present, the dialog closes
                                    // only once that page has finished loading, not here.
                                    initWebView(mName, mValue);

                                    for (int i = 0; i < mName.length; i++) {
                                        DuBanGidItemBean duBanGidItemBean = new DuBanGidItemBean();
                                        duBanGidItemBean.setName(mName[i]);
                                        // The cast drops any fractional part, so a count of 2.9
                                        // would show as 2.
                                        duBanGidItemBean.setNum((int) mValue[i]);
                                        duBanGidItemBeanList.add(duBanGidItemBean);
                                    }

                                    // A new adapter is set on each successful answer, over the
                                    // same list instance.
                                    DuBanGridAdapter duBanGridAdapter = new DuBanGridAdapter(getActivity(), duBanGidItemBeanList);
                                    mGridView.setAdapter(duBanGridAdapter);
                                } else {
                                    mDialog.dismiss();
                                }
                            } else {
                                mDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("DuBanOneFragment", "error>>>>>>>>" + e.getMessage());
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Configures the WebView, loads the bundled chart page and, once it has loaded, pushes the
     * data into it. name and mValue are captured by the client, so a later call with new values
     * installs a new client that draws those values instead.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(String[] name, float[] mValue) {
        //WebSettings必须设置,网页Js动画等效果
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page's createChart function and for calls into the android
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//通过缓存加载数据
        webSettings.setDomStorageEnabled(true);//开启本地DOM缓存
        //数据库开关
        webSettings.setDatabaseEnabled(true);

        // 加载需要显示的网页
        mWebView.loadUrl("file:///android_asset/hsf_echarts.html");
        // Exposes clickMyBar to the page under the name android, so page script calls
        // android.clickMyBar(position, name).
        mWebView.addJavascriptInterface(new JavaScriptinterfaces(getActivity()), "android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page load and calls createChart with the id 'bar3' and
                // the JSON that EchartsDataBean builds from the labels and counts.
                mWebView.loadUrl("javascript:createChart('bar3'," + EchartsDataBean.getInstance().getEchartsLineJson3(name, mValue) + ");");

                mDialog.dismiss();
            }
        });
    }

    //js的接口类
    class JavaScriptinterfaces {
        Context context;

        public JavaScriptinterfaces(Context c) {
            context = c;
        }

        //对JS暴露的方法
        @JavascriptInterface
        public void clickMyBar(String s1_position, String s2_name) {

            // s1_position must be an integer string, since it is parsed and passed on as the
            // status extra. "3" opens DuBanThingsActivity, like grid status 3, and any other value
            // opens DuBanListActivity. s2_name is only logged.
            if (s1_position.equals("3")) {
                startActivity(new Intent(getActivity(), DuBanThingsActivity.class)
                        .putExtra("status", Integer.parseInt(s1_position)).putExtra("startTime", startTime).putExtra("endTime", endTime));
            } else {
                startActivity(new Intent(getActivity(), DuBanListActivity.class)
                        .putExtra("status", Integer.parseInt(s1_position)).putExtra("startTime", startTime).putExtra("endTime", endTime));
            }

            Log.i("clickMyBar", "s1_position>>>:" + s1_position);
            Log.i("clickMyBar", "s1_name>>>:" + s2_name);

        }
    }

    @Override
    public void onClick(View v) {
        // Each date row opens a picker preset to today's date, not to the current range.
        switch (v.getId()) {
            case R.id.startLayout:
                final Calendar c = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        String mMonth = "";
                        String mDay = "";
                        // DatePicker months count from 0, hence the +1. Month and day are padded
                        // to two digits so the string matches the yyyy-MM-dd form of the defaults;
                        // for example, month 2 and day 7 become 03 and 07.
                        int monNum = month + 1;
                        if (monNum < 10) {
                            mMonth = "0" + monNum;
                        } else {
                            mMonth = String.valueOf(monNum);
                        }

                        if (dayOfMonth < 10) {
                            mDay = "0" + dayOfMonth;
                        } else {
                            mDay = String.valueOf(dayOfMonth);
                        }

                        // startTime is replaced only after validation. If the range is rejected,
                        // the field and startTv both keep the old date.
                        String mStartTime = year + "-" + mMonth + "-" + mDay;

                        // The new start is compared with the current end. A result of 1 rejects it
                        // with a warning, and any other result is accepted.
                        int mCmpareDate = Tools.mCmpareDate(mStartTime, endTime);
                        if (mCmpareDate == 1) {
                            ToastUtil.warning(getActivity(), "开始时间不能大于结束时间!");
                        } else {

                            startTime = mStartTime;
                            startTv.setText(year + "年" + mMonth + "月" + mDay + "日");

                            // Emptied before the refetch so that onResponse does not append a
                            // second set of six cells.
                            if (duBanGidItemBeanList != null && duBanGidItemBeanList.size() > 0) {
                                duBanGidItemBeanList.clear();
                            }

                            // Refetches with the new start and the unchanged end.
                            getAllThingsInfo();
                        }

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.endLayout:
                final Calendar c1 = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        String mMonth = "";
                        String mDay = "";
                        // Same zero-based month and two-digit padding as in the start picker.
                        int monNum = month + 1;
                        if (monNum < 10) {
                            mMonth = "0" + monNum;
                        } else {
                            mMonth = String.valueOf(monNum);
                        }

                        if (dayOfMonth < 10) {
                            mDay = "0" + dayOfMonth;
                        } else {
                            mDay = String.valueOf(dayOfMonth);
                        }

                        // endTime is replaced only after the check, just as startTime is in the
                        // start picker.
                        String mEndTime = year + "-" + mMonth + "-" + mDay;

                        // Here the current start is the first argument, so a result of 1 again
                        // means the start would come after the end.
                        int mCmpareDate = Tools.mCmpareDate(startTime, mEndTime);
                        if (mCmpareDate == 1) {
                            ToastUtil.warning(getActivity(), "结束时间不能小于开始时间!");
                        } else {

                            endTime = mEndTime;
                            endTv.setText(year + "年" + mMonth + "月" + mDay + "日");

                            if (duBanGidItemBeanList != null && duBanGidItemBeanList.size() > 0) {
                                duBanGidItemBeanList.clear();
                            }

                            // Refetches with the unchanged start and the new end.
                            getAllThingsInfo();
                        }

                    }
                }, c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
}
