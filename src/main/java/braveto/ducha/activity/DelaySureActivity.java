/*
 * Collects a delay deadline, plus a reason when applying, and posts it to the server as a task
 * operation. syncContentView reads four intent extras and uses mStatus to switch the screen
 * between apply mode ("yanqishenqing", reason row shown) and confirm mode ("yanqiqueren", reason
 * row hidden). Picking a time stores a machine-readable value in delayTimeTv's tag and a display
 * string in its text. The commit button checks that tag and the reason, then taskOperation
 * serialises the data to JSON and posts it. On a 200 status a "task_operation_success" broadcast
 * is sent and the screen closes.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.entity.TaskOperationBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class DelaySureActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.delayTimeLayout)
    RelativeLayout delayTimeLayout;
    @BindView(R.id.commitBtn)
    Button commitBtn;
    @BindView(R.id.delayTimeTv)
    TextView delayTimeTv;
    @BindView(R.id.delayEdit)
    EditText delayEdit;
    @BindView(R.id.yuanYinLayout)
    LinearLayout yuanYinLayout;
    @BindView(R.id.yuanYinLine)
    View yuanYinLine;

    /**
     * These hold the intent extras. mStatus picks the layout mode in syncContentView, decides
     * whether a reason is required on commit, and is sent to the server unchanged.
     */
    private String mStatus = "";
    private String workId = "";
    private String taskId = "";
    private String businessId = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary)
                .init();
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(DelaySureActivity.this, "提交中...");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_delay_sure;
    }

    @Override
    protected void syncContentView() {
        // For any mStatus other than the two handled values, the reason row, title and button keep
        // their layout defaults.
        mStatus = getIntent().getStringExtra("mStatus");
        workId = getIntent().getStringExtra("workId");
        taskId = getIntent().getStringExtra("taskId");
        businessId = getIntent().getStringExtra("businessId");
        if (mStatus.equals("yanqishenqing")) {
            yuanYinLayout.setVisibility(View.VISIBLE);
            yuanYinLine.setVisibility(View.VISIBLE);
            titleTv.setText("申请延期");
            commitBtn.setText("申请延期");
        } else if (mStatus.equals("yanqiqueren")) {
            yuanYinLayout.setVisibility(View.GONE);
            yuanYinLine.setVisibility(View.GONE);
            titleTv.setText("确认延期");
            commitBtn.setText("确认延期");
        }
    }

    @OnClick({R.id.backLayout, R.id.delayTimeLayout, R.id.commitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.delayTimeLayout:
                // startDate is the lower bound of the picker range and still carries the current
                // time of day, so days before today cannot be chosen.
                Calendar startDate = Calendar.getInstance();
                int year = startDate.get(Calendar.YEAR);
                // month is made one-based for the logs below and turned back into a zero-based
                // value in the set call, so set(year, month - 1, day) leaves the date unchanged.
                int month = startDate.get(Calendar.MONTH) + 1;
                int day = startDate.get(Calendar.DAY_OF_MONTH);
                int hour = startDate.get(Calendar.HOUR_OF_DAY);
                int minute = startDate.get(Calendar.MINUTE);
                startDate.set(year, month - 1, day);
                Log.i("5454", "year>>>>>>>>>>" + year);
                Log.i("5454", "month>>>>>>>>>>" + month);
                Log.i("5454", "day>>>>>>>>>>" + day);
                // 设置可选时间范围
                Calendar endDate = Calendar.getInstance(); // 当前系统时间
                endDate.set(2050, 11, 31);
                // 时间选择器
                TimePickerView mTimePickerView = new TimePickerView.Builder(DelaySureActivity.this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {// 选中事件回调
                                // The fixed pattern puts the year at 0–4, the month at 5–7, the
                                // day at 8–10 and the hour at 11–13, and the substrings below rely
                                // on those positions. The display text joins those parts with
                                // 年/月/日/时.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
                                String dateTime = format.format(date);
                                String showTime = dateTime.substring(0, 4) + "年" +
                                        dateTime.substring(5, 7) + "月" +
                                        dateTime.substring(8, 10) + "日" +
                                        dateTime.substring(11, 13) + "时";
                                delayTimeTv.setText(showTime);
                                // The tag, not the text, is what commit reads and what is sent. It
                                // stays null until a time is picked, which is how the commit check
                                // detects that no time was chosen.
                                delayTimeTv.setTag(dateTime);
                            }
                        })
                        .setType(new boolean[]{true, true, true,
                                true, false, false})
                        .setRangDate(startDate, endDate)
                        .build();
                // The picker shows only the year, month, day and hour columns (setType), which
                // matches the hour precision of the format used in the callback.
                mTimePickerView.show();
                break;
            case R.id.commitBtn:
                // delayTime stays empty when no time was picked, which triggers the first warning.
                // A reason is mandatory only in "yanqishenqing" mode, so confirm mode goes
                // straight to taskOperation once a time is set.
                String delayTime = "";
                if (delayTimeTv.getTag() != null) {
                    delayTime = delayTimeTv.getTag().toString();
                }
                String yuanYinContent = delayEdit.getText().toString();
                if (delayTime.equals("")) {
                    ToastUtil.warning(DelaySureActivity.this, "请选择延期时间!");
                } else {
                    if (mStatus.equals("yanqishenqing") && yuanYinContent.equals("")) {
                        ToastUtil.warning(DelaySureActivity.this, "请填写延期原因!");
                    } else {
                        taskOperation();
                    }
                }
                break;
        }
    }

    /**
     * Requires delayTimeTv's tag to be non-null, which the commit check guarantees; the tag is
     * read again here rather than passed in. The loading dialog shown first is dismissed on every
     * callback path.
     */
    private void taskOperation() {
        mDialog.show();
        // The reason text and the picked "yyyy-MM-dd HH" string go into the bean together with
        // workId, taskId, mStatus and businessId. The remaining slots get empty strings and null.
        TaskOperationBean taskOperationBean = new TaskOperationBean(
                workId, taskId, mStatus, delayEdit.getText().toString(),
                businessId, "", "",
                "", null, delayTimeTv.getTag().toString());
        String gsonString = new Gson().toJson(taskOperationBean);
        OkHttpUtils
                .postString()
                .url(Constants.task_copy_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(gsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("DelaySureActivity", "response>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            String msg = jsonObject.optString("msg");
                            // Only status 200 counts as success. Any other value, including 0 when
                            // the field is missing (optInt's default), shows the server's msg in
                            // the failure toast.
                            if (status == 200) {
                                DelaySureActivity.this
                                        .sendBroadcast(new Intent("task_operation_success"));
                                ToastUtil.warning(DelaySureActivity.this, "提交成功!");
                                DelaySureActivity.this.finish();
                            } else {
                                ToastUtil.warning(DelaySureActivity.this, "提交失败【" + msg + "】!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(DelaySureActivity.this, "提交失败!");
                        }
                        // The dismissal sits after the try/catch, so the dialog also closes when
                        // the body is not valid JSON.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("DelaySureActivity", "error>>>>>>>>" + e.getMessage());
                        // A network failure only shows a toast; the form keeps its values, so the
                        // user can submit again.
                        ToastUtil.warning(DelaySureActivity.this, "网络异常!");
                        mDialog.dismiss();
                    }
                });
    }
}
