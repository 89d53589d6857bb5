/*
 * Sends a login confirmation carrying a data string set by the caller. The result type is String,
 * so ApiRequest returns the decoded data without conversion.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class LoginConfirmRequest extends ApiRequest<String> {
    private String data = "";

    public void setData(String data){
        this.data = data;
    }

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.LOGIN_CONFIRM;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( data );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "用户确认登录";
    }
}
