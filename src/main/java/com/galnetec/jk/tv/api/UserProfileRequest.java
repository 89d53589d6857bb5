/*
 * Fetches the logged-in user's profile using a body with empty-string data. ApiRequest parses the
 * reply data, as a plain class, into UserProfileResult.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.UserProfileResult;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class UserProfileRequest extends ApiRequest<UserProfileResult> {

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.USER_PROFILE;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( "" );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "tv端获取用户个人信息";
    }
}
