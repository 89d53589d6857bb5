/*
 * Handles the broadcast sent when a push notification from MyPushIntentService is tapped. It
 * rebuilds the push message from the "msg" JSON extra and records the click with UTrack. When the
 * message's B field is null and the app is not running, it starts the app's launcher activity. Any
 * exception along the way, such as malformed JSON, is caught and its stack trace printed, so the
 * broadcast never crashes the process.
 */
package com.galnetec.jk.tv.receiver;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galnetec.jk.tv.util.DeviceUtils;
import com.umeng.message.UTrack;
import com.umeng.message.a.a_2;

import org.json.JSONObject;

public class PushmsgReceiver extends BroadcastReceiver {

	private static final String logTag = "PushmsgReceiver======推送消息广播接收器======";

	private a_2 pushMessage;

	// 广播接收器收到消息后调用方法
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onReceive(Context context, Intent intent) {
		try {
			// Only the custom action that MyPushIntentService puts on its PendingIntent is
			// handled; any other or action-less broadcast returns at once.
			if (intent == null || intent.getAction() == null
					|| !intent.getAction().equals("android.intent.action.PUSH_MSG_RECEIVER"))
				return;

			// The extra holds the string that showNotification stored, so it parses back into the
			// same message; a malformed string throws here and lands in the catch.
			String msg = intent.getStringExtra("msg");
			JSONObject obj = new JSONObject(msg);
			pushMessage = new a_2(obj);

			if (pushMessage == null)
				throw new Exception("backMsg-Null-Exception");

			UTrack.getInstance(context.getApplicationContext()).trackMsgClick(pushMessage);
			// 消息的B字段为空且应用未运行时，重新启动应用
			if (pushMessage.B == null) {
				if (DeviceUtils.isAppRunning(context.getApplicationContext()) == false) {
					Intent intent1 = new Intent();
					// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
					// activity; RESET_TASK_IF_NEEDED brings an existing task back to its root.
					intent1 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					context.startActivity(intent1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
