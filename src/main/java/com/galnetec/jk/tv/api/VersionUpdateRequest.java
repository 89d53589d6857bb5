/*
 * Checks for an app version update using a body with empty-string data. ApiRequest parses the
 * reply data, as a plain class, into UpdateResult.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.UpdateResult;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class VersionUpdateRequest extends ApiRequest<UpdateResult> {

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.VERSION_UPDATE;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( "" );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "版本更新";
    }
}
