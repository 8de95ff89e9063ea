/*
 * Calls the SendPushToTrial web method with a token the caller supplies. reqData fills a fresh
 * UUID nonce and the fixed from value, then stores getMd5Key of token plus nonce in Md5Key before
 * callService. The class offers no reader for the response body; only the parser's status is
 * derived from it.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

/**
 * @Description 提醒INhe人员注意
 */

public class WSOSendPushToTrial extends WSOBase<SendPushToTrialResult> {

    private WSMethod method = new WSMethod("http://tempuri.org/", "SendPushToTrial");

    private SimpleWebService.IParser<SendPushToTrialResult> parser = new SimpleWebService.IParser<SendPushToTrialResult>() {
        @Override
        public WSResult.WSResultItem.ItemStatus parse(SendPushToTrialResult result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<SendPushToTrialResult> getParser() {
        return parser;
    }

    public void reqData(String token) {

        SendPushToTrialRequest request = new SendPushToTrialRequest();
        request.nonce = UUID.randomUUID().toString();
        // The token is set before Md5Key is computed, since getParams starts with it.
        request.token = token;
        request.from = "xiaomaibu";
        request.Md5Key = getMd5Key(request.getParams());
        callService(request);

    }

}
