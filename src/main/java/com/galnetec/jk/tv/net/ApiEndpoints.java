package com.galnetec.jk.tv.net;

import com.galnetec.jk.tv.security.SecureData;

/**
 * Addresses of the endpoints the TV app calls. They are not held in Java: init() asks the native
 * library for each one by its ApiUrl ordinal, so it must run after SecureData.init. Before init,
 * and for an id the library has no address for, a field is null.
 */
public class ApiEndpoints {

    /**
     * The HOST_URL address. The application reads it to tell a development environment from the
     * others.
     */
    public static String environment;

    public static String LOGIN_QR_CODE; //获取二维码
    public static String USER_PROFILE; //用户个人信息
    public static String PRODUCT_LIST; //产品列表
    public static String PROFIT_DETAIL; //投资标的详情
    public static String PURCHASE_TARGET; //购买标的
    public static String LOGIN_CONFIRM; //用户确认登录
    public static String VERSION_UPDATE; //检测版本
    public static String HOME_BANNER; //首页轮播图
    public static String USER_FUND_RECORD_LIST; //用户资金记录
    public static String FUND_RECORD_BY_DATE; //根据时间查询资金记录
    public static String INVEST_RECORD_LIST; //用户投资记录
    public static String PENDING_PAYMENT_LIST; //待收款项
    public static String TOTAL_TRADE_VOLUME; //总交易规模

    public static void init() {
        environment = urlOf(ApiUrl.HOST_URL);
        LOGIN_QR_CODE = urlOf(ApiUrl.GETLOGINQRCODE_URL);
        USER_PROFILE = urlOf(ApiUrl.GETACCOUTINFO_URL);
        PRODUCT_LIST = urlOf(ApiUrl.GETPRODUCTLIST_URL);
        PROFIT_DETAIL = urlOf(ApiUrl.GETINVERSTDETAIL_URL);
        PURCHASE_TARGET = urlOf(ApiUrl.GETPRODUCT_URL);
        LOGIN_CONFIRM = urlOf(ApiUrl.USERCONFIRMLOGIN_URL);
        VERSION_UPDATE = urlOf(ApiUrl.CHECKVERSION_URL);
        HOME_BANNER = urlOf(ApiUrl.ROLLPICS_URL);
        USER_FUND_RECORD_LIST = urlOf(ApiUrl.USERFUNDRECORD_URL);
        FUND_RECORD_BY_DATE = urlOf(ApiUrl.USERFUNDRECORDTM_URL);
        INVEST_RECORD_LIST = urlOf(ApiUrl.USERINVERSTRECORD_URL);
        PENDING_PAYMENT_LIST = urlOf(ApiUrl.USERNOTPAYEDLISTS_URL);
        TOTAL_TRADE_VOLUME = urlOf(ApiUrl.ALLSUM_URL);
    }

    private static String urlOf(ApiUrl url) {
        return SecureData.getRequestUrlByType(url.ordinal());
    }
}
