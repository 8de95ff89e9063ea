/*
 * Asks the GetUserEmailForEstate operation about a mobile number and customer id and returns the
 * first GetResponse item of the reply. reqData signs the request with the mobile number followed
 * by a fresh nonce and sends it through callService. getResponse logs the serialized reply under
 * the "logininfo" tag before unwrapping it.
 */
package com.syviren.store.webservice.service;

import android.util.Log;

import com.syviren.store.entity.GetResponse;
import com.syviren.store.util.GsonUtil;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

public class WSOGetUserEmailForEstate extends WSOBase<WSOGetUserEmailForEstate.GetUserEmailResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "GetUserEmailForEstate");

	private SimpleWebService.IParser<GetUserEmailResponse> parser = new SimpleWebService.IParser<GetUserEmailResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(GetUserEmailResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<GetUserEmailResponse> getParser() {
		return this.parser;
	}

	public void reqData(String mobile, String custid) {
		UserEmailRequest request = new UserEmailRequest();
		request.mobile = mobile;
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.custid = custid;
		// The signed text is mobile followed by nonce, so mobile "m" with nonce "n" gives
		// getMd5Key("mn"). The key is taken after the nonce is assigned, so the nonce that is sent
		// matches the one that was signed.
		request.Md5Key = this.getMd5Key(mobile + request.nonce);
		this.callService(request);
	}

	public GetResponse getResponse() {
		GetUserEmailResponse response = this.getResult();
		Log.d("logininfo", GsonUtil.ser(response));
		// Only response is null-checked here. Result starts out as an empty list in WSOResponse,
		// and an empty list yields null.
		if (response != null && response.Result.size() > 0) {
			return response.Result.get(0);
		}
		return null;
	}

	class UserEmailRequest extends WSORequest {

		public String mobile;
		public String nonce;
		public String from;
		public String custid;

	}

	class GetUserEmailResponse extends WSOResponse<GetResponse> {

	}
}
