/*
 * Holds one repayment record of a loan as text fields with plain getters and setters. Nothing is
 * parsed, checked or derived, and every field reads null until set. Being Serializable, an
 * instance is written out with all its fields.
 */
package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

public class PendingPaymentResult implements Serializable {  
	private String loanTitle; //产品名称
	private String repayType; //还款类型
    private String amountPrincipal; //出借本金
    private String amountInterest; //出借收益
    /**
     * Kept apart from principal and interest; nothing here checks that it equals their sum.
     */
    private String repayAmount; //回款或代收本息
    private String rebate; //奖励金额
    public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	private String repayDate; //回款时间
    /**
     * The status codes arrive as text, so compare them as strings such as "1", not as numbers.
     */
    private String repayStatus; //标的状态 CL 0 进行中 1 已回款  2本息转让
    private String  currentPeriod; //期号
    /**
     * Text here too, unlike the double rate in FinanceListResult.
     */
    private String  rate; //出借利率

    public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getCurrentPeriod() {
		return currentPeriod;
	}

	public void setCurrentPeriod(String currentPeriod) {
		this.currentPeriod = currentPeriod;
	}

	public String getRepayStatus() {
		return repayStatus;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}

	public String getRepayDate() {
		return repayDate;
	}

	public void setRepayDate(String repayDate) {
		this.repayDate = repayDate;
	}

	public String getRepayAmount() {
		return repayAmount;
	}

	public void setRepayAmount(String repayAmount) {
		this.repayAmount = repayAmount;
	}

	public String getRepayType() {
		return repayType;
	}

	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}

	public String getAmountInterest() {
		return amountInterest;
	}

	public void setAmountInterest(String amountInterest) {
		this.amountInterest = amountInterest;
	}

	public String getAmountPrincipal() {
		return amountPrincipal;
	}

	public void setAmountPrincipal(String amountPrincipal) {
		this.amountPrincipal = amountPrincipal;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}
