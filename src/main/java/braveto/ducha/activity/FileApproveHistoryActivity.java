/*
 * Shows a report and its approval history for one file task, chosen by the fileWorkId and
 * workLineId intent extras. syncContentView reads both extras and starts two GET requests in
 * sequence. The report request always chains into the history request, whether it succeeds or
 * fails. Only the history request's callbacks dismiss the loading dialog shown at the start. Each
 * result fills its own CustomListView through FileApproveHistoryAdapter, with mode 1 for the
 * report and mode 2 for history.
 */
package braveto.ducha.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import braveto.ducha.R;
import braveto.ducha.adapter.FileApproveHistoryAdapter;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.FileHistoryEntity;
import braveto.ducha.entity.FileHistoryEntity2;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.ducha.widget.CustomListView;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class FileApproveHistoryActivity extends BaseActivity {

  @BindView(R.id.titleTv)
  TextView titleTv;
  @BindView(R.id.backLayout)
  LinearLayout backLayout;
  @BindView(R.id.historyListView)
  CustomListView historyListView;
  @BindView(R.id.huiBoListView)
  CustomListView huiBoListView;

  /**
   * Filled from the intent in syncContentView before any request is made; these empty strings
   * apply only until then.
   */
  private String fileWorkId = "";
  private String workLineId = "";

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    immersionBar
        .barColor(R.color.colorPrimary)
        .init();
  }

  @Override
  protected void initLoadDialog() {
    mDialog = CustomLoadDialog.showDialog(this, "加载中...");
  }

  @Override
  protected int setContentViewId() {
    return R.layout.activity_approve_history;
  }

  @Override
  protected void syncContentView() {
    titleTv.setText("汇报详情");
    fileWorkId = getIntent().getStringExtra("fileWorkId");
    workLineId = getIntent().getStringExtra("workLineId");
    Log.i("FileApproveHistory", "fileWorkId>>>>>>>>>>>" + fileWorkId);
    Log.i("FileApproveHistory", "workLineId>>>>>>>>>>>" + workLineId);
    // Runs after the extras are read, because both requests send them as query parameters.
    getHuiBaoInfo();
  }

  /**
   * 获取汇报信息
   */
  private void getHuiBaoInfo() {
    // Shown once here for both requests; it stays up until getHistoryInfo's response or error
    // arrives.
    mDialog.show();
    OkHttpUtils.get()
        .url(Constants.approve_huibao_url)
        .addParams("workLineId", workLineId)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.i("FileApproveHistory", "getHuiBaoInfo_error>>>>>>>>>>>" + e.getMessage());
            // A failed report request still moves on to the history request, so the dialog is
            // dismissed there and the history list can appear without a report.
            getHistoryInfo();
          }

          @Override
          public void onResponse(String response, int id) {
            Log.i("FileApproveHistory", "getHuiBaoInfo_response>>>>>>>>>>>" + response);
            FileHistoryEntity2 historyEntity2 = GsonUtil.getMyJson(response, FileHistoryEntity2.class);
            // The report endpoint returns one data object rather than a list, so it is wrapped in
            // a one-element list for the adapter.
            FileHistoryEntity.FileHistoryEntityData data = historyEntity2 != null ? historyEntity2.getData() : null;
            if (data != null){
              List<FileHistoryEntity.FileHistoryEntityData> list = new ArrayList<>();
              list.add(data);
              if (list != null && list.size() > 0){
                /**
                 * 汇报
                 */
                huiBoListView.setAdapter(new FileApproveHistoryAdapter(FileApproveHistoryActivity.this, list, 1));
              }
            }
            // Chained only after the report has been handled, so the two requests never run at the
            // same time.
            getHistoryInfo();
          }
        });
  }

  /**
   * 获取审核历史列表
   */
  private void getHistoryInfo() {
    OkHttpUtils.get()
        .url(Constants.approve_history_url)
        .addParams("fileWorkId", fileWorkId)
        .addParams("workLineId", workLineId)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Call call, Exception e, int id) {
            Log.i("FileApproveHistory", "getHistoryInfo_error>>>>>>>>>>>" + e.getMessage());
            mDialog.dismiss();
          }

          @Override
          public void onResponse(String response, int id) {
            Log.i("FileApproveHistory", "getHistoryInfo_response>>>>>>>>>>>" + response);
            FileHistoryEntity historyEntity = GsonUtil.getMyJson(response, FileHistoryEntity.class);
            if(historyEntity != null){
              // Only 200 and 401 are handled; any other status leaves the history list unset and
              // just dismisses the dialog below.
              int status = historyEntity.getStatus();
              if (status == 200) {
                List<FileHistoryEntity.FileHistoryEntityData> list = historyEntity.getData();
                if(list != null && list.size() > 0) {
                  /**
                   * 审核
                   */
                  historyListView.setAdapter(new FileApproveHistoryAdapter(FileApproveHistoryActivity.this, list, 2));
                }
              } else if (status == 401) {
                // On 401 the session is treated as expired: the user is warned, and
                // Tools.signOutFromMain is called with the application context.
                ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                Tools.signOutFromMain(getApplicationContext());
              }
            }
            mDialog.dismiss();
          }
        });
  }

  @OnClick(R.id.backLayout)
  public void onClick(View view) {
    // Only the back row is bound to this handler, and it closes the activity.
    int id = view.getId();
    switch (id) {
      case R.id.backLayout: //返回
        finish();
        break;
    }
  }
}
