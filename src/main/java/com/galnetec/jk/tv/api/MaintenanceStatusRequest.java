/*
 * Asks whether the system is under maintenance. Unlike the other requests, its endpoint is a fixed
 * URL written here rather than an ApiEndpoints constant. The reply data decodes into
 * MaintainStatusResult.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.MaintainStatusResult;

public class MaintenanceStatusRequest extends ApiRequest<MaintainStatusResult> {

    @Override
    protected String getEndpoint(){
        return "https://www.app.example/weihu";
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( "" );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription() {
        return "查询是否正在维护系统";
    }
}
