/*
 * Sends an order number and total fee to the GetUnifiedOrderForPaiche operation and hands back the
 * first GetResponse item of the reply. reqData fills a request with the token of the current
 * LoginUser from SystemEnv, a random nonce and a fixed channel value, signs it and passes it to
 * callService. getResponse then unwraps the inherited getResult.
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

public class WSOGetUnifiedOrderForPaiche extends WSOBase<GetUnifiedOrderResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "GetUnifiedOrderForPaiche");

	private SimpleWebService.IParser<GetUnifiedOrderResponse> parser = new SimpleWebService.IParser<GetUnifiedOrderResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(GetUnifiedOrderResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<GetUnifiedOrderResponse> getParser() {
		return this.parser;
	}

	public void reqData(String orderno, String totalfee) {
		GetUnifiedOrderRequest request = new GetUnifiedOrderRequest();
		// Needs a logged-in user, because getUser() is dereferenced here without a null check.
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// The key is computed before orderno, totalfee and subject are assigned, so none of those
		// three values can enter the getParams text that is signed.
		request.Md5Key = this.getMd5Key(request.getParams());

		request.orderno = orderno;
		request.totalfee = totalfee;
		request.subject = "盘点";

		this.callService(request);
	}
	public GetResponse getResponse(){
		GetUnifiedOrderResponse response = this.getResult();
		// Returns null when there is no reply, no list or an empty list, and any items after the
		// first are ignored.
		if (response != null) {
			List<GetResponse> list = response.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}
		return null;
	}

}
