package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.net.ApiEndpoints;

/**
 * Takes no input. The body wraps an empty string, and the data field, a number or its text, is
 * returned as the Long result.
 */
public class TotalTradeVolumeRequest extends ApiRequest<Long> {

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.TOTAL_TRADE_VOLUME;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( "" );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "总交易规模";
    }
}
