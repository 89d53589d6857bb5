/*
 * Carries the full detail of one loan as plain fields with getters and setters; no method
 * computes, validates or links one field to another, so setters may be called in any order. Rate,
 * amounts and dates stay as text for callers to parse, while the two timing fields are numeric.
 * The class is Serializable, so a serialized instance carries its signs list along with the scalar
 * fields.
 */
package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;
import java.util.List;

public class P2pDetailResult implements Serializable {  

	private String loanId;  
    private String statusId;  
    private String loanTitle;  
    private String branchId;
    private String totalAmt;  
    /**
     * FinanceListResult keeps its rate as a double, but this rate is text.
     */
    private String rate;  
    private String investTime;  
    private String rebate;
    private String repayMethod;  
    private String investDays;  
    private String investDaysUnit;  
    private String investPercent;  
    private String minAmount;  
    private String stepAmount;  
    private String maxAmount;  
    private String timeOpen;  
    private String extendDescription;  
    private String extendBranch;  
    private String extendRiskInfo; 
    private String extendGuaranteeInfo;  
    /**
     * A primitive long, so it reads 0 when never set and cannot show absence, unlike timeLeft
     * below.
     */
    private long timeBeforeOpen;  
    /**
     * A boxed Long that stays null until set; unboxing it to a long or doing arithmetic on it then
     * throws NullPointerException.
     */
    private Long timeLeft;    
    /**
     * Serializing this object also walks this list, so every P2pSign in it must be serializable or
     * writing fails with NotSerializableException.
     */
    private List<P2pSign> signs; 
	/**
	 * Held as text here, while P2pListResult holds its currentTime as a Long, so compare the two
	 * only after converting one of them.
	 */
	private String currentTime;
	  private String balance;  
	public boolean isRookieLoan() {
		return rookieLoan;
	}

	public void setRookieLoan(boolean rookieLoan) {
		this.rookieLoan = rookieLoan;
	}

	/**
	 * Declared after its accessors; as a primitive boolean it reads false unless setRookieLoan is
	 * called.
	 */
	private boolean rookieLoan;
	
	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	
	public String getStatusId() {
		return statusId;
	}
	
	public void setStatusId(String statusId) {
		this.statusId = statusId;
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

	public long getTimeBeforeOpen() {
		return timeBeforeOpen;
	}

	public void setTimeBeforeOpen(long timeBeforeOpen) {
		this.timeBeforeOpen = timeBeforeOpen;
	}

	public String getExtendDescription() {
		return extendDescription;
	}

	public void setExtendDescription(String extendDescription) {
		this.extendDescription = extendDescription;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getExtendBranch() {
		return extendBranch;
	}

	public void setExtendBranch(String extendBranch) {
		this.extendBranch = extendBranch;
	}

	public String getExtendRiskInfo() {
		return extendRiskInfo;
	}

	public void setExtendRiskInfo(String extendRiskInfo) {
		this.extendRiskInfo = extendRiskInfo;
	}

	public String getExtendGuaranteeInfo() {
		return extendGuaranteeInfo;
	}

	public void setExtendGuaranteeInfo(String extendGuaranteeInfo) {
		this.extendGuaranteeInfo = extendGuaranteeInfo;
	}

	/**
	 * Returns the stored list itself, so a caller who changes it changes this object's contents.
	 */
	public List<P2pSign> getSigns() {
		return signs;
	}

	/**
	 * Keeps the caller's list by reference, not a copy; null is accepted, and getSigns then
	 * returns null.
	 */
	public void setSigns(List<P2pSign> signs) {
		this.signs = signs;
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

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public String getRepayMethod() {
		return repayMethod;
	}

	public void setRepayMethod(String repayMethod) {
		this.repayMethod = repayMethod;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getTimeOpen() {
		return timeOpen;
	}

	public void setTimeOpen(String timeOpen) {
		this.timeOpen = timeOpen;
	}

	public Long getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(Long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getInvestPercent() {
		return investPercent;
	}

	public void setInvestPercent(String investPercent) {
		this.investPercent = investPercent;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getStepAmount() {
		return stepAmount;
	}

	public void setStepAmount(String stepAmount) {
		this.stepAmount = stepAmount;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}
}
