/*
 * Handles JPush broadcasts: a relogin content type forces a logout, and a custom message is split
 * into task id and info id, cached in shared preferences and announced by local broadcast. Opening
 * a notification reads that cache back under the same message id, marks the notice read on the
 * server, and on success opens the task details screen. The cache entries msgId+"mTaskId",
 * msgId+"contentType" and msgId+"infoId" are the only state linking the receive step to the open
 * step. If no entries were stored for that message id, the open step reads empty defaults instead.
 * printBundle only builds a log string.
 */
package braveto.ducha.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import braveto.ducha.R;
import braveto.ducha.activity.LoginActivity;
import braveto.ducha.activity.TaskDetailsActivity;
import braveto.ducha.api.Constants;
import braveto.ducha.application.BaseApplication;
import braveto.ducha.utils.SharedUtils;
import braveto.ducha.utils.ToastUtil;
import braveto.zhy.http.okhttp.OkHttpUtils;
import braveto.zhy.http.okhttp.callback.StringCallback;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush_Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A single try wraps all handling, so any exception, such as a null bundle, is dropped
		// silently and the rest of the branch is skipped.
		try {
			Bundle bundle = intent.getExtras();
			Log.i(TAG, "进来onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
			// The content type is tested before the action, so a relogin push takes this branch
			// whichever broadcast action carried it.
			String contentType = bundle.getString("cn.jpush.android.CONTENT_TYPE");
			if ("relogin".equals(contentType)) {//如果是强制重新登陆推送，直接退出当前登陆
				Log.i(TAG, "账号已在其他设备上登录>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + contentType);
				ToastUtil.warning(context, context.getResources().getString(R.string.other_login));
				// Clear the stored logged-in flag and password before the login screen is shown.
				SharedUtils.putSingleInfo(context, "is_has_login_in", 0);
				SharedUtils.putSingleInfo(context, "login_pass_word", "");
				// NEW_TASK is needed because a receiver's context is not an Activity.
				context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				BaseApplication.getInstance().exitAll();
			}else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				processCustomMessage(context, bundle);
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				//处理从通知中点击进入的方法
				setInfoHasReadFromJPush(bundle, context);
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Log.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
			} else {
				Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// The notification id is read as an int and the connection flag as a boolean; the JSON
		// extra is expanded one line per inner key, and every other key goes through the generic
		// get.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty extra is logged and skipped rather than parsed.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// A malformed extra is logged and the loop goes on with the remaining keys.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					@SuppressWarnings("unchecked")
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.i(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	//send msg as a local broadcast
	private void processCustomMessage(Context context, Bundle bundle) {
		String msgId = bundle.getString("cn.jpush.android.MSG_ID");
		String message = bundle.getString("cn.jpush.android.MESSAGE");
		String contentType = bundle.getString("cn.jpush.android.CONTENT_TYPE");
		// The message must hold at least two comma-separated parts: "123,456" gives task id "123"
		// and info id "456"; with no comma the index 1 throws, onReceive swallows it, and nothing
		// is stored or broadcast.
		String mTaskId = message.split(",")[0];
		String infoId = message.split(",")[1];
		// Keys are prefixed with the message id so separate pushes do not overwrite each other's
		// entries.
		SharedUtils.putSingleInfo(context, msgId + "mTaskId", mTaskId);
		SharedUtils.putSingleInfo(context, msgId + "contentType", contentType);
		SharedUtils.putSingleInfo(context, msgId + "infoId", infoId);
		Log.i(TAG, "接收存储_msgId>>>>>>>" + msgId);
		Log.i(TAG, "接收存储_mTaskId>>>>>>>" + mTaskId);
		Log.i(TAG, "接收存储_contentType>>>>>>>" + contentType);
		// Only the task id travels in this in-process broadcast.
		Intent msgIntent = new Intent("braveto.ducha.jpush.MESSAGE_RECEIVED_ACTION");
		msgIntent.putExtra("message", mTaskId);
		LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
	}

	//点击推送通知时，将本条消息设为已读
	private void setInfoHasReadFromJPush(Bundle bundle, final Context context) {
		final String msgId = bundle.getString("cn.jpush.android.MSG_ID");
		Log.i(TAG, "点击打开_msgId>>>>>" + msgId);
		// Reads with an empty default, so an unseen message id sends an empty noticeId.
		final String infoId = (String) SharedUtils.getSharedInfo(context, msgId + "infoId", "");
		Log.i(TAG, "点击打开_infoId>>>>>" + infoId);
		// The request is asynchronous; the final context and msgId are captured for use in the
		// callback.
		OkHttpUtils
				.post()
				.url(Constants.message_has_read_url)
				.addParams("noticeId", infoId)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String s, int i) {
						Log.i(TAG, "点击打开置为已读_response>>>>>>>>>>>>" + s);
						try {
							JSONObject jsonObject = new JSONObject(s);
							int status = jsonObject.optInt("status");
							// Any other status, or a missing one read as 0, leaves the user where
							// they are.
							if (status == 200) {
								String contentType = (String) SharedUtils.getSharedInfo(context, msgId + "contentType", "");
								String mTaskId = (String) SharedUtils.getSharedInfo(context, msgId + "mTaskId", "");
								Log.i(TAG, "点击打开_contentType>>>>>" + contentType);
								Log.i(TAG, "点击打开_mTaskId>>>>>" + mTaskId);
								context.sendBroadcast(new Intent("j_push_has_read_receiver"));
								Intent launch = new Intent(context, TaskDetailsActivity.class);
								launch.putExtra("fromString", "JPush");
								launch.putExtra("contentType", contentType);
								launch.putExtra("mTaskId", mTaskId);
								// CLEAR_TOP reuses a running details screen by removing activities
								// above it; NEW_TASK is required from a receiver.
								launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								context.startActivity(launch);
							}
						} catch (JSONException e) {
							// A non-JSON response is only printed, and no screen is opened.
							e.printStackTrace();
						}
					}
					@Override
					public void onError(Call call, Exception e, int i) {
						// Network failures are only logged, with no retry or navigation.
						Log.i(TAG, "点击打开置为已读_error>>>>>>>>>>>>" + e.getMessage());
					}
				});
	}

}
