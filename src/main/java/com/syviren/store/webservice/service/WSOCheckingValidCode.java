/*
 * Calls the CheckingValidCode web method: reqData builds a request with a fresh nonce and the
 * fixed from value, signs it, and passes it to callService, and the parser hands each reply to
 * WSOResponseParser. The request and response types are inner classes here.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

public class WSOCheckingValidCode extends WSOBase<WSOCheckingValidCode.CheckingValidCodeResPonse> {
	
	private WSMethod method = new WSMethod("http://tempuri.org/", "CheckingValidCode");
	
	private SimpleWebService.IParser<CheckingValidCodeResPonse> parser = new SimpleWebService.IParser<CheckingValidCodeResPonse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(CheckingValidCodeResPonse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<CheckingValidCodeResPonse> getParser() {
		return parser;
	}

	/**
	 * Has no getParams override, so reqData builds the signed string itself.
	 */
	class CheckingValidCodeRequest extends WSORequest {

		public String token;

		public String nonce;

		/**
		 * 请固定写：“xiaomaibu”
		 */
		public String from;
	}
	
	public void reqData(String token,String pwd) {
		CheckingValidCodeRequest requestparams = new CheckingValidCodeRequest();
		requestparams.token = token;
		// A random UUID gives each call its own nonce.
		requestparams.nonce = UUID.randomUUID().toString();
		requestparams.from = "xiaomaibu";
		
		// 签名包含额外传入的参数
		requestparams.Md5Key = getMd5Key(requestparams.token+requestparams.nonce+pwd);
		
		callService(requestparams);
	}
	
	
	class CheckingValidCodeResPonse extends WSOResponse<Object> {
	}
	
}
