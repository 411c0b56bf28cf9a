/*
 * Logs a user in by posting the name and password as JSON to the login endpoint and, on a code-200
 * reply, storing the session id, the user and the credentials for later use. Before posting, the
 * application's session id and logged-in user are cleared, so any failed attempt leaves the app
 * logged out. The OkHttp callback parses the reply and shows a warning toast for the known failure
 * codes. Each callback path ends in exactly one call to loginSuccess or loginFail on the listener.
 */
package braveto.ducha.api;

import android.app.Activity;
import android.util.Log;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.LoginBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.inter_face.LoginStatusListener;
import braveto.ducha.utils.GsonUtil;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class ApiMethod {

    /**
     * 用户登录
     */
    public static void loginInMain(final String mName, final String mPassWord, final Activity context, final LoadingDailog mDialog, final LoginStatusListener loginStatusListener) {
        // The dialog is shown here and dismissed at the end of both onError and onResponse, so the
        // caller passes it in already built and does not dismiss it itself.
        mDialog.show();

        // Resetting both values first means every failure path below leaves no earlier session
        // behind.
        BaseApplication.getInstance().setSessionId("");
        BaseApplication.getInstance().setLoginUser(null);

        // The third constructor argument is a fixed literal sent with every login next to the name
        // and password.
        LoginBean postBean = new LoginBean(mName, mPassWord, "braveto");
        Gson gson = new Gson();
        String json = gson.toJson(postBean);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils.postString()
                .url(Constants.login_url)
                .mediaType(JSON)
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("ApiMethod_Login","error>>>>>>>"+e.getMessage());
                        ToastUtil.warning(context, "网络异常!");
                        loginStatusListener.loginFail();
                        mDialog.dismiss();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 响应中含有会话凭证，只记录长度
                        Log.i("ApiMethod_Login","response>>>>>>>"+(response == null ? 0 : response.length()));
                        // A null result from the parse is handled below the same way as a reply
                        // without a data part: loginFail with no toast.
                        LoginBeanData mData = GsonUtil.getMyJson(response,LoginBeanData.class);

                        if (mData != null){
                            LoginBeanData.LoginData mLoginData = mData.getData();
                            if (mLoginData != null){
                                int mCode = mLoginData.getCode();
                                // Only 200 counts as success; 201 and 202 get their own toasts,
                                // any other code gets the generic one, and every non-200 code ends
                                // in loginFail.
                                if (mCode == 200){
                                    Log.i("ApiMethod_Login","SessionId received");
                                    //登录成功
                                    BaseApplication.getInstance().setSessionId(mLoginData.getSessionId());
                                    // The name and password are stored under these keys together
                                    // with is_has_login_in set to 1, and are written only after a
                                    // code-200 reply.
                                    SharedUtils.putSingleInfo(context,"login_user_name",mName);
                                    SharedUtils.putSingleInfo(context,"login_pass_word",mPassWord);
                                    SharedUtils.putSingleInfo(context,"is_has_login_in",1);
                                    LoginBeanData.LoginData.LoginUser loginUser = mLoginData.getUser();
                                    BaseApplication.getInstance().setLoginUser(loginUser);
                                    SharedUtils.putSingleInfo(context, "Inspector_Value", loginUser.getInspector());
                                    SharedUtils.putSingleInfo(context, "File_Value", mLoginData.getFile());
                                    // loginSuccess runs only after the session id, the user and
                                    // the stored values are all in place, so the listener can read
                                    // them straight away.
                                    loginStatusListener.loginSuccess();
                                }else {
                                    if (mCode == 201){
                                        ToastUtil.warning(context, "密码错误，请重新输入!");
                                    }else if (mCode == 202){
                                        ToastUtil.warning(context, "无效账号，请重新输入!");
                                    }else {
                                        ToastUtil.warning(context, "登录失败!");
                                    }
                                    loginStatusListener.loginFail();
                                }
                            } else {
                                // A reply with no inner data object fails with no toast, unlike
                                // the coded failures above.
                                loginStatusListener.loginFail();
                            }
                        } else {
                            loginStatusListener.loginFail();
                        }
                        mDialog.dismiss();

                    }
                });

    }

}
