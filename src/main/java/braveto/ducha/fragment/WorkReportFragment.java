/*
 * Shows a paged list of work report items for one work line and lets the user add, edit or delete
 * them. getWorkReportInfo posts a JSON page request of 15 items: page 1 replaces the list and
 * builds a new adapter, and each load-more page is appended. The adapter calls back into
 * fixReportItem and deleteReportItem with a row position. Editing opens FinishTaskActivity with
 * that item's data. A confirmed delete posts a request and reloads from page 1, and the
 * "task_operation_success" broadcast also reloads from page 1. pageNum and mWorkReportDataList are
 * the state these paths share.
 */
package braveto.ducha.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.activity.FinishTaskActivity;
import braveto.ducha.adapter.WorkReportAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.FileItemBean;
import braveto.ducha.entity.HuiBaoEntity;
import braveto.ducha.entity.WorkReportBean;
import braveto.ducha.entity.WorkReportEntity;
import braveto.ducha.inter_face.OnBuildReportItemListener;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.widget.CustomerAlertDialog;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

/**
 * Implements OnBuildReportItemListener so the adapter, which gets this fragment as its listener,
 * can call fix and delete with a position that indexes mWorkReportDataList.
 */
public class WorkReportFragment extends Fragment implements OnBuildReportItemListener {
    private ListView mListView;
    private LinearLayout noInfoLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView addBtn;
    private WorkReportAdapter workReportAdapter;

    /**
     * One-based number of the page last requested; page 1 rebuilds the list and adapter, any
     * higher page appends.
     */
    private int pageNum = 1;
    /**
     * These ids are overwritten from the arguments in onActivityCreated, so the empty defaults
     * last only until then, and a missing key leaves null.
     */
    private String workLineId = "";
    private String baseWorkId = "";
    private String huiBao = "";
    private String mWorkId = "";
    private String businessId = "";

