/*
 * Names the preference keys under which the user's profile and account sums are cached, and writes
 * or blanks them through PreferenceHelper. fillProfile copies the fields of a server profile
 * result into their keys. clearProfile writes an empty string under the same fourteen keys.
 */
package com.galnetec.jk.tv.store;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.util.Amounts;
import com.galnetec.jk.tv.util.PreferenceHelper;
import com.galnetec.jk.tv.util.TimeUtils;

public class UserProfileKeys
{
    /**
     * The key strings are what gets saved, so changing one leaves any value already stored under
     * the old string unread.
     */
    public static final String TOTAL_ASSET = "totalAsset";
    public static final String AVAILABLE_AMOUNT = "availableAmount";
    public static final String FROZEN_AMOUNT = "frozenAmount";
    public static final String NOT_PAYED_PRINCIPAL = "notPayedPrincipal";
    public static final String NOT_PAYED_INTEREST = "notPayedInterest";
    public final static String INVEST_SIZE = "INVESTSIZE";
    public final static String TOTAL_INVEST_AMOUNT = "TOTALINVESTAMOUNT";
    public final static String TOTAL_PENDING_PAY = "TOTALPENDINGPAY";
    public final static String SEX = "SEX";
    public final static String NAME = "NAME";
    public final static String IS_REAL_NAME = "ISREALNAME";
    public final static String HAS_PAYMENT = "HASPAYMENT";
    public final static String IS_RISK = "ISRISK";
    public final static String LAST_LOGIN_TIME = "LASTLOGINTIME";

    public static void fillProfile(UserProfileResult result)
    {
        // While AppPrefs.isLoggedIn is false, nothing is written and the earlier values stay.
        if (AppPrefs.isLoggedIn())
        {
            PreferenceHelper.put(NAME, result.getName());
            // The login time is saved as formatted text from TimeUtils, not as the raw timestamp.
            PreferenceHelper.put(LAST_LOGIN_TIME, TimeUtils.formatTimestamp(result.getLastLoginTm()));
            PreferenceHelper.put(SEX, result.getSex());
            PreferenceHelper.put(IS_REAL_NAME, result.getIsRealName());
            PreferenceHelper.put(HAS_PAYMENT, result.getHasPayment());
            PreferenceHelper.put(IS_RISK, result.getIsRisk());
            PreferenceHelper.put(UserProfileKeys.TOTAL_ASSET, result.getTotalAsset());
            PreferenceHelper.put(UserProfileKeys.AVAILABLE_AMOUNT, result.getAvailableAmount());
            PreferenceHelper.put(UserProfileKeys.FROZEN_AMOUNT, result.getFrozenAmount());
            PreferenceHelper.put(UserProfileKeys.NOT_PAYED_PRINCIPAL, result.getNotPayedPrincipal());
            PreferenceHelper.put(UserProfileKeys.NOT_PAYED_INTEREST, result.getNotPayedInterest());
            PreferenceHelper.put(INVEST_SIZE, result.getInvestSize());
            PreferenceHelper.put(TOTAL_INVEST_AMOUNT, result.getTotalInvestAmount());
            // This total is not read from the result. It is derived here with Amounts.add from the
            // unpaid interest and unpaid principal, so it changes whenever either of them does.
            PreferenceHelper.put(TOTAL_PENDING_PAY, Amounts.add(result.getNotPayedInterest(),result.getNotPayedPrincipal()));
        }
    }

    /**
     * This blanks each key with "" rather than removing it, and it runs whatever the login state.
     */
    public static void clearProfile()
    {
        PreferenceHelper.put(NAME, "");
        PreferenceHelper.put(LAST_LOGIN_TIME, "");
        PreferenceHelper.put(SEX, "");
        PreferenceHelper.put(IS_REAL_NAME, "");
        PreferenceHelper.put(HAS_PAYMENT, "");
        PreferenceHelper.put(IS_RISK, "");
        PreferenceHelper.put(TOTAL_ASSET, "");
        PreferenceHelper.put(AVAILABLE_AMOUNT, "");
        PreferenceHelper.put(FROZEN_AMOUNT, "");
        PreferenceHelper.put(NOT_PAYED_PRINCIPAL, "");
        PreferenceHelper.put(NOT_PAYED_INTEREST, "");
        PreferenceHelper.put(INVEST_SIZE, "");
        PreferenceHelper.put(TOTAL_INVEST_AMOUNT, "");
        PreferenceHelper.put(TOTAL_PENDING_PAY, "");
    }
}
