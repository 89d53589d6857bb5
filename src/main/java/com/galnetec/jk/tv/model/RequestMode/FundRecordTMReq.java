package com.galnetec.jk.tv.model.RequestMode;

/**
 * Paged fund-record query over the last days days, optionally limited to one record type.
 */
public class FundRecordTMReq extends SimplePageReq {
	private String type;//记录类型
	private int days;//查询天数

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}
}
