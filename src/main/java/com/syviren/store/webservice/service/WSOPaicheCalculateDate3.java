/*
 * Sends buyyear and enddate to the PaicheCalculateDate3 operation and returns the first
 * GetResponse2 item of the reply. reqData builds a request around the current user's token and a
 * fresh nonce, signs it and passes it to callService. getResponse unwraps the inherited getResult.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.GetResponse2;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOPaicheCalculateDate3 extends WSOBase<PaicheCalculate3DateResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "PaicheCalculateDate3");

	private SimpleWebService.IParser<PaicheCalculate3DateResponse> parser = new SimpleWebService.IParser<PaicheCalculate3DateResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(PaicheCalculate3DateResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<PaicheCalculate3DateResponse> getParser() {
		return this.parser;
	}

	public void reqData(String buyyear,String enddate) {
		PaicheCalculate3DateRequest request = new PaicheCalculate3DateRequest();
		// Needs a logged-in user, because getUser() is dereferenced here without a null check.
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// Signing happens before buyyear and enddate are set, so neither value can enter
		// getParams.
		request.Md5Key = this.getMd5Key(request.getParams());

		request.buyyear = buyyear;
		request.enddate = enddate;

		this.callService(request);
	}
	public GetResponse2 getResponse(){
		PaicheCalculate3DateResponse response = this.getResult();
		// Returns null when there is no reply, no list or an empty list; any further items are
		// ignored.
		if (response != null) {
			List<GetResponse2> list = response.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}
		return null;
	}

}
