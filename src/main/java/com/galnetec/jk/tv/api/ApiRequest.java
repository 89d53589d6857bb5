/*
 * Builds and sends one JSON API call per subclass and turns the reply into a typed result. Each
 * subclass supplies an endpoint, a request body and a log label, and fixes the result type T
 * through its generic superclass. A send cancels any earlier transfer, stores the caller's
 * ResponseCallback and hands the wrapped body to a RequestSender, with this object as the
 * ResultCallback. parseResponse stores the decoded BaseResponse envelope in the response field,
 * and onResult reads that field to choose onSuccess or onError. So for a given reply,
 * parseResponse must run before onResult, or onResult sees the previous envelope or null.
 */
package com.galnetec.jk.tv.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.e.callback.Header;
import com.galnetec.jk.tv.e.callback.RequestSender;
import com.galnetec.jk.tv.e.callback.ResponseValidator;
import com.galnetec.jk.tv.e.callback.ResultCallback;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.model.BaseResponse;
import com.galnetec.jk.tv.security.SecureData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

public abstract class ApiRequest<T> implements ResultCallback<T> {
    private String tag = this.getClass().getSimpleName();

    /**
     * Optional validator; when set, it replaces the default checkState test in onResult.
     */
    private ResponseValidator filter = null;
    /**
     * Envelope decoded by the latest parseResponse; set to null when the body fails to parse or
     * its data cannot be converted.
     */
    private BaseResponse response = null;
    public RequestSender client = new RequestSender();

    /**
     * Set true when a send starts and false by onCancel; together with a non-null callback it
     * gates every forward to the caller.
     */
    public boolean loading = false;
    public ResponseCallback<T> callback = null;


    protected abstract String getEndpoint();

    protected abstract String buildRequestBody();

    protected abstract String getDescription();

    public void setFilter(ResponseValidator filter){
        this.filter = filter;
    }

    public void execute(BaseActivity ctx, ResponseCallback<T> callback) {
        // Sends through RequestSender.sendDefault, passing the activity as a plain Context, while
        // send uses sendSimple.
        this.sendWithContext(callback, ctx);
    }

    public void send(BaseActivity ctx, ResponseCallback<T> callback) {
        // Cancelling first stops an earlier transfer on the shared client before callback and
        // loading are overwritten for the new call.
        onCancel();

        loading = true;
        this.callback = callback;

        String requestParam = this.buildRequestBody();
        TvLog.debug("==========" + getDescription() + "================================================");
        TvLog.debug("请求参数:" + requestParam);


        HashMap<String, String> parameters = new HashMap<>();
        // The body travels as a single form parameter named plaintext, after going through
        // SecureData.passThrough.
        parameters.put("plaintext", SecureData.passThrough(requestParam));

        client.sendSimple(ctx, this.getEndpoint(), parameters, this);
    }


    private void sendWithContext(ResponseCallback<T> callback, Context context){
        onCancel();

        loading = true;
        this.callback = callback;

        String requestParam = this.buildRequestBody();
        TvLog.debug("==========" + getDescription() + "================================================\n" + getEndpoint());
        TvLog.debug("请求参数:" + requestParam);

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("plaintext", SecureData.passThrough(requestParam));

        client.sendDefault(context, this.getEndpoint(), parameters, this);
    }

    @Override
    public boolean isAborted() {
        // True only while a caller callback is registered and loading is set; every forwarding
        // method checks it, so after cancel nothing reaches the caller.
        return this.callback != null && loading;
    }

    @Override
    public void onCancel() {
        // Clearing loading before cancelling the client means any callback raised during or after
        // the cancel is dropped by isAborted.
        loading = false;
        if (client != null){
            client.cancel();
        }
    }

    public void cancel() {
        onCancel();
    }

    /**
     * resultCode:http返回状态码
     * resultBody:http返回body
     * result:解析body后转换的java对象
     */
    @Override
    public void onResult(boolean success, int resultCode, String resultBody, Header[] headers, T result, Throwable error) {
        if (success) {
            if (isAborted()) {
                //检查返回值
                if (response == null){
                    // A null response means parseResponse could not parse the body, so the raw
                    // HTTP code and body go to onError.
                    callback.onError(resultCode, resultBody, error);
                } else {
                    if ( filter != null ){
                        if ( filter.validate(response) ){
                            // A true result from the custom validator ends handling here, with
                            // neither onSuccess nor onError called.
                            return;
                        }
                    } else {
                        if ( !response.checkState() ){
                            // Integer.valueOf throws NumberFormatException if the envelope status
                            // is not a decimal integer.
                            callback.onError(Integer.valueOf(response.getStatus()), response.getMessage(), null);
                            return;
                        }
                    }
                    // Reached when the filter returns false or, with no filter, checkState passes;
                    // result may be null if the envelope carried no data.
                    callback.onSuccess(response.getStatus(), response.getMessage(), result);
                }

            }

        } else {
            if ( isAborted() ){
                // The failure path logs the status and body, then forwards the HTTP code, body and
                // error unchanged.
                TvLog.debug("StatusCode:" + resultCode + "Content:" + resultBody);
                callback.onError(resultCode, resultBody, error);
            }
        }

    }

    @Override
    public void onProgress(long current, long total) {
        if (isAborted()) {
            callback.onProgress(current, total);
        }
    }

    /**
     * rsp:resultBody,http返回值string
     */
    @Override
    public Object parseResponse(String rsp, boolean success) {
        TvLog.debug("rawJsonData=" + rsp);
        if (rsp == null) {
            // A null body returns null before response is assigned.
            return null;
        }

        String content = SecureData.echo(rsp);
        TvLog.debug("content=" + content);

        try {
            this.response = JSON.parseObject(content, BaseResponse.class);
        } catch (Exception e){
            // Clearing response here makes onResult report onError instead of success.
            this.response = null;
            return null;
        }

        if (this.response != null && this.response.getData() != null) {
            // 按子类声明的泛型参数解析data
            Type dataType = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (dataType instanceof Class<?>) {
                if (dataType == String.class) {
                    // For String results the decoded data object is returned with no conversion.
                    return this.response.getData();
                } else if ( dataType == Long.class){
                    // Data's text goes through Long.valueOf, so both 1200 and "1200" give 1200L;
                    // non-numeric text throws NumberFormatException, which is not caught here.
                    return Long.valueOf(this.response.getData().toString());
                } else {
                    try {
                        // Other plain classes: data's text is parsed again as JSON into that
                        // class; a failure clears response so onResult reports an error.
                        return JSON.parseObject(this.response.getData().toString(), (Class) dataType);
                    } catch (Exception e) {
                        this.response = null;
                        TvLog.errorWithThrowable("222 content=" + content, e);
                        return null;
                    }
                }
            } else {
                try {
                    // Parameterized types such as CommonListResult<UserFundRecord> reach fastjson
                    // through GenericTypeReference, which reports the full type.
                    GenericTypeReference returnType = new GenericTypeReference(this, dataType);
                    return JSON.parseObject(response.getData().toString(), returnType);
                } catch (Exception e) {
                    this.response = null;
                    TvLog.errorWithThrowable("111 content=" + content, e);
                    return null;
                }
            }
        } else {
            // With no data, the result is null but response stays set, so onResult can still call
            // onSuccess with null data.
            return null;
        }
    }

    @Override
    public void onStart() {
        if (isAborted()) {
            callback.onStart();
        }
    }

    @Override
    public void onFinish() {
        if (isAborted()) {
            TvLog.debug("=======================================================================");
            callback.onFinish();
        }

        // The client is released on every finish, whether or not the callback was forwarded.
        client.release();
    }
}
