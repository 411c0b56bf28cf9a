/*
 * Fetches and lists rows for a date range from one of two endpoints, chosen by the fromType
 * argument: Constants.duBan_Dept_url for "DanWei" or Constants.duBan_Categoryl_url for "LeiXin". A
 * header row with the column labels is built once in onActivityCreated and added back at the top
 * of the list on every fetch, ahead of the rows the server returns. startTime and endTime default
 * to the current month, and the two date pickers replace them, clear the list and refetch. The
 * adapter is created on the first non-empty answer and is only notified after that.
 */
package braveto.ducha.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import braveto.ducha.adapter.DuBanTwoAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.DuBanAllEntity;
import braveto.ducha.entity.DuBanAllTwoBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * The lint check is silenced because of the one-argument constructor below, which only stores its
 * value in the arguments bundle.
 */
@SuppressLint("ValidFragment")
public class DuBanTwoFragment extends Fragment implements View.OnClickListener {

    private LoadingDailog mDialog;

    /**
     * Request range in yyyy-MM-dd form. It is set to the current month in onActivityCreated and
     * changed only by an accepted picker choice.
     */
    private String startTime = "";
    private String endTime = "";
    private ListView mListView;
    private DuBanTwoAdapter duBanTwoAdapter;
    /**
     * Read from the arguments in onActivityCreated; it decides mURL and the first label of the
     * header row.
     */
    private String fromType = "";
    private String mURL = "";
    /**
     * Header row holding the column labels; it is added as the first element of dDuBanAllTwoData
     * on each fetch.
     */
    private DuBanAllTwoBean.DuBanAllTwoData duBanAllTwoData;
    /**
     * Backing list shared with the adapter. Each fetch adds the header and then the server rows,
     * so the pickers clear the list first to keep a single header at index 0 and no repeated rows.
     */
    private List<DuBanAllTwoBean.DuBanAllTwoData> dDuBanAllTwoData = new ArrayList<>();
    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private TextView startTv;
    private TextView endTv;

    private LinearLayout noInfoLayout;

    /**
     * Used by the system when it re-creates the fragment; the type then comes back from the
     * arguments in onActivityCreated.
     */
    public DuBanTwoFragment() {
    }

    /**
     * mFromType selects the endpoint. It must be "DanWei" or "LeiXin"; any other value leaves mURL
     * empty. It is kept in the arguments, so it survives a re-creation.
     */
    public DuBanTwoFragment(String mFromType) {
        Bundle args = new Bundle();
        args.putString("fromType", mFromType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.duban_two_layout, null);

        noInfoLayout = (LinearLayout) v.findViewById(R.id.noInfoLayout);

        mListView = (ListView) v.findViewById(R.id.mListView);

        startLayout = (LinearLayout) v.findViewById(R.id.startLayout);
        endLayout = (LinearLayout) v.findViewById(R.id.endLayout);

        startTv = (TextView) v.findViewById(R.id.startTv);
        endTv = (TextView) v.findViewById(R.id.endTv);

        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() and fromType are used without a null check, so the fragment must carry a
        // fromType argument, as the one-argument constructor sets.
        fromType = getArguments().getString("fromType");
        mDialog = CustomLoadDialog.showDialog(getActivity(), "载入中...");

        duBanAllTwoData = new DuBanAllTwoBean.DuBanAllTwoData();
        if (fromType.equals("DanWei")) {
            duBanAllTwoData.setName("承办单位");
            mURL = Constants.duBan_Dept_url;
        } else if (fromType.equals("LeiXin")) {
            duBanAllTwoData.setName("督办类型");
            mURL = Constants.duBan_Categoryl_url;
        }
        // These labels are set for either type, so the header has its two status columns even when
        // fromType matches neither value.
        duBanAllTwoData.setDoing("办理中");
        duBanAllTwoData.setEnd("已结束");

        // Same derivation as in the month default elsewhere: the first 8 characters of yyyy年MM月dd日
        // are the year and month, substring(5, 7) is the month digits, and days from
        // Tools.getDaysOfMonth is the end day.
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
            // If parsing fails, the empty defaults are sent in the request below.
            e.printStackTrace();
        }

