/*
 * Asks for a temporary login QR code using a body with empty-string data. ApiRequest parses the
 * reply data, as a plain class, into GetLogInQrCodeResult.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.GetLogInQrCodeResult;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class LoginQrCodeRequest extends ApiRequest<GetLogInQrCodeResult> {

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.LOGIN_QR_CODE;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( "" );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "tv获取扫描登录使用的临时二维码";
    }
}
