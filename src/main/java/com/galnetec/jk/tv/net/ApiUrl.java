package com.galnetec.jk.tv.net;

/**
 * Identifiers for server endpoints. The addresses are not held here. The constants have no fields,
 * so declaration order alone fixes each ordinal.
 */
public enum ApiUrl
{
    HOST_URL,
    UPDATE_URL,//版本更新
    HOMEPAGE_URL, //请求首页
    VERTIFYPSW_URL, //登录
    LOGIN2_URL, //登录
    QUICKREGIST_URL, //注册
    CERTIFICATION_URL, //认证
    REQUEST_KEY_URL,
    SEND_REGIST_CAPTCHA_WITH_KEY_URL, //注册短信
    SEND_CHANGEPSW_CAPTCHA_URL, //找回密码获取验证码
    CHECK_CHANGEPSW_CAPTCHA_URL, //找回密码验证码验证
    CHECK_IDCARD_URL, //验证身份证
    CHANGE_PSW_URL, //找回密码修改密码
    REPAYMENT_LIST_URL, //还款列表
    FUNDRECORD_LIST_URL, //资金记录
    INVESTRECORD_P2P_URL, //投资记录p2p
    INVESTRECORD_DEBENTURE_URL, //投资记录债权
    INVESTRECORD_FINANCE_URL,
    INVEST_RECORD_DETAIL_URL,//投资记录详情
    DEBENTURE_REALIZE_LIST_URL, //债转列表
    P2PINVEST_LIST_URL, //投资股权
    PROJECT_MOREINFO_URL, //项目详情
    DEBENTURE_LIST_URL, //债权项目列表
    FINANCE_LIST_URL, //理财项目列表
    P2P_DETAIL, //股权项目详情
    TRANSFER_DETAIL,
    DEBENTURE_DETAIL, //债权项目详情
    P2P_BASEINFO_DETAIL, //股权基本信息
    P2P_INVESTERS_DETAIL, //股权投资记录
    FINANCE_DETAIL, //理财项目详情
    PROFILE_URL, //我的资产
    BANKCARD_LIST_URL, //银行卡列表
    P2P_WEB_URL,
    DEBENTURE_WEB_URL,
    DEBENTURE_APPLY_DETAIL_URL, //债权转让申请详情
    DEBENTURE_APPLY_URL, //债权转让申请
    RECHARGE_URL, //充值
    WITHDRAW_URL, //提现
    ADD_BANK_URL, //绑定银行卡
    REGIST_PROTOCAL_URL, //注册协议
    FINANCE_DETAIL_WEB_URL, //理财项目web
    FEEDBACK_URL,
    ROOKIE_CHECK_URL, //新手标标识
    CONTRACT_TEMPLE_URL,
    FINANCE_SUBSCRIBEINFO_URL, //理财项目投资人
    FINANCE_SUBSCRIBEINFO_RECENT_URL, //最近预约记录
    FINANCE_INVEST_URL , //理财平台投资
    BANK_TRADE_URL, //交易明细
    REGIST_NOTIFICATION_URL,
    CHECKPASSWORD_URL,
    CHANGEPASSWORDBYUSER_URL,
    RISKQUEST_URL,
    RISKPERSONINFO_URL,
    RISKPERSONSCORE_URL,
    GETLOGINQRCODE_URL, //获取二维码
    GETACCOUTINFO_URL,
    GETPRODUCTLIST_URL, //获取产品详情列表
    GETINVERSTDETAIL_URL, //获取投资记录
    GETPRODUCT_URL,
    USERCONFIRMLOGIN_URL, //是否用户确认登录
    CHECKVERSION_URL,    //检测版本
    ROLLPICS_URL,
    USERFUNDRECORD_URL,
    USERFUNDRECORDTM_URL,
    USERINVERSTRECORD_URL,
    USERNOTPAYEDLISTS_URL,
    ALLSUM_URL,
    /**
     * Declared last, so its ordinal equals the number of endpoint constants above it. A constant
     * added after it breaks that.
     */
    MAX_URLADDRS;


}
