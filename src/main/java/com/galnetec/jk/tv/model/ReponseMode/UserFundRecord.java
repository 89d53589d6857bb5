package com.galnetec.jk.tv.model.ReponseMode;

import java.io.Serializable;

/**
 * One fund record. Every value stays as the string the server sent; a blank record (all null)
 * serves as a padding row.
 */
public class UserFundRecord implements Serializable {
	private String date;//日期
	private String amount;//金额
	private String usage;//用途
	private String operation;//资金方向 IN 收入 OUT 支出

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
