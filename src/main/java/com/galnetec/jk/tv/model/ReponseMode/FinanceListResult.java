/*
 * Carries one finance product's listing data as plain fields with getters and setters, plus string
 * constants naming the product states. Nothing here converts or validates: every amount, date and
 * period stays the text it was set to, and only the rate is a number. No method reads another
 * field, so setters may be called in any order.
 */
package com.galnetec.jk.tv.model.ReponseMode;

public class FinanceListResult {
	/**
	 * These constants are compared by string value, and nothing in this class checks them against
	 * statusId. This STATE_SCHEDULED holds INITIATED, while the same-named constant in
	 * P2pListResult holds SCHEDULED, so the two sets are not interchangeable.
	 */
	public static final String STATE_SCHEDULED = "INITIATED",// 0 已发布
			STATE_OPENED = "OPENED",// 1 可投标
			STATE_FINISHED = "FINISHED",// 2 已满标
			STATE_SETTLED = "SETTLED",// 3 已结算 (还款中)
			STATE_OPEN_SOON = "OPENSOON"; // 4即将开始
	/**
	 * Kept outside the grouped declaration, so unlike the states above it has no order number
	 * beside it.
	 */
	public static final String STATE_PAUSED="STOP";
	private String statusId;
	private String statusStr;
	private String startDate ;//产品开放申购日期
	private String dueTime ;//固定期限
	private String dueTimeType ;//期限类型中文描述
	private String leftTime ;//剩余可售天数
	/**
	 * Amounts here are held as text, so callers must parse them before any sum or comparison.
	 */
	private String subscriptionAmount ;//募集规模 
	private String maxAmount ;//最高认购金额 
	private String repaymentMethod ;//兑付方式（本金+利息）
	private String productId ;//产品编号 
	private String productTitle ;//标题
	private String currentTime ;//服务器当前时间
	/**
	 * The only numeric field: unset, it reads as 0.0, whereas every String field reads as null
	 * until set.
	 */
	private double rate ;//利率
	private String raiseAmount ;//已募集金额

	private String minAmount;//单一投资人累计金额下限

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public String getRaiseAmount() {
		return raiseAmount;
	}

	public void setRaiseAmount(String raiseAmount) {
		this.raiseAmount = raiseAmount;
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getDueTime() {
		return dueTime;
	}

	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}

	public String getDueTimeType() {
		return dueTimeType;
	}

	public void setDueTimeType(String dueTimeType) {
		this.dueTimeType = dueTimeType;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public String getSubscriptionAmount() {
		return subscriptionAmount;
	}

	public void setSubscriptionAmount(String subscriptionAmount) {
		this.subscriptionAmount = subscriptionAmount;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getRepaymentMethod() {
		return repaymentMethod;
	}

	public void setRepaymentMethod(String repaymentMethod) {
		this.repaymentMethod = repaymentMethod;
	}
}
