package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

/**
 * One investment record. Every value stays as the string the server sent; a blank record (all
 * null) serves as a padding row.
 */
public class InvestRecord implements Serializable {
	private String loanTitle;//产品名称
	private String investAmt;//出借金额
	private String expectedRevenue;//预期收益
	private String rebate;//奖励利率
	private String rate;//出借利率
	private String investTime;//出借期限
	private String repayMethod;//还款方式
	private String submitDate;//出借日期

	public String getLoanTitle() {
		return loanTitle;
	}

	public void setLoanTitle(String loanTitle) {
		this.loanTitle = loanTitle;
	}

	public String getInvestAmt() {
		return investAmt;
	}

	public void setInvestAmt(String investAmt) {
		this.investAmt = investAmt;
	}

	public String getExpectedRevenue() {
		return expectedRevenue;
	}

	public void setExpectedRevenue(String expectedRevenue) {
		this.expectedRevenue = expectedRevenue;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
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

	public String getSubmitDate() {
		return submitDate;
	}

	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
}
