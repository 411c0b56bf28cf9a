/*
 * Lets the user change their password. onClick validates the three inputs, and buildMyPassWord
 * posts the old and new password as JSON. On success, signOutFromServer calls the logout endpoint,
 * clears the saved login flag and password, and opens the login screen. fromStr is read from the
 * launching intent and decides whether the screen may be left: with "MainActivity" both the back
 * layout and the back key are refused with a warning. mDialog is shown when the update starts, and
 * every path shown through both requests dismisses it.
 */
package braveto.ducha.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.ChangePasBean;
import braveto.ducha.utils.CustomLoadDialog;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class ChangePassActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backLayout)
    LinearLayout backLayout;
    @BindView(R.id.oldEdit)
    EditText oldEdit;
    @BindView(R.id.newEdit)
    EditText newEdit;
    @BindView(R.id.sureNewEdit)
    EditText sureNewEdit;
    @BindView(R.id.sureBtn)
    Button sureBtn;

    /**
     * The empty default keeps the equals checks from hitting null when the intent carries no
     * "fromStr" extra; syncContentView replaces it only when the extra is present.
     */
    private String fromStr = "";

    @Override
    protected int setContentViewId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initLoadDialog() {
        mDialog = CustomLoadDialog.showDialog(ChangePassActivity.this, "修改中...");
    }

    @Override
    protected void syncContentView() {
        titleTv.setText("修改密码");
        if (getIntent().hasExtra("fromStr")) {
            fromStr = getIntent().getStringExtra("fromStr");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.barColor(R.color.colorPrimary).init();
    }

    @OnClick({R.id.backLayout, R.id.sureBtn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.backLayout:
                // Launched from MainActivity, the user is kept on this screen and told to change
                // the initial password first.
                if (fromStr.equals("MainActivity")){
                    ToastUtil.warning(ChangePassActivity.this, "请先修改初始密码!");
                }else {
                    finish();
                }
                break;
            case R.id.sureBtn:
                String oldPassWord = oldEdit.getText().toString();
                String newPassWord  = newEdit.getText().toString();
                String sureNewPassWord = sureNewEdit.getText().toString();
                // Checks run in order and stop at the first failure: empty old, empty new, empty
                // confirmation, new equal to old, confirmation differing from new. For example,
                // old "a", new "a" and confirm "b" gets the same-as-old warning, not the mismatch
                // one. A blank-looking entry made of spaces is not empty and passes.
                if (oldPassWord.equals("")){
                    ToastUtil.warning(ChangePassActivity.this, "请输入旧密码!");
                }else if (newPassWord.equals("")){
                    ToastUtil.warning(ChangePassActivity.this, "请输入新密码!");
                }else if (sureNewPassWord.equals("")){
                    ToastUtil.warning(ChangePassActivity.this, "请确认新密码!");
                }else {
                    if (oldPassWord.equals(newPassWord)){
                        ToastUtil.warning(ChangePassActivity.this, "新密码不能与旧密码相同!");
                    }else {
                        if (sureNewPassWord.equals(newPassWord)){
                            buildMyPassWord(oldPassWord, newPassWord);
                        }else {
                            ToastUtil.warning(ChangePassActivity.this, "请重新确认新密码!");
                        }
                    }
                }
                break;
        }
    }

    private void buildMyPassWord(String oldPassWord, String newPassWord){
        mDialog.show();
        // Gson serializes the bean into the JSON text that becomes the request body.
        ChangePasBean changePasBean = new ChangePasBean(oldPassWord, newPassWord);
        String pass_json = new Gson().toJson(changePasBean);

        OkHttpUtils
                .postString()
                .url(Constants.update_password_url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(pass_json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("ChangePassActivity", "error>>>>>>>>>>>>" + e.getMessage());
                        ToastUtil.warning(ChangePassActivity.this, "修改失败,请重试!");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("ChangePassActivity", "response>>>>>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt yields 0 when "status" is missing or not numeric, so such a
                            // reply falls through to the generic failure branch.
                            int status = jsonObject.optInt("status");
                            if (status == 200){
                                ToastUtil.warning(ChangePassActivity.this, "密码修改成功!");
                                // The dialog stays up here; signOutFromServer dismisses it when
                                // the logout request finishes.
                                signOutFromServer();
                            }else if (status == 500){
                                ToastUtil.warning(ChangePassActivity.this, "旧密码错误!");
                                mDialog.dismiss();
                            }else {
                                ToastUtil.warning(ChangePassActivity.this, "密码修改失败!");
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning(ChangePassActivity.this, "密码修改失败!");
                            mDialog.dismiss();
                        }
                    }
                });
    }

    private void signOutFromServer(){
        OkHttpUtils.post().url(Constants.logout_url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a logout network error only the dialog closes: the saved login data is kept
                // and the user stays on this screen.
                mDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    Log.i("ChangePassActivity", "code>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These steps sit after the try, so they run for any logout reply, whatever its
                // status and even if it is not valid JSON.
                SharedUtils.putSingleInfo(ChangePassActivity.this, "is_has_login_in", 0);
                SharedUtils.putSingleInfo(ChangePassActivity.this, "login_pass_word", "");
                ChangePassActivity.this.startActivity(new Intent(ChangePassActivity.this, LoginActivity.class));
                BaseApplication.getInstance().exitAll();
                mDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on key-up. From MainActivity it is refused and consumed by
        // returning true. Otherwise the activity finishes and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (fromStr.equals("MainActivity")){
                ToastUtil.warning(ChangePassActivity.this, "请先修改初始密码!");
                return true;
            }else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
