/*
 * Sends a buyyear value to the PaicheCalculateDate operation and returns the first GetResponse2
 * item of the reply. reqData builds a request around the current user's token and a fresh nonce,
 * signs it and passes it to callService. getResponse unwraps the inherited getResult.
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

public class WSOPaicheCalculateDate extends WSOBase<PaicheCalculateDateResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "PaicheCalculateDate");

	private SimpleWebService.IParser<PaicheCalculateDateResponse> parser = new SimpleWebService.IParser<PaicheCalculateDateResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(PaicheCalculateDateResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<PaicheCalculateDateResponse> getParser() {
		return this.parser;
	}

	public void reqData(String buyyear) {
		PaicheCalculateDateRequest request = new PaicheCalculateDateRequest();
		// getUser() must not be null here, because it is dereferenced without a check.
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// The key is taken before buyyear is assigned, so buyyear cannot affect the getParams
		// text.
		request.Md5Key = this.getMd5Key(request.getParams());

		request.buyyear = buyyear;

		this.callService(request);
	}
	public GetResponse2 getResponse(){
		PaicheCalculateDateResponse response = this.getResult();
		// Returns null when there is no reply, no list or an empty list; only index 0 is read.
		if (response != null) {
			List<GetResponse2> list = response.Result;
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}
		return null;
	}

}