    /**
     * Holds the rows that fix and delete index into; page 1 replaces the whole list object with
     * the response data and later pages are added to it.
     */
    private List<WorkReportBean.WorkReportData> mWorkReportDataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.work_report_fragment, null);
        addBtn = (ImageView) view.findViewById(R.id.addBtn);
        noInfoLayout = (LinearLayout) view.findViewById(R.id.noInfoLayout);
        mListView = (ListView) view.findViewById(R.id.mListView);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires the fragment to be created with an arguments Bundle, since getArguments() is
        // used without a null check.
        businessId = getArguments().getString("businessId");
        mWorkId = getArguments().getString("mWorkId");
        workLineId = getArguments().getString("workLineId");
        baseWorkId = getArguments().getString("baseWorkId");
        huiBao = getArguments().getString("huiBao");

        // Only the exact value "Y" shows the add button; null or anything else hides it.
        if (huiBao != null && huiBao.equals("Y")){
            addBtn.setVisibility(View.VISIBLE);
            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike fixReportItem, sends no "mId" and uses source "WorkReportFragment",
                    // so the activity gets no existing item to load.
                    startActivity(new Intent(getActivity(), FinishTaskActivity.class).putExtra("mName", "工作汇报").putExtra("workId", workLineId)
                            .putExtra("baseWorkId", baseWorkId).putExtra("source", "WorkReportFragment"));
                }
            });
        }else {
            addBtn.setVisibility(View.GONE);
        }

        // Pull-to-refresh is off, so page 1 is reloaded only after a successful delete or the
        // broadcast.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and rolled back on error but not on an
                // empty page, so after an empty page the next load-more asks for the page after it.
                pageNum++;
                getWorkReportInfo();
            }
        });

        // First load, with pageNum still at 1.
        getWorkReportInfo();

        // Registered on the host activity and unregistered in onDestroy, so reloads happen for the
        // fragment's whole life after activity creation.
        getActivity().registerReceiver(mReceiver, new IntentFilter("task_operation_success"));
    }

    /**
     * Each call shows its own loading dialog and dismisses it in both callbacks; the page number
     * is taken from pageNum when the request is built.
     */
    private void getWorkReportInfo() {
        Log.i("WorkReportFragment", "workLineId>>>>>>>>>>" + workLineId);
        final LoadingDailog mDialog = CustomLoadDialog.showDialog(getActivity(), "加载中...");
        mDialog.show();
        // Page size is fixed at "15"; for example, pageNum 3 sends page "3" with size "15", which
        // asks for items 31 to 45.
        WorkReportEntity workReportEntity = new WorkReportEntity(workLineId, String.valueOf(pageNum), "15");
        String mJson = new Gson().toJson(workReportEntity);
        OkHttpUtils
                .postString()
                .url(Constants.work_report_details_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(mJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("WorkReportFragment", "error>>>>>>>>>>" + e.getMessage());
                        // A failure on page 1 hides the list and shows the empty layout; a later
                        // page keeps the items already shown and its page number.
                        if (pageNum == 1) {
                            noInfoLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            pageNum--;
                        }
                        // Ends the load-more footer animation on the error path, as onResponse
                        // does on success, so the footer does not stay spinning.
                        smartRefreshLayout.finishLoadmore();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("WorkReportFragment", "response>>>>>>>>>>" + response);
                        WorkReportBean workReportBean = GsonUtil.getMyJson(response, WorkReportBean.class);
                        // Page 1 replaces the list with the response data, so a reload after a
                        // delete or broadcast drops the rows from earlier pages.
                        if (pageNum == 1) {
                            mWorkReportDataList = workReportBean.getData();
                            if (mWorkReportDataList != null && mWorkReportDataList.size() > 0) {
                                noInfoLayout.setVisibility(View.GONE);
                                smartRefreshLayout.setVisibility(View.VISIBLE);

                                // Gets huiBao and this fragment, so rows receive the same add
                                // permission and call back into fixReportItem and
                                // deleteReportItem.
                                workReportAdapter = new WorkReportAdapter(getActivity(), mWorkReportDataList, WorkReportFragment.this, huiBao);
                                mListView.setAdapter(workReportAdapter);
                            } else {
                                noInfoLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            List<WorkReportBean.WorkReportData> nextDatas = workReportBean.getData();
                            if (nextDatas != null && nextDatas.size() > 0) {
                                // The new items are added to the list the current adapter was
                                // built from, and notifyDataSetChanged then redraws the rows.
                                mWorkReportDataList.addAll(nextDatas);
                                workReportAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.warning(getActivity(), "没有更多数据了!");
                            }
                        }

                        smartRefreshLayout.finishLoadmore();
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Copies the item at position into extras for FinishTaskActivity, with source
     * "WorkReportFragment-Fix" and the item's "mId".
     */
    @Override
    public void fixReportItem(int position) {
        List<String> taskImages = new ArrayList<>();
        List<String> taskImagesKey = new ArrayList<>();
        List<String> taskOriginalImages = new ArrayList<>();
        List<WorkReportBean.WorkReportData.ImagesUrl> mImagesUrlList = mWorkReportDataList.get(position).getImagesUrl();
        String description;
        // Builds three index-aligned lists, one entry per image: key, URL and thumbnail URL. The
        // "taskOriginalImages" list gets the thumbnail URLs. With no images, all three are sent
        // empty.
        if (mImagesUrlList != null && mImagesUrlList.size() > 0){
            for (int i = 0; i < mImagesUrlList.size(); i++){
                taskImagesKey.add(mImagesUrlList.get(i).getKey());
                taskImages.add(mImagesUrlList.get(i).getUrl());
                taskOriginalImages.add(mImagesUrlList.get(i).getThumbnailUrl());
            }
        }

        List<FileItemBean> fileBeanList = new ArrayList<>();
        List<WorkReportBean.WorkReportData.AffixVOList> affixVOList = mWorkReportDataList.get(position).getAffixVOList();
        if (affixVOList != null && affixVOList.size() > 0){
            for (int i = 0; i < affixVOList.size(); i++){
                FileItemBean fileItemBean = new FileItemBean();
                fileItemBean.setFileName(affixVOList.get(i).getAffixName());

                // The size arrives as a string; null becomes 0, and a non-numeric value throws
                // NumberFormatException from Long.parseLong.
                String length = affixVOList.get(i).getLength();
                if (length != null){
                    fileItemBean.setFileSize(Long.parseLong(length));
                }else{
                    fileItemBean.setFileSize(0L);
                }
                fileItemBean.setFileUrl(affixVOList.get(i).getAffixUrl());
                fileItemBean.setFileKey(affixVOList.get(i).getAffixKey());

                fileBeanList.add(fileItemBean);
            }
        }

        description = mWorkReportDataList.get(position).getDescription();

        // The ArrayList casts hold because each list is created as an ArrayList above; the
        // attachments go as one Serializable extra.
        startActivity(new Intent(getActivity(), FinishTaskActivity.class).putExtra("mName", "工作汇报")
                .putExtra("mId", mWorkReportDataList.get(position).getId())
                .putExtra("workId", workLineId)
                .putExtra("baseWorkId", baseWorkId)
                .putExtra("description", description)
                .putStringArrayListExtra("taskImagesKey", (ArrayList<String>) taskImagesKey)
                .putStringArrayListExtra("taskImages", (ArrayList<String>) taskImages)
                .putStringArrayListExtra("taskOriginalImages", (ArrayList<String>) taskOriginalImages)
                .putExtra("fileBeanList", (Serializable) fileBeanList)
                .putExtra("source", "WorkReportFragment-Fix"));
    }

    @Override
    public void deleteReportItem(final int position) {
        // Only the positive button deletes, and its handler reads the position when the user
        // confirms, not when the dialog opens; the negative handler does nothing.
        new CustomerAlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg("确定删除这条工作汇报记录吗?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteWork(mWorkReportDataList.get(position).getId());
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Posts a HuiBaoEntity with the report id, both work ids and fixed remaining values to
     * hui_bao_copy_url; the server's JSON "status" decides the outcome.
     */
    private void deleteWork(String id) {
        final LoadingDailog mDialog = CustomLoadDialog.showDialog(getActivity(), "删除中...");
        mDialog.show();
        HuiBaoEntity huiBaoEntity = new HuiBaoEntity(id, baseWorkId, workLineId, "", "", null, "0");
        String mJson = new Gson().toJson(huiBaoEntity);

        OkHttpUtils
                .postString()
                .url(Constants.hui_bao_copy_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(mJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("huiBaoWork", "response>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(getActivity(), "删除失败!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("huiBaoWork", "response>>>>>>>>" + response);
                        try {
                            JSONObject mJsonObject = new JSONObject(response);
                            // optInt gives 0 when "status" is missing, so a reply without it
                            // counts as a failure; only 200 counts as success.
                            int status = mJsonObject.optInt("status");
                            String msg = mJsonObject.optString("msg");
                            if (status == 200){
                                //删除工作汇报记录成功
                                pageNum = 1;
                                getWorkReportInfo();

                                ToastUtil.warning(getActivity(), "删除成功!");
                            }else {
                                ToastUtil.warning(getActivity(), "删除失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not JSON shows the same failure toast as a non-200
                            // status.
                            ToastUtil.warning(getActivity(), "删除失败!");
                        }
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * Reloads from page 1 when the broadcast arrives, using the same path as a successful delete.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals("task_operation_success")){
                pageNum = 1;
                getWorkReportInfo();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity the receiver was registered on in onActivityCreated.
        getActivity().unregisterReceiver(mReceiver);
    }
}
