/*
 * Shows a single unpaged list of trace records for one work line, using the layout from the report
 * screen. onActivityCreated reads workLineId, turns off refresh and load-more, and calls
 * getGuiJiList once. That call posts workLineId as a form parameter and fills a ReportGuiJiAdapter
 * with the reply. It shows the empty layout instead when the list is empty or the request fails.
 */
package braveto.ducha.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.adapter.ReportGuiJiAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.ReportGuiJiBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class WorkReportListFragment extends Fragment{
    private TextView noInfoTv;
    private ListView mListView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noInfoLayout;
    private String workLineId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as WorkReportFragment; the background and empty-state text are
        // changed here to suit this list.
        View view = inflater.inflate(R.layout.work_report_fragment, null);
        noInfoLayout = (LinearLayout) view.findViewById(R.id.noInfoLayout);
        noInfoTv = (TextView) view.findViewById(R.id.noInfoTv);
        mListView = (ListView) view.findViewById(R.id.mListView);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        mListView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        noInfoTv.setText("暂无处理轨迹");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires an arguments Bundle; a missing key leaves workLineId null, and that null is
        // what gets posted.
        workLineId = getArguments().getString("workLineId");

        // With both gestures off, nothing on this screen triggers getGuiJiList again after the
        // first call.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);

        getGuiJiList();

    }

    private void getGuiJiList() {
        final LoadingDailog mDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");
        mDialog.show();
        // Sends workLineId as a form field, unlike the JSON body used by the report list, and gets
        // the whole record list in one reply.
        OkHttpUtils.post()
                .url(Constants.work_report_record_url)
                .addParams("workLineId", workLineId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("WorkReportList", "error>>>>>>>>>>" + e.getMessage());
                        // A failed request shows the same empty layout, with its "暂无处理轨迹" text, as
                        // an empty reply does.
                        noInfoLayout.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("WorkReportList", "response>>>>>>>>>>" + response);
                        ReportGuiJiBean mReportGuiJiBean = GsonUtil.getMyJson(response, ReportGuiJiBean.class);
                        List<ReportGuiJiBean.ReportGuiJiData> mReportGuiJiDataList = mReportGuiJiBean.getData();
                        if (mReportGuiJiDataList != null && mReportGuiJiDataList.size() > 0){
                            noInfoLayout.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);

                            // A new adapter is built for each reply, so a later call would replace
                            // the list instead of adding to it.
                            ReportGuiJiAdapter mAdapter = new ReportGuiJiAdapter(mReportGuiJiDataList, getActivity());
                            mListView.setAdapter(mAdapter);
                        }else{
                            noInfoLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }
                        mDialog.dismiss();
                    }
                });
    }
}
