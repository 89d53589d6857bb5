package com.galnetec.jk.tv.model.RequestMode;

/**
 * Paging parameters of a list request, sent as the data of a BaseRequest.
 */
public class SimplePageReq {
	private int page;//页码，从1开始
	private int pageSize;//每页条数

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
