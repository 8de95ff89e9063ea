/*
 * Calls the SendValidCodeForEstate operation for a mobile number and customer id and returns the
 * first LoginUserNew item of the reply. reqData signs the request through that request's own
 * getParams override and passes it to callService. getTokenResult logs the serialized reply under
 * "logininfo" before unwrapping it.
 */
package com.syviren.store.webservice.service;

import android.util.Log;

import com.syviren.store.entity.LoginUserNew;
import com.syviren.store.util.GsonUtil;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOSendValidCodeForEstate extends WSOBase<WSOSendValidCodeForEstate.SendValidCodeResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "SendValidCodeForEstate");

	private SimpleWebService.IParser<SendValidCodeResponse> parser = new SimpleWebService.IParser<SendValidCodeResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(SendValidCodeResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<SendValidCodeResponse> getParser() {
		return this.parser;
	}

	public void reqData(String mobile, String custid) {
		SendValidCodeRequest request = new SendValidCodeRequest();
		request.mobile = mobile;
		request.custid = custid;
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// Always set to 1 by this class, and it is not part of the signed text.
		request.pwdsendmethod = 1;
		// mobile and nonce are already assigned at this point, so the overridden getParams yields
		// mobile followed by nonce.
		request.Md5Key = this.getMd5Key(request.getParams());
		this.callService(request);
	}

	public LoginUserNew getTokenResult() {
		SendValidCodeResponse response = this.getResult();
		Log.d("logininfo", GsonUtil.ser(response));
		if (response != null) {
			List<LoginUserNew> list = response.Result;
			// Returns null when there is no reply, no list or an empty list.
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		}
		return null;
	}

	class SendValidCodeRequest extends WSORequest {

		public String mobile;
		public String custid;
		public String nonce;
		public String from;
		public int pwdsendmethod;

		/**
		 * Supplies the text to sign; custid, from and pwdsendmethod are left out of it.
		 */
		@Override
		protected String getParams() {
			return this.mobile + this.nonce;
		}

	}

	class SendValidCodeResponse extends WSOResponse<LoginUserNew> {

	}
}
