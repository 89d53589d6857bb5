package com.galnetec.jk.tv.model.ReponseMode;

import java.util.List;

/**
 * One page of a list whose element type the caller picks. totalSize is the server-side count of
 * all records, not the size of this page. fastjson fills results with an ArrayList, which the list
 * screens rely on.
 */
public class CommonListResult<T> {
	private int totalSize;//记录总数
	private String totalInvestAmount;//累计出借金额
	private List<T> results;//本页记录

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public String getTotalInvestAmount() {
		return totalInvestAmount;
	}

	public void setTotalInvestAmount(String totalInvestAmount) {
		this.totalInvestAmount = totalInvestAmount;
	}

	public List<T> getResults() {
		return results;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}
}
