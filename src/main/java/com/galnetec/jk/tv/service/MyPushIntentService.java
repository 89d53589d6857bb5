/*
 * Custom Umeng intent service that handles each incoming push message. It parses the "body" extra
 * into an a_2. When its u field is non-null, the value is compared against PreferenceKeys
 * commands, and each match posts EventBus events that other screens subscribe to, after which the
 * click is tracked. When u is null, it shows a system notification whose sound, vibration and
 * light defaults come from the message flags. Tapping that notification broadcasts the custom
 * action that PushmsgReceiver handles. Any failure is logged as an error and otherwise ignored.
 */
package com.galnetec.jk.tv.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.model.ConfirmLogInEvent;
import com.galnetec.jk.tv.model.LogInEvent;
import com.galnetec.jk.tv.model.UseBuySuccessEvent;
import com.galnetec.jk.tv.model.UserChangeEvent;
import com.galnetec.jk.tv.stat.Analytics;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.a.a_2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {

	private final String serviceTag = "MyPushIntentService======自定义处理推送消息========";

	public MyPushIntentService() {
		super();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void a(final Context context, Intent intent) {
		// The base service's own handling runs first, before the custom handling below.
		super.a(context, intent);
		try {
			String message = intent.getStringExtra("body");
			TvLog.debug("push", "message=" + message);
			final a_2 msg = new a_2(new JSONObject(message));

			// ----------umeng-push-----------
			String custom = msg.u;
			TvLog.debug("custom=" + custom);
			// A non-null value is treated as a silent command, so no notification is shown for it.
			if (custom != null) {
				TvLog.debug("push", "custom=" + custom);
				// These are separate ifs rather than else-ifs, so every key is compared; a value
				// that matches none posts no event but is still tracked as a click below.
				if (custom.equals(PreferenceKeys.keyLogin)) {
					Analytics.onEventBegin(context, Analytics.loginEvent);
					TvLog.debug("post login");
					LogInEvent event = new LogInEvent();
					event.setLogIn(true);
					EventBus.getDefault().post(event);
				}
				if (custom.equals(PreferenceKeys.keyLogout)) {
					TvLog.debug("post logout");
					LogInEvent event = new LogInEvent();
					event.setLogIn(false);
					EventBus.getDefault().post(event);
				}
				if (custom.equals(PreferenceKeys.keyRefreshUser)) {
					TvLog.debug("post refreshUser");
					UserChangeEvent event = new UserChangeEvent();
					event.setUserchange(true);
					EventBus.getDefault().post(event);
				}
				if (custom.equals(PreferenceKeys.keyConfirmLogin)) {
					TvLog.debug("post confirmlogin");
					ConfirmLogInEvent event = new ConfirmLogInEvent();
					event.setConfirmLogIn(true);
					EventBus.getDefault().post(event);
				}
				// Two events are posted in order: the purchase result, then a user change so user
				// data is refreshed as it is for keyRefreshUser.
				if (custom.equals(PreferenceKeys.keyBuySuccess)) {
					Analytics.onEventBegin(context, Analytics.buySuccessEvent);
					TvLog.debug("post buysuccess");
					UseBuySuccessEvent use = new UseBuySuccessEvent();
					use.setBuysuccess(true);
					EventBus.getDefault().post(use);
					UserChangeEvent user = new UserChangeEvent();
					user.setUserchange(true);
					EventBus.getDefault().post(user);
				}

				UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
			} else {
				// Starts from DEFAULT_ALL, and each flag then sets or clears its own bit; for
				// example, vibrate false with sound and lights true leaves DEFAULT_ALL minus
				// DEFAULT_VIBRATE.
				int defaults = Notification.DEFAULT_ALL;
				boolean vibrate = msg.p;
				boolean sound = msg.r;
				boolean lights = msg.q;
				if (vibrate) {
					defaults = defaults | Notification.DEFAULT_VIBRATE;
				} else {
					defaults = defaults | Notification.DEFAULT_VIBRATE;
					defaults = defaults & ~Notification.DEFAULT_VIBRATE;
				}
				if (sound) {
					defaults = defaults | Notification.DEFAULT_SOUND;
				} else {
					defaults = defaults | Notification.DEFAULT_SOUND;
					defaults = defaults & ~Notification.DEFAULT_SOUND;
				}
				if (lights) {
					defaults = defaults | Notification.DEFAULT_LIGHTS;
				} else {
					defaults = defaults | Notification.DEFAULT_LIGHTS;
					defaults = defaults & ~Notification.DEFAULT_LIGHTS;
				}

				// 弹出通知
				showNotification(msg.n, msg.o, null, null, msg, defaults);
			}
		} catch (Exception e) {
			TvLog.error("ttt", e.getMessage());
		}
	}

	private void showNotification(String title, String desc, String url, String image, a_2 msg, int defaults) {

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intent = new Intent("android.intent.action.PUSH_MSG_RECEIVER");
		// The message's JSON string travels in the "msg" extra, where PushmsgReceiver parses it
		// back with new JSONObject and new a_2.
		intent.putExtra("msg", msg.a().toString());
		// With a fixed request code of 100 and FLAG_UPDATE_CURRENT, the same PendingIntent is
		// reused and its extras are replaced, so it always carries the latest message.
		PendingIntent pIntent = PendingIntent.getBroadcast(MyPushIntentService.this, 100, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 设置PendingIntent
		@SuppressWarnings("deprecation")
		Notification notification = new NotificationCompat.Builder(MyPushIntentService.this)
				.setContentIntent(pIntent).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_MAX)
				.setTicker(title).setAutoCancel(true).setContentTitle(title).setContentText(desc).build();

		// Set after build(), so these defaults replace whatever the builder set.
		notification.defaults = defaults;
		// A fixed id means each new notification replaces the one still on screen instead of
		// stacking.
		nm.notify(PreferenceKeys.defaultCode, notification);
	}
}
