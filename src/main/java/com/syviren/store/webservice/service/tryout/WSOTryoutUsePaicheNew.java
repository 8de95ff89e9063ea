/*
 * Submits a trial application through TryoutUsePaicheNew. reqData copies the caller's company
 * name, user name and mobile, and adds custid from SystemEnv.getUserNew(), a fresh UUID nonce and
 * fixed domainname, from and msg values. It signs mobile plus nonce and sends the request with
 * callService from WSOBase. getResponse then returns the TryOutInfo list from the first Result
 * entry.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.TryOutInfo;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * @Description 试用
 */

public class WSOTryoutUsePaicheNew extends WSOBase<TryoutUsePaicheNewResponse> {

    private WSMethod method = new WSMethod("http://tempuri.org/", "TryoutUsePaicheNew");

    private SimpleWebService.IParser<TryoutUsePaicheNewResponse> parser = new SimpleWebService.IParser<TryoutUsePaicheNewResponse>() {
        @Override
        public WSResult.WSResultItem.ItemStatus parse(TryoutUsePaicheNewResponse result) {
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<TryoutUsePaicheNewResponse> getParser() {
        return parser;
    }

    public void reqData(String companyname, String username,String mobile) {
        TryoutUsePaicheNewRequest request = new TryoutUsePaicheNewRequest();
        request.nonce = UUID.randomUUID().toString();
        request.from = "xiaomaibu";
        request.domainname = "inhe8pandian";
        request.companyname = companyname;
        request.username = username;
        request.custid = SystemEnv.getUserNew().getCustid();
        request.mobile = mobile;
        request.msg = "试用申请";
        // All fields are set before this line, but only mobile and nonce change the Md5Key value.
        request.Md5Key = getMd5Key(request.getParams());
        callService(request);
    }

    /**
     * Returns null when there is no result, Result is null or the list is empty; otherwise returns
     * element zero's dt, which may itself be null.
     */
    public List<TryOutInfo> getResponse(){
        TryoutUsePaicheNewResponse result = getResult();
        if (result != null){
            List<TryoutUseResponse> response = result.Result;
            if (response != null && response.size() > 0){
                return response.get(0).getDt();
            }
        }

        return null;

    }
}
