/*
 * Holds one user's account profile as text fields with plain getters and setters. Nothing is
 * converted, so status flags keep their numeric codes and money amounts stay unparsed strings.
 * Being Serializable, the whole profile, name and mobile included, is written out when an instance
 * is serialized.
 */
package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

public class UserProfileResult implements Serializable {
	/**
	 * The field keeps only the raw code; the three-state mapping in the note is not done in this
	 * class, so callers must apply it.
	 */
	private String isRisk;//是否风险测评 1不需要2否3是，转成布尔型0null,false,true三种
	/**
	 * Codes are strings, so compare them with equals, not ==, and expect null when the field was
	 * never set.
	 */
	private String hasPayment;//是否开通第三方支付 1 否 2 是 0null
	private String isRealName;//是否实名认证 1 否 2 是  0null
	private String investSize;//出借笔数 
	private String lastLoginTm;//上次登录时间
	/**
	 * Stored as given; nothing here checks it against the frozen, available or pending amounts
	 * below.
	 */
	private String totalAsset;//总资产
	private String openId;
	private String name;//姓名
	private String mobile;//手机号
	private String sex;//性别
	private String frozenAmount;//冻结总资金
	private String availableAmount;//可用资金
	private String totalInvestAmount;//累计出借金额
	/**
	 * Collected and pending totals are both text, so any sum across them needs parsing first.
	 */
	private String totalPayedInterest;//累计已回收收益 
	private String notPayedPrincipal;//待收本金
	private String notPayedInterest;//待收收益 
	public String getLastLoginTm() {
		return lastLoginTm;
	}

	public void setLastLoginTm(String lastLoginTm) {
		this.lastLoginTm = lastLoginTm;
	}

	public String getInvestSize() {
		return investSize;
	}

	public void setInvestSize(String investSize) {
		this.investSize = investSize;
	}

	public String getIsRealName() {
		return isRealName;
	}

	public void setIsRealName(String isRealName) {
		this.isRealName = isRealName;
	}

	public String getHasPayment() {
		return hasPayment;
	}

	public void setHasPayment(String hasPayment) {
		this.hasPayment = hasPayment;
	}

	public String getIsRisk() {
		return isRisk;
	}

	public void setIsRisk(String isRisk) {
		this.isRisk = isRisk;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getTotalAsset() {
		return totalAsset;
	}

	public void setTotalAsset(String totalAsset) {
		this.totalAsset = totalAsset;
	}

	public String getFrozenAmount() {
		return frozenAmount;
	}

	public void setFrozenAmount(String frozenAmount) {
		this.frozenAmount = frozenAmount;
	}

	public String getAvailableAmount() {
		return availableAmount;
	}

	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}

	public String getTotalInvestAmount() {
		return totalInvestAmount;
	}

	public void setTotalInvestAmount(String totalInvestAmount) {
		this.totalInvestAmount = totalInvestAmount;
	}

	public String getTotalPayedInterest() {
		return totalPayedInterest;
	}

	public void setTotalPayedInterest(String totalPayedInterest) {
		this.totalPayedInterest = totalPayedInterest;
	}

	public String getNotPayedPrincipal() {
		return notPayedPrincipal;
	}

	public void setNotPayedPrincipal(String notPayedPrincipal) {
		this.notPayedPrincipal = notPayedPrincipal;
	}

	public String getNotPayedInterest() {
		return notPayedInterest;
	}

	public void setNotPayedInterest(String notPayedInterest) {
		this.notPayedInterest = notPayedInterest;
	}
}
