/*
 * Retrieves one invoice record through the "GetOneInvoiceInfoForAndroid" web method, sending the
 * signed-in user's mobile number as the search text. reqData signs the request with the user's
 * token and a fresh random nonce before calling the service, and getResponse later returns the
 * first GetResponse from the result the base class stores. The parser leaves status mapping to the
 * shared WSOResponseParser.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.GetResponse;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOGetOneInvoiceInfo extends WSOBase<GetOneInvoiceInfoResponse> {
    private WSMethod method;
    private SimpleWebService.IParser<GetOneInvoiceInfoResponse> parser;

    public WSOGetOneInvoiceInfo() {
        method = new WSMethod("http://tempuri.org/",
                "GetOneInvoiceInfoForAndroid");
        parser = new SimpleWebService.IParser<GetOneInvoiceInfoResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetOneInvoiceInfoResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
    }

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetOneInvoiceInfoResponse> getParser() {
		return parser;
	}

	public void reqData() {
		GetOneInvoiceInfoRequest request = new GetOneInvoiceInfoRequest();
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.Md5Key = getMd5Key(request.getParams());
		// keyTxt is assigned after the key is computed, so the mobile number cannot take part in
		// the key.
		request.keyTxt = SystemEnv.getUser().getMobile();

		callService(request);

	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		GetOneInvoiceInfoResponse result = getResult();
		if (result != null) {

			List<GetResponse> list = result.Result;

			// Returns null when no result is stored or the list is null or empty, and drops every
			// entry after the first.
			if (list != null && list.size() > 0) {
				gr = list.get(0);
			}
		}
		return gr;
	}
}
