/*
 * Loads the details of a single trial customer, chosen by numeric id, through the
 * "GetOneTrialCustomersInfo" web method. reqData signs the request with the user's token and a
 * fresh random nonce, then calls the service, and getResponse reads the first GetResponse from the
 * result the base class stores. The parser leaves status mapping to the shared WSOResponseParser.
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

public class WSOGetOneTrialCustomersInfo extends
		WSOBase<GetOneTrialCustomersInfoResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetOneTrialCustomersInfoResponse> parser;
	
	public WSOGetOneTrialCustomersInfo(){
		method = new WSMethod("http://tempuri.org/",
		"GetOneTrialCustomersInfo");
		parser = new SimpleWebService.IParser<GetOneTrialCustomersInfoResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetOneTrialCustomersInfoResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetOneTrialCustomersInfoResponse> getParser() {
		return parser;
	}

	public void reqData(int tempCusId) {
		GetOneTrialCustomersInfoRequest request = new GetOneTrialCustomersInfoRequest();
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.Md5Key = getMd5Key(request.getParams());
		// The customer id is set after getMd5Key has run, so it cannot affect the key.
		request.id = tempCusId;

		callService(request);

	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		GetOneTrialCustomersInfoResponse result = getResult();
		if (result != null) {

			List<GetResponse> list = result.Result;

			// A missing result, a null list or an empty list all give null, and only the first
			// entry is used.
			if (list != null && list.size() > 0) {
				gr = list.get(0);
			}
		}
		return gr;
	}
}
