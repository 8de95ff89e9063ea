/*
 * Requests a verification code for a mobile number through SendValidCodeForEstateNew. reqData
 * fixes pwdsendmethod to "1", takes custid from SystemEnv.getUserNew(), adds a fresh UUID nonce
 * and signs mobile plus nonce with getMd5Key. It then sends the request with callService from
 * WSOBase. getHttpResult later pulls the token from the first returned VO.
 */
package com.syviren.store.webservice.service.tryout;

import android.util.Log;

import com.syviren.store.SystemEnv;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

/**
 * @Description 发送验证码
 */

public class WSOSendValidCodeForEstateNew extends WSOBase<SendValidCodeForEstateNewResult> {

    private WSMethod method = new WSMethod("http://tempuri.org/", "SendValidCodeForEstateNew");

    private SimpleWebService.IParser<SendValidCodeForEstateNewResult> parser = new SimpleWebService.IParser<SendValidCodeForEstateNewResult>() {
        @Override
        public WSResult.WSResultItem.ItemStatus parse(SendValidCodeForEstateNewResult result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<SendValidCodeForEstateNewResult> getParser() {
        return parser;
    }

    public void reqData(String mobile) {//发送验证码

        SendValidCodeForEstateNewRequest request = new SendValidCodeForEstateNewRequest();
        request.mobile = mobile;
        request.pwdsendmethod = "1";
        request.nonce = UUID.randomUUID().toString();
        request.from = "xiaomaibu";
        // custid is read from the current user at call time rather than taken as a parameter.
        request.custid = SystemEnv.getUserNew().getCustid();
        request.msg = "试用申请";
        // Only mobile and nonce go into Md5Key, so the custid and msg set above are sent outside
        // the getMd5Key input.
        request.Md5Key = getMd5Key(request.getParams());
        callService(request);

    }

    public String getHttpResult() {//发送验证码
        SendValidCodeForEstateNewResult result = getResult();
        if (result != null) {
            System.out.println(result.Result);
        }
        // Returning early here keeps Log.i and get(0) from running on a missing list.
        if (result == null || result.Result == null) {
            return null;
        }
        Log.i("统一登录接口", result.Result.toString());
        // An empty list falls through to null; otherwise the first entry's token is returned.
        if (result.Result.size() > 0) {
            return result.Result.get(0).getToken();
        }

        return null;
    }

}
