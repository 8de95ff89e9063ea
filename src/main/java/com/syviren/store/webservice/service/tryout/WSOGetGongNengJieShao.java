/*
 * Calls the GetGongNengJieShao web method without any user token. reqData sets a fresh UUID nonce
 * and the fixed from value, signs from plus nonce with getMd5Key and sends the request through
 * callService from WSOBase. getResponse then pulls the first GetNodeResponse out of getResult, or
 * null.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.entity.GetNodeResponse;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * @Description 获取我买部功能介绍接口
 */

public class WSOGetGongNengJieShao extends WSOBase<GetGongNengJieShaoResponse> {

    private WSMethod method = new WSMethod("http://tempuri.org/", "GetGongNengJieShao");

    private SimpleWebService.IParser<GetGongNengJieShaoResponse> parser = new SimpleWebService.IParser<GetGongNengJieShaoResponse>() {
        @Override
        public WSResult.WSResultItem.ItemStatus parse(GetGongNengJieShaoResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<GetGongNengJieShaoResponse> getParser() {
        return parser;
    }

    public void reqData() {

        GetGongNengJieShaoRequest request = new GetGongNengJieShaoRequest();
        request.nonce = UUID.randomUUID().toString();
        request.from = "xiaomaibu";
        // Both from and nonce must be set before this line, since getParams joins them: the fixed
        // from text followed directly by the UUID.
        request.Md5Key = getMd5Key(request.getParams());
        callService(request);

    }

    /**
     * A null result, a null list and an empty list all give null; otherwise element zero is
     * returned.
     */
    public GetNodeResponse getResponse(){
        GetGongNengJieShaoResponse result = getResult();
        if (result != null){
            List<GetNodeResponse> response = result.Result;
            if (response != null && response.size() > 0){
                return response.get(0);
            }
        }

        return null;

    }
}
