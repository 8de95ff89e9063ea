/*
 * Sends a signed request to the "GetPaiCheCarServicePrice" web method with a fixed search text and
 * no caller input. reqData builds the request from the signed-in user's token and a random nonce
 * and calls the service. getResponse then returns the first GetResponse of the stored result. The
 * anonymous parser leaves status mapping to the shared WSOResponseParser.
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

/**
 * 获取派车服务费用
 */
public class WSOGetPaiCheCarServicePrice extends
		WSOBase<GetPaiCheCarServicePriceResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetPaiCheCarServicePriceResponse> parser;

	public WSOGetPaiCheCarServicePrice() {
		method = new WSMethod("http://tempuri.org/",
				"GetPaiCheCarServicePrice");
		parser = new SimpleWebService.IParser<GetPaiCheCarServicePriceResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetPaiCheCarServicePriceResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetPaiCheCarServicePriceResponse> getParser() {
		return parser;
	}

	public void reqData() {
		GetPaiCheCarServicePriceRequest request = new GetPaiCheCarServicePriceRequest();
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.Md5Key = getMd5Key(request.getParams());
		// This constant keyTxt is assigned after the key is computed, so it cannot take part in
		// the key.
		request.keyTxt = "Pandian"; 

		callService(request);
	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		GetPaiCheCarServicePriceResponse result = getResult();
		if (result != null) {

			List<GetResponse> list = result.Result;

			// Gives null when the call stored no result or an empty list, otherwise only the first
			// entry.
			if (list != null && list.size() > 0) {
				gr = list.get(0);
			}
		}
		return gr;
	}
}
