/*
 * Calls the GetAppAdvertisementNew web method. reqData takes the token from SystemEnv.getUser()
 * and adds a fresh UUID nonce and the fixed from value. It signs token plus nonce through
 * getMd5Key and sends the request with callService from WSOBase. getResponse then unwraps the
 * first GetNodeResponse from getResult.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.GetNodeResponse;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * @Description 获取我买部APP广告页
 */

public class WSOGetAppAdvertisementNew extends WSOBase<GetAppAdvertisementNewResult> {

    private WSMethod method = new WSMethod("http://tempuri.org/", "GetAppAdvertisementNew");

    private SimpleWebService.IParser<GetAppAdvertisementNewResult> parser = new SimpleWebService.IParser<GetAppAdvertisementNewResult>() {
        @Override
        public WSResult.WSResultItem.ItemStatus parse(GetAppAdvertisementNewResult result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<GetAppAdvertisementNewResult> getParser() {
        return parser;
    }

    public void reqData(int displayway) {

        GetAppAdvertisementNewRequest request = new GetAppAdvertisementNewRequest();
        // Uses SystemEnv.getUser(), while the trial classes read custid from getUserNew().
        request.token = SystemEnv.getUser().getToken();
        request.nonce = UUID.randomUUID().toString();
        request.from = "xiaomaibu";
        request.Md5Key = getMd5Key(request.getParams());
        // Setting displayway after Md5Key is harmless because getParams ignores it.
        request.displayway = displayway;
        callService(request);

    }

    /**
     * Returns the first entry, or null when there is no result, Result is null or the list is
     * empty.
     */
    public GetNodeResponse getResponse(){
        GetAppAdvertisementNewResult result = getResult();
        if (result != null){
            List<GetNodeResponse> response = result.Result;
            if (response != null && response.size() > 0){
                return response.get(0);
            }
        }

        return null;

    }

}
