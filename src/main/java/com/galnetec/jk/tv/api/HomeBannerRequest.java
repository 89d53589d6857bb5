/*
 * Fetches the home page carousel images. The body is a BaseRequest whose data is an empty string,
 * and ApiRequest decodes the reply data into RollPicsResult<RollPics> through its
 * parameterized-type path.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.RollPics;
import com.galnetec.jk.tv.model.ReponseMode.RollPicsResult;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class HomeBannerRequest extends ApiRequest<RollPicsResult<RollPics>> {

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.HOME_BANNER;
    }

    @Override
    protected String buildRequestBody(){
        BaseRequest<String> req = new BaseRequest<>();
        req.setData( "" );
        return JSON.toJSONString(req);
    }

    @Override
    protected String getDescription(){
        return "首页轮播图";
    }
}
