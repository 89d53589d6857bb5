/*
 * Requests one page of the user's fund records, limited to a recent number of days and an optional
 * type. The four fields are copied into a FundRecordTMReq, wrapped in a BaseRequest and serialized
 * as the JSON body. ApiRequest decodes the reply data into CommonListResult<UserFundRecord>.
 */
package com.galnetec.jk.tv.api;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.model.BaseRequest;
import com.galnetec.jk.tv.model.ReponseMode.CommonListResult;
import com.galnetec.jk.tv.model.ReponseMode.UserFundRecord;
import com.galnetec.jk.tv.model.RequestMode.FundRecordTMReq;
import com.galnetec.jk.tv.net.ApiEndpoints;

public class FundRecordByDateRequest extends ApiRequest<CommonListResult<UserFundRecord>> {
    /**
     * Defaults: page 1, 15 records per page, the last 7 days; type starts null and is sent as set.
     */
    private int page = 1;
    private int pageSize = 15;
    private int days = 7;
    private String type = null;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setPage(int page){
        // Values below 1 are clamped, so setPage(0) and setPage(-3) both request page 1.
        this.page = page < 1 ? 1 : page;
    }

    public void assignPageSize(int pageSize){
        // Same effect as setPageSize; neither checks the value.
        this.pageSize = pageSize;
    }

    @Override
    protected String getEndpoint(){
        return ApiEndpoints.FUND_RECORD_BY_DATE;
    }

    @Override
    protected String buildRequestBody(){
        // Reads the fields at call time, so the setters must run before execute or send.
        FundRecordTMReq fundRecordTMReq = new FundRecordTMReq();
        fundRecordTMReq.setPage( page );
        fundRecordTMReq.setPageSize( pageSize );
        fundRecordTMReq.setType( type );
        fundRecordTMReq.setDays( days );
        BaseRequest<FundRecordTMReq> msg = new BaseRequest<>();
        msg.setData( fundRecordTMReq );
        return JSON.toJSONString(msg);
    }

    @Override
    protected String getDescription(){
        return "tv根据时间查询用户资金记录";
    }
}
