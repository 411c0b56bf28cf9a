/*
 * Waits for the push SDK's registration id and sends it to the server once, together with the
 * logged-in user. A Timer checks the id every second, starting after 500 ms. When a non-empty id
 * appears, the timer is cancelled and setJPushId posts a Gson-built JSON bean. After an error or
 * any response, the service stops itself. A 401 status in the response also shows a session
 * message and signs the user out. If no id arrives, the timer is rebuilt every eighth tick, so
 * polling goes on until an id appears or the service is destroyed.
 */
package braveto.ducha.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.entity.GivePushIdBean;
import braveto.ducha.entity.LoginBeanData;
import braveto.ducha.utils.ToastUtil;
import braveto.ducha.utils.Tools;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class SetPushIdService extends Service {

    /**
     * Replaced by a new Timer on each rebuild and set to null once an id is found; onDestroy
     * cancels whichever timer is current.
     */
    private Timer timer;
    /**
     * Counts the ticks of the current timer and is reset to 0 on each rebuild.
     */
    private int inNum = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only does work through the timer started in
        // onCreate.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Polling starts in onCreate, so it runs once per service instance; further start requests
        // to a running instance do not restart it.
        startTime();
    }

    private void startTime() {
        //定时轮询极光推送注册id
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                inNum++;
                // Example: ticks 1 to 7 each query the id. On tick 8 the timer is cancelled and a
                // new one starts, with its first run 500 ms later. Each cycle therefore makes
                // seven queries.
                if (inNum >= 8) {//多次未获取到id则重建定时器
                    inNum = 0;
                    timer.cancel();
                    timer = null;
                    startTime();//递归
                } else {
                    String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
                    Log.i("SetPushIdService", "registrationId>>>>>>>>>" + registrationId);
                    // A null id and an empty id are both treated as not yet available.
                    if (registrationId != null && !registrationId.equals("")) {
                        // The timer is cancelled before the post, so the id is sent at most once
                        // per polling run.
                        timer.cancel();
                        timer = null;
                        setJPushId(registrationId);

                    }
                }
            }
        }, 500, 1000);
    }

    /**
     * 发送极光推送id
     */
    private void setJPushId(final String registrationId) {
        String userId = "";
        String name = "";
        // When no user is logged in, userId and name stay empty strings and the bean is still
        // posted.
        LoginBeanData.LoginData.LoginUser loginTestData = BaseApplication.getInstance().getLoginUser();
        if (loginTestData != null) {
            userId = loginTestData.getId();
            name = loginTestData.getUsername();
        }
        Log.i("SetPushIdService", "userId>>>>>>>>>" + userId);
        GivePushIdBean bean = new GivePushIdBean(userId, "", registrationId, userId, userId, name);
        Gson gson = new Gson();
        String publishBeanStr = gson.toJson(bean);

        OkHttpUtils
                .postString()
                .url(Constants.give_push_id)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(publishBeanStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("SetPushIdService", "error>>>>>>>>>" + e.getMessage());
                        // The next login starts the service again, which sends the id again.
                        stopSelf();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("SetPushIdService", "response>>>>>>>>>" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt gives 0 when "status" is missing or not a number, so only an
                            // explicit 401 triggers the sign-out.
                            int isSuccess = jsonObject.optInt("status");
                            if (isSuccess == 401) {
                                ToastUtil.warning(getApplicationContext(), getResources().getString(R.string.session_out));
                                Tools.signOutFromMain(getApplicationContext());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The service stops after the answer, as it does after a failure.
                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
