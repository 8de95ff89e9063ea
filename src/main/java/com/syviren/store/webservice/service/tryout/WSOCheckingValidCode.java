/*
 * Calls the CheckingValidCode web method. reqData builds a CheckingValidCodeRequest with a fresh
 * UUID nonce and the fixed from value, then stores getMd5Key of its params in Md5Key. It then
 * hands the request to callService, inherited from WSOBase, which gets the operation and status
 * parser through getMethod and getParser. getHttpResult reads getResult afterward and prints and
 * logs the Result list.
 */
package com.syviren.store.webservice.service.tryout;

import android.util.Log;

import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

/**
* @Description 验证验证码
*/

public class WSOCheckingValidCode extends WSOBase<CheckingValidCodeResult> {

    private WSMethod method = new WSMethod("http://tempuri.org/", "CheckingValidCode");

    private SimpleWebService.IParser<CheckingValidCodeResult> parser = new SimpleWebService.IParser<CheckingValidCodeResult>() {
        @Override
        public WSResult.WSResultItem.ItemStatus parse(CheckingValidCodeResult result) {
            // Status comes from the shared WSOResponseParser, the same one every service class
            // here uses.
            return WSOResponseParser.parse(result);
        }
    };

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<CheckingValidCodeResult> getParser() {
        return parser;
    }

    public void reqData(String token,String validatecode) {

        CheckingValidCodeRequest request = new CheckingValidCodeRequest();
        request.token = token;
        // A new UUID for each call makes the getParams string differ even when token and code
        // repeat.
        request.nonce = UUID.randomUUID().toString();
        request.from = "xiaomaibu";
        request.validatecode = validatecode;
        // Md5Key is computed only after token, nonce and validatecode are set, because getParams
        // reads them; a null field would be joined as the text "null".
        request.Md5Key = getMd5Key(request.getParams());
        callService(request);

    }

    public String getHttpResult() {//验证验证码
        CheckingValidCodeResult result = getResult();
        if (result != null) {
            System.out.println(result.Result);
        }
        // This check stops before the toString call, so a failed call or a missing list never
        // reaches Log.i.
        if (result == null || result.Result == null) {
            return null;
        }
        Log.i("统一登录接口", result.Result.toString());
        if (result.Result.size() > 0) {
            CheckingValidCodeVO vo = result.Result.get(0);
            return null;
        }

        return null;
    }

}
