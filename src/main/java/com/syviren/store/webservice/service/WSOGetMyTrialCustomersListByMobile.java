/*
 * Fetches trial customer records through the "GetMyTrialCustomersListByMobile" web method,
 * filtered by a status code and searched by the signed-in user's mobile number. reqData builds and
 * signs the request and hands it to callService, and getResponse afterwards returns the first
 * GetResponse from the stored result. The parser leaves status mapping to the shared
 * WSOResponseParser.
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

public class WSOGetMyTrialCustomersListByMobile extends
		WSOBase<GetMyTrialCustomersListResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetMyTrialCustomersListResponse> parser;

	public WSOGetMyTrialCustomersListByMobile() {
		method = new WSMethod("http://tempuri.org/",
				"GetMyTrialCustomersListByMobile");
		parser = new SimpleWebService.IParser<GetMyTrialCustomersListResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetMyTrialCustomersListResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetMyTrialCustomersListResponse> getParser() {
		return parser;
	}

	public void reqData(int cusStatus, String customerMobile) {
		GetMyTrialCustomersListRequest request = new GetMyTrialCustomersListRequest();
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// state and keyTxt are assigned only after getMd5Key has run, so neither of them can take
		// part in the key.
		request.Md5Key = getMd5Key(request.getParams());
		request.state = cusStatus;
		// The search text is read from the user stored in SystemEnv, not from the arguments.
		request.keyTxt = SystemEnv.getUser().getMobile();
		callService(request);
	}

	public GetResponse getResponse() {
		GetResponse response = null;
		GetMyTrialCustomersListResponse tlResponse = getResult();
		if (tlResponse != null) {

			List<GetResponse> list = tlResponse.Result;

			// A missing result or an empty list gives null, and only the first record is returned.
			if (list != null && list.size() > 0) {
				response = list.get(0);
			}
		}
		return response;
	}
}