        getAllThingsInfo();
    }

    /**
     * Shows the dialog, adds the header row back and posts the range as JSON to mURL. Callers must
     * clear dDuBanAllTwoData before refetching, or a second header is added.
     */
    private void getAllThingsInfo() {
        mDialog.show();
        dDuBanAllTwoData.add(duBanAllTwoData);
        Log.i("DuBanTwoFragment", "startTime>>>>>>>>" + startTime);
        Log.i("DuBanTwoFragment", "endTime>>>>>>>>" + endTime);

        DuBanAllEntity duBanAllEntity = new DuBanAllEntity(startTime, endTime);
        Gson gson = new Gson();
        String jsonData = gson.toJson(duBanAllEntity);

        OkHttpUtils.postString()
                .url(mURL)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("DuBanTwoFragment", "response>>>>>>>>" + response);

                        DuBanAllTwoBean duBanAllTwoBean = GsonUtil.getMyJson(response, DuBanAllTwoBean.class);
                        // This local list shadows the header field of the same name; only the
                        // server rows are read here.
                        List<DuBanAllTwoBean.DuBanAllTwoData> duBanAllTwoData = duBanAllTwoBean.getData();
                        // A null or empty list shows the no-data layout in place of the list, so
                        // the header is not shown on its own.
                        if (duBanAllTwoData != null && duBanAllTwoData.size() > 0) {

                            noInfoLayout.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);

                            // Server rows go after the header, which is already at index 0.
                            dDuBanAllTwoData.addAll(duBanAllTwoData);
                            // The adapter is created once with dDuBanAllTwoData; later answers
                            // change that same list and only call notifyDataSetChanged.
                            if (duBanTwoAdapter == null) {
                                duBanTwoAdapter = new DuBanTwoAdapter(getActivity(), dDuBanAllTwoData);
                                mListView.setAdapter(duBanTwoAdapter);
                            } else {
                                duBanTwoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            noInfoLayout.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                        // The dialog is dismissed on both branches of the answer.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("DuBanTwoFragment", "error>>>>>>>>" + e.getMessage());

                        // On failure the list is hidden, but dDuBanAllTwoData still holds the
                        // header added at the start of this call.
                        noInfoLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);

                        mDialog.dismiss();
                    }
                });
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
                        // The zero-based month gets +1, and both parts are padded to two digits to
                        // keep the yyyy-MM-dd form; for example, 2 and 7 become 03 and 07.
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

                        String mStartTime = year + "-" + mMonth + "-" + mDay;

                        // A result of 1 is treated as start after end. The rejected date is not
                        // kept: startTime is replaced only after validation.
                        int mCmpareDate = Tools.mCmpareDate(mStartTime, endTime);
                        if (mCmpareDate == 1) {
                            ToastUtil.warning(getActivity(), "开始时间不能大于结束时间!");
                        } else {

                            startTime = mStartTime;
                            startTv.setText(year + "年" + mMonth + "月" + mDay + "日");

                            // Cleared so the refetch adds exactly one header followed by fresh
                            // rows.
                            if (dDuBanAllTwoData != null && dDuBanAllTwoData.size() > 0) {
                                dDuBanAllTwoData.clear();
                            }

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

                        // endTime is replaced only after validation, so a rejected value is not
                        // kept.
                        String mEndTime = year + "-" + mMonth + "-" + mDay;

                        // The current start is passed first, so a result of 1 means the new end
                        // would be before the start.
                        int mCmpareDate = Tools.mCmpareDate(startTime, mEndTime);
                        if (mCmpareDate == 1) {
                            ToastUtil.warning(getActivity(), "开始时间不能大于结束时间!");
                        } else {

                            endTime = mEndTime;
                            endTv.setText(year + "年" + mMonth + "月" + mDay + "日");

                            // Cleared for the same reason as in the start picker: one header, then
                            // fresh rows.
                            if (dDuBanAllTwoData != null && dDuBanAllTwoData.size() > 0) {
                                dDuBanAllTwoData.clear();
                            }

                            getAllThingsInfo();
                        }

                    }
                }, c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
}
