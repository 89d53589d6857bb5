/*
 * Carries one loan's list entry as plain fields with getters and setters, plus string constants
 * for the loan states. No method reads another field or validates input, so setters may be called
 * in any order. Unlike P2pDetailResult, this class is not Serializable, and it types two shared
 * fields differently: currentTime is a Long here and timeBeforeOpen is text.
 */
package com.galnetec.jk.tv.model.ReponseMode;

import java.util.List;

public class P2pListResult {
	/**
	 * Compared by string value. This group ends with CLEARED where FinanceListResult's ends with
	 * OPENSOON, and its SCHEDULED value differs from FinanceListResult's INITIATED.
	 */
	public static final String STATE_SCHEDULED = "SCHEDULED",// 0 已发布
			STATE_OPENED = "OPENED",// 1 可投标
			STATE_FINISHED = "FINISHED",// 2 已满标
			STATE_SETTLED = "SETTLED",// 3 已结算 (还款中)
			STATE_CLEARED = "CLEARED"; // 4	已结清
	private String loanId;//产品ID  
	private String loanTitle;//产品名称  
	/**
	 * Boxed, so it stays null until set, and unboxing it then throws NullPointerException.
	 */
	private Long currentTime ;//服务器当前时间
	private String garuntee ;//担保机构类型  
	private String rate ;//利率 
	/**
	 * Primitive int amounts read 0 when never set, so an absent value and a real zero look the
	 * same; values above Integer.MAX_VALUE cannot be stored.
	 */
	private int totalAmount ;//借款总额 最多充值多少就是多少
	private String minInvestAmount;//最少投标金额   

	private String openTime;//开放时间
	private int tenderAmount ;// 安全保证金
	private String statusId;
	private String statusStr;
	private String investDays;//出借期限值  
	private String investDaysUnit;//出借期限单位  
	private List<P2pSign> signs; 
	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	private String rebate;//理财返现金额（如果没有few字符串）
	/**
	 * Text here, whereas P2pDetailResult holds timeBeforeOpen as a long, so moving the value
	 * between the two needs parsing.
	 */
	private String timeBeforeOpen;//剩余开始出借时间（服务器当前时间与loan.opentime标的开始时间的服务器当前剩余时间()
	private String repayMethodId; //还款方式类型

	public String getTimeBeforeOpen() {
		return timeBeforeOpen;
	}

	public void setTimeBeforeOpen(String timeBeforeOpen) {
		this.timeBeforeOpen = timeBeforeOpen;
	}

	public boolean isRookieLoan() {
		return rookieLoan;
	}

	public void setRookieLoan(boolean rookieLoan) {
		this.rookieLoan = rookieLoan;
	}

	/**
	 * Like rebate above, declared after its accessors; it reads false unless setRookieLoan is
	 * called.
	 */
	private boolean rookieLoan;

	public String getRepayMethodId() {
		return repayMethodId;
	}

	public void setRepayMethodId(String repayMethodId) {
		this.repayMethodId = repayMethodId;
	}

	public Long getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Long currentTime) {
		this.currentTime = currentTime;
	}

	public int getTenderAmount() {
		return tenderAmount;
	}

	public void setTenderAmount(int tenderAmount) {
		this.tenderAmount = tenderAmount;
	}

	/**
	 * Both getter and setter pass the list by reference, so changes made on either side show in
	 * this object.
	 */
	public List<P2pSign> getSigns() {
		return signs;
	}

	public void setSigns(List<P2pSign> signs) {
		this.signs = signs;
	}

	public String getInvestDays() {
		return investDays;
	}

	public void setInvestDays(String investDays) {
		this.investDays = investDays;
	}

	public String getInvestDaysUnit() {
		return investDaysUnit;
	}

	public void setInvestDaysUnit(String investDaysUnit) {
		this.investDaysUnit = investDaysUnit;
	}

	public String getLoanId() {
		return loanId;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(int totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getStatusId() {
		return statusId;
	}

	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getStatusStr() {
		return statusStr;
	}

	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}

	public String getGaruntee() {
		return garuntee;
	}

	public void setGaruntee(String garuntee) {
		this.garuntee = garuntee;
	}

	public String getMinInvestAmount() {
		return minInvestAmount;
	}

	public void setMinInvestAmount(String minInvestAmount) {
		this.minInvestAmount = minInvestAmount;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
}
