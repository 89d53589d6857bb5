/*
 * Requests one page of pending receivables. Page and page size go into a SimplePageReq inside a
 * BaseRequest, and the reply data decodes as CommonListResult<PendingPaymentResult>.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.PendingPaymentResult;
import com.galnetec.jk.tv.model.RequestMode.SimplePageReq;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class PendingPaymentListRequest extends ApiRequest<CommonListResult<PendingPaymentResult>> {
    private int page = 1;
    private int pageSize = 15;

    public void setPage(int page){
        // Pages below 1 are clamped to 1, so page numbering starts at 1.
        this.page = page < 1 ? 1 : page;
    }

    public void setPageSize(int pageSize){
        // No range check; the default is 15 and any value set here is sent unchanged.
        this.pageSize = pageSize;
    }

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.PENDING_PAYMENT_LIST;
    }

    @Override
    protected String buildRequestBody(){
        SimplePageReq simplePageReq = new SimplePageReq();
        simplePageReq.setPage( page );
        simplePageReq.setPageSize( pageSize );
        BaseRequest<SimplePageReq> msg = new BaseRequest<>();
        msg.setData( simplePageReq );
        return JSON.toJSONString(msg);
    }

    @Override
    protected String getDescription(){
        return "待收款项";
    }
}
