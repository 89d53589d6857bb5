/*
 * Purchases the target named by targetId, which is sent as the body's data string. The String
 * result is returned by ApiRequest without conversion.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class PurchaseTargetRequest extends ApiRequest<String> {
    /**
     * Null until setTargetId is called; it is read when the body is built.
     */
    private String targetId;

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.PURCHASE_TARGET;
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
        return "tv购买标的";
    }
}
