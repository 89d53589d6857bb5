/*
 * Keeps process-wide login and device settings in static fields, backed by a key-value store
 * reached through PreferenceHelper under the keys in PreferenceKeys. init must run first: it
 * captures the application context, reads the device id and Wi-Fi MAC address, then fills the
 * cached values. The version, atv and push-token getters load from the store only while their
 * field is null, so a cleared value of "" stays cached while a null field is reloaded. Setters
 * write both the field and the store, and logout resets the stored login state through the clear
 * methods.
 */
package com.galnetec.jk.tv;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.galnetec.jk.tv.util.DeviceUtils;
import com.galnetec.jk.tv.util.PreferenceHelper;

public class AppPrefs {
    //是否自动登录
    private static boolean loggedIn = false;
    private static Context appContext = null;
    private static String macAddress = null;
    private static String deviceId = null;
    private static String atv = null;
    private static String lastVersion = null;
    private static String pushToken = null;
    private static String weixinOpenId;

    /**
     * Must run before any other method, because getAppContext() is null until this sets it.
     */
    public static void init(Context appContext) {
        // The static context is set first because the next lookup reads it back through
        // getAppContext().
        setAppContext(appContext.getApplicationContext());
        TelephonyManager tm = null;
        if(tm == null) {
            tm = (TelephonyManager)getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        }

        setDeviceId(tm.getDeviceId());
        WifiManager wifiService = (WifiManager)appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiService.getConnectionInfo();
        String mac = info.getMacAddress();
        // When the connection info has no MAC address, DeviceUtils supplies one instead.
        if(mac == null) {
            mac = DeviceUtils.getWifiMacAddress();
        }

        setMacAddress(mac);
        // These calls only fill the caches and their results are discarded; loadAutoLogin then
        // copies the stored flag into loggedIn, which is false until then.
        getLastVersion();
        getAtv();
        getPushToken();
        loadAutoLogin();
    }

    public static void clearPushToken() {
        PreferenceHelper.put(PreferenceKeys.keyUmengPushToken, "");
        pushToken = "";
    }

    public static String getPushToken() {
        if(pushToken == null) {
            pushToken = PreferenceHelper.getWithDefault(PreferenceKeys.keyUmengPushToken, "", String.class);
        }

        return pushToken;
    }

    public static void setPushToken(String pushToken) {
        AppPrefs.pushToken = pushToken;
        PreferenceHelper.put(PreferenceKeys.keyUmengPushToken, pushToken);
    }

    public static void clearLastVersion() {
        PreferenceHelper.put(PreferenceKeys.keyLastVersion, "");
        // Setting null rather than "" makes the next getLastVersion reread the store, find "", and
        // store the current version name in its place.
        lastVersion = null;
    }

    public static String getLastVersion() {
        if(lastVersion == null) {
            lastVersion = PreferenceHelper.getWithDefault(PreferenceKeys.keyLastVersion, "", String.class);
            // An empty stored value counts as missing, so the current version name is stored and
            // returned; after clearLastVersion the next call therefore yields the running version.
            if(lastVersion == null || lastVersion.equals("")) {
                lastVersion = DeviceUtils.getVersionName();
                PreferenceHelper.put(PreferenceKeys.keyLastVersion, lastVersion);
            }
        }

        return lastVersion;
    }

    public static void setLastVersion(String lastVersion) {
        AppPrefs.lastVersion = lastVersion;
        PreferenceHelper.put(PreferenceKeys.keyLastVersion, lastVersion);
    }

    public static void clearAtv() {
        PreferenceHelper.put(PreferenceKeys.keyAtv, "");
        atv = "";
    }

    public static String getAtv() {
        if(atv == null) {
            atv = PreferenceHelper.getWithDefault(PreferenceKeys.keyAtv, "", String.class);
        }

        return atv;
    }

    public static void setAtv(String atv) {
        AppPrefs.atv = atv;
        // A null argument is stored as "", so a later getAtv returns "" from the cache instead of
        // reloading.
        if(AppPrefs.atv == null) {
            AppPrefs.atv = "";
        }

        PreferenceHelper.put(PreferenceKeys.keyAtv, AppPrefs.atv);
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    private static void loadAutoLogin() {
        loggedIn = PreferenceHelper.getWithDefault(PreferenceKeys.keyAutoLogin, Boolean.valueOf(false), Boolean.class).booleanValue();
    }

    public static void setAutoLogin(boolean yes) {
        PreferenceHelper.put(PreferenceKeys.keyAutoLogin, Boolean.valueOf(yes));
        loggedIn = yes;
    }

    public static String getWeixinOpenId() {
        // Unlike the other getters, this reads the store on every call, so the field only mirrors
        // the last read or write.
        weixinOpenId = PreferenceHelper.getWithDefault(PreferenceKeys.keyWeixinOpenId, "", String.class);
        return weixinOpenId;
    }

    public static void setWeixinOpenId(String wxo) {
        PreferenceHelper.put(PreferenceKeys.keyWeixinOpenId, wxo);
        weixinOpenId = wxo;
    }

    private static void clearWeixinOpenId() {
        PreferenceHelper.put(PreferenceKeys.keyWeixinOpenId, "");
        weixinOpenId = "";
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        AppPrefs.appContext = appContext;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    public static void setMacAddress(String macAddress) {
        AppPrefs.macAddress = macAddress;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        AppPrefs.deviceId = deviceId;
    }

    /**
     * Resets the version to null, empties atv, stores auto-login as false and empties the open id
     * and push token; the device id, MAC address and context are kept.
     */
    public static void logout() {
        clearLastVersion();
        clearAtv();
        setAutoLogin(false);
        clearWeixinOpenId();
        clearPushToken();
    }

}
