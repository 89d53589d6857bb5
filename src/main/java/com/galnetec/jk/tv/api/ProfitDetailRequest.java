/*
 * Fetches the detail of one investment target. The body's data is the id stored by setTargetId,
 * and the reply decodes into P2pDetailResult.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.P2pDetailResult;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class ProfitDetailRequest extends ApiRequest<P2pDetailResult> {
    /**
     * Null until setTargetId is called, and sent as the data value at send time.
     */
    private String targetId;

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.PROFIT_DETAIL;
    }

    public void setTargetId(String targetId){
        this.targetId = targetId;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( targetId );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "tv投资标的详情";
    }
}
