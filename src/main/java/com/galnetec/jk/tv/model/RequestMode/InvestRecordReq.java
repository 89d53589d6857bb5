package com.galnetec.jk.tv.model.RequestMode;

/**
 * Paged investment-record query with a status filter: "bid" 募集中, "repay" 还款中, "finish" 已还清.
 */
public class InvestRecordReq extends SimplePageReq {
	private String status;//投资状态

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
