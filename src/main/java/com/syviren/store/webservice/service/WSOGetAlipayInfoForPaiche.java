/*
 * Requests payment info for an order: reqData signs the current user's token with a fresh nonce
 * and sends orderno, totalfee and a fixed subject. After the call, getResponse returns the first
 * GetResponse of the result, or null.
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

public class WSOGetAlipayInfoForPaiche extends WSOBase<GetAlipayInfoResponse>{
	
	private WSMethod method = new WSMethod("http://tempuri.org/", "GetAlipayInfoForPaiche");
	
	private SimpleWebService.IParser<GetAlipayInfoResponse> parser = new SimpleWebService.IParser<GetAlipayInfoResponse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(GetAlipayInfoResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetAlipayInfoResponse> getParser() {
		return parser;
	}

	public void reqData(String orderno,String totalfee) {
		GetAlipayInfoRequest requestparams = new GetAlipayInfoRequest();
		// Reads the token from the current user held by SystemEnv.
		requestparams.token = SystemEnv.getUser().getToken();
		requestparams.nonce = UUID.randomUUID().toString();
		requestparams.from = "xiaomaibu";
		//每个service都有getParams
		requestparams.Md5Key = getMd5Key(requestparams.getParams());
		// These fields are set after signing, which makes no difference because getParams covers
		// only token and nonce.
		requestparams.orderno = orderno;
		requestparams.totalfee = totalfee;
		requestparams.subject = "盘点";
		callService(requestparams);
	}
	
	/**
	 * Null when there is no result, its list is null or it is empty; items beyond the first are
	 * ignored.
	 */
	public GetResponse getResponse() {
		GetAlipayInfoResponse response = getResult();
		if(response != null) {
			List<GetResponse> rl = response.Result;
			if(rl != null && rl.size()>0) {
				return rl.get(0);
			}
		}
		return null;
	}
	
}
