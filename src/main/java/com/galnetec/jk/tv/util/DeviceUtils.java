/*
 * Static helpers that read package details, convert between dp and pixels, report screen width and
 * the connected network, tell whether the app is running, in front or behind, read the wlan0
 * hardware address and parse color strings. No method keeps state. getVersionName takes its
 * context from AppPrefs.getAppContext(), while the others that need one take it as a parameter.
 * isAppInBackground combines isAppRunning and isAppOnTop.
 */
package com.galnetec.jk.tv.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.galnetec.jk.tv.AppPrefs;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.List;

public class DeviceUtils {

	public static String getMetaData(Context context, String key) {
		ApplicationInfo ai = null;
		try {
			// GET_META_DATA is what makes ai.metaData get filled. If the package lookup fails, the
			// method falls back to the empty string.
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		String value = "";

		if (ai != null) {
			// Bundle.getString returns null for a key that is not declared, so callers can receive
			// null as well as the empty string.
			value = ai.metaData.getString(key);
		}

		return value;
	}
	
	public static String getVersionName() {
		String name = "";

		// The context from AppPrefs.getAppContext() is dereferenced directly, so this must run
		// after that context has been set.
		PackageManager manager = AppPrefs.getAppContext().getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(AppPrefs.getAppContext().getPackageName(), 0);
			name = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return name;
	}
	
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: at
		// density 1.5, 11dp gives 16.5 + 0.5, cast to 17.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in the other direction: 100px at density 1.5 is 66.67 + 0.5, cast to 67dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}

	// 0: none, 1: wifi, 2: cmwap, 3: other mobile
	public static int getNetworkType(Context context) {
		int mNetWorkType = 0;

		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager != null) {
			NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();

			if (allNetworkInfo != null) {
				// Networks are checked in array order, and the first CONNECTED Wi-Fi or mobile
				// entry decides the result. Connected entries of other types are passed over, and
				// if none matches the result stays 0.
				for (int i = 0; i < allNetworkInfo.length; i++) {
					if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						NetworkInfo networkInfo = allNetworkInfo[i];

						if (networkInfo.getType() == connectivityManager.TYPE_WIFI) {
							mNetWorkType = 1;
							return mNetWorkType;
						} else if (networkInfo.getType() == connectivityManager.TYPE_MOBILE) {
							String extraInfo = networkInfo.getExtraInfo();
							// The extra info is compared without case against both cmwap
							// spellings. Any other value, including null, gives 3.
							if ("cmwap".equalsIgnoreCase(extraInfo) || "cmwap:gsm".equalsIgnoreCase(extraInfo)) {
								mNetWorkType = 2;
								return mNetWorkType;
							} else {
								mNetWorkType = 3;
								return mNetWorkType;
							}
						}
					}
				}
			}
		}

		return mNetWorkType;
	}
	
	public static boolean isAppRunning(Context context) {
		boolean isAppRunning = false;

		String packageName = context.getPackageName();

		ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		try {
			// Up to 100 tasks are scanned, and a task counts when either its top or its base
			// activity belongs to this package.
			List<RunningTaskInfo> taskInfo = aManager.getRunningTasks(100);

			for (RunningTaskInfo info : taskInfo) {
				if (info.topActivity.getPackageName().equals(packageName) || info.baseActivity.getPackageName().equals(packageName)) {
					isAppRunning = true;
					break;
				}
			}
		} catch (SecurityException e) {
			// When task access throws SecurityException, processes are scanned instead. Only a
			// process named exactly as the package matches, so processes with a suffixed name do
			// not count.
			List<RunningAppProcessInfo> processList = aManager.getRunningAppProcesses();

			for (RunningAppProcessInfo appProcess : processList) {
				if (appProcess.processName.equals(packageName)) {
					isAppRunning = true;
					break;
				}
			}
		}

		return isAppRunning;
	}
	
	public static boolean isAppOnTop(Context context) {
		boolean isAppOnTop = false;

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		try {
			// Only the most recent task is fetched, so the answer rests on its top activity alone.
			List<RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);

			ComponentName topActivity = runningTaskInfo.get(0).topActivity;

			if (!TextUtils.isEmpty(topActivity.getPackageName()) && topActivity.getPackageName().equals(context.getPackageName())) {
				isAppOnTop = true;
			}
		} catch (SecurityException e) {
			// In this fallback the app counts as on top only if a process named exactly as the
			// package has IMPORTANCE_FOREGROUND.
			List<RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();

			for (RunningAppProcessInfo appProcess : processList) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(context.getPackageName())) {
					isAppOnTop = true;
					break;
				}
			}
		}

		return isAppOnTop;
	}
	
	public static boolean isAppInBackground(Context context) {
		// The two checks query ActivityManager one after the other. True means the app was found
		// running but was not the one in front.
		return isAppRunning(context) && !isAppOnTop(context);
	}
	
	public static String getWifiMacAddress() {
		String macSerial = "";
		String str = "";

		try {
			Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// str starts empty so the loop is entered. The first line of the cat output is trimmed
			// and kept; with no output or an IOException the result stays empty.
			for (; null != str; ) {
				str = input.readLine();

				if (str != null) {
					macSerial = str.trim();
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return macSerial;
	}
	
	public static int parseColor(String hex) {
		int color = Color.BLACK;

		StringBuilder sb = new StringBuilder();

		// A four-character value is taken as a leading character plus three digits, each doubled:
		// "#f0a" becomes "#ff00aa". Other lengths pass through unchanged.
		if (hex.length() == 4) {
			sb.append(hex.charAt(0));
			sb.append(hex.charAt(1));
			sb.append(hex.charAt(1));
			sb.append(hex.charAt(2));
			sb.append(hex.charAt(2));
			sb.append(hex.charAt(3));
			sb.append(hex.charAt(3));
		} else {
			sb.append(hex);
		}

		try {
			// Unreadable text makes Color.parseColor throw IllegalArgumentException, which is
			// caught so that black is returned.
			color = Color.parseColor(sb.toString());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return color;
	}
}
