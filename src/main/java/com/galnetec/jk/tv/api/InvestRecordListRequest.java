/*
 * Requests one page of the user's investment records filtered by status. Page, page size and
 * status are copied into an InvestRecordReq inside a BaseRequest, and the reply data is decoded as
 * CommonListResult<InvestRecord>.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.InvestRecord;
import com.galnetec.jk.tv.model.RequestMode.InvestRecordReq;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class InvestRecordListRequest extends ApiRequest<CommonListResult<InvestRecord>> {
    private int page = 1;
    private int pageSize = 15;
    /**
     * Null until setStatus is called; the value is copied into the request object as it is.
     */
    private String status;

    public void setPage(int page){
        // Pages below 1 become 1; for example, 0 gives page 1.
        this.page = page < 1 ? 1 : page;
    }

    public void setPageSize(int pageSize){
        // No range check; the value is sent to the server unchanged.
        this.pageSize = pageSize;
    }

    public void setStatus(String status){
        this.status = status;
    }

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.INVEST_RECORD_LIST;
    }

    @Override
    protected String buildRequestBody(){
        InvestRecordReq investRecordReq = new InvestRecordReq();
        investRecordReq.setPage( page );
        investRecordReq.setPageSize( pageSize );
        investRecordReq.setStatus( status );
        BaseRequest<InvestRecordReq> msg = new BaseRequest<>();
        msg.setData( investRecordReq );
        return JSON.toJSONString(msg);
    }

    @Override
    protected String getDescription(){
        return "tv用户投资记录";
    }
}
