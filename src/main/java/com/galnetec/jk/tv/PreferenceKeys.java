/*
 * Holds the store keys, request and status codes and file paths shared across the app as public
 * static values, most of them not final. AppPrefs reads and writes under keyLastVersion, keyAtv,
 * keyUmengPushToken, keyAutoLogin and keyWeixinOpenId, and the crash handler writes to
 * errorLogFile.
 */
package com.galnetec.jk.tv;

import android.os.Environment;

import java.io.File;

/**
 * description:与SHaREDPRERENCES 存储有关的key
 */
public class PreferenceKeys {

    public static String channelKey ="UMENG_CHANNEL";

    public static int defaultCode = 101;

    public static String keyLogin = "login";

    public static String keyLogout = "logout";

    public static String keyConfirmLogin = "confirmlogin";

    public static String keyRefreshUser = "refreshUser";

    public static String keyBuySuccess = "buysuccess";

    public static String keyExperiencePlan = "experiencePlan";

    public static String keyAppName = "galneTecTv";

    /**
     * This is evaluated when the class loads. The fields are not final, so reassigning storageDir
     * later leaves appDir and errorLogFile unchanged.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath();

    /**
     * appDir is a folder directly under the external storage directory and errorLogFile is a file
     * named "errors" inside it; the crash handler creates both when they are missing.
     */
    public static String appDir = storageDir + File.separator
            + "SampleCoTv";

    public static String errorLogFile = appDir + File.separator + "errors";

    public static String keyLastVersion = "lastVer";

    public static String keyAtv = "atv";

    public static final int REQUEST_CODE = 1002;

    public static String keyUmengPushToken = "umengpushtoken";

    public static String keyAutoLogin = "alogin";

    public static String keyWeixinOpenId = "weixinopenid";

    public static String keyAppTag = "easlendingTv";

    public static String statusCode99 = "99";

    public static String statusCode31 = "31";

    public static String statusCode00 = "00";

    public static String keyLoanId ="loan_id";
}
