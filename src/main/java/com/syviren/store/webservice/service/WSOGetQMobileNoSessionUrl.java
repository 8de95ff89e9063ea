/*
 * Asks the "GetQMobileNoSessionUrl" web method for a service address, sending no user token, so
 * this call does not read the signed-in user from SystemEnv. reqData signs and sends the request,
 * and getResponse returns the first GetResponse from the result the base class stores.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * 获取无需会话的服务地址
 */
public class WSOGetQMobileNoSessionUrl extends WSOBase<GetUrlResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetUrlResponse> parser;

	public WSOGetQMobileNoSessionUrl() {
		method = new WSMethod("http://tempuri.org/",
				"GetQMobileNoSessionUrl");
		parser = new SimpleWebService.IParser<GetUrlResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetUrlResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetUrlResponse> getParser() {
		return parser;
	}

	public void reqData() {
		GetUrlRequest request = new GetUrlRequest();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.Md5Key = getMd5Key(request.getParams());
        // testdomain is assigned after getMd5Key has run, so it cannot take part in the key.
        request.testdomain="0";

		callService(request);
	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		GetUrlResponse urlResponse = getResult();
		if (urlResponse != null) {

			List<GetResponse> list = urlResponse.Result;

			// Returns null when nothing is stored or the list is null or empty, and uses only the
			// first entry.
			if (list != null && list.size() > 0) {
				gr = list.get(0);
			}
		}
		return gr;
	}
}
