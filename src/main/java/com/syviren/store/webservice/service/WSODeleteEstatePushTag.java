/*
 * Calls the DeleteEstatePushTag web method for a given token: reqData fills a
 * DeleteEstatePushTagRequest, signs the token-then-nonce string from getParams, and passes it to
 * callService. Replies go through WSOResponseParser.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

public class WSODeleteEstatePushTag extends WSOBase<DeleteEstatePushTagResPonse> {
	
	private WSMethod method = new WSMethod("http://tempuri.org/", "DeleteEstatePushTag");
	private SimpleWebService.IParser<DeleteEstatePushTagResPonse> parser = new SimpleWebService.IParser<DeleteEstatePushTagResPonse>() {
		
		@Override
		public WSResult.WSResultItem.ItemStatus parse(DeleteEstatePushTagResPonse t) {
			return WSOResponseParser.parse(t);
		}
	};
	
	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<DeleteEstatePushTagResPonse> getParser() {
		return parser;
	}

	
	public void reqData(String token) {
		DeleteEstatePushTagRequest requestparams = new DeleteEstatePushTagRequest();
		requestparams.token = token;
		// A fresh UUID nonce is made for each call.
		requestparams.nonce = UUID.randomUUID().toString();
		requestparams.from = "xiaomaibu";
		
		// Token and nonce must already be set, because getParams reads them at this point.
		requestparams.Md5Key = getMd5Key(requestparams.getParams());
		
		callService(requestparams);
	}
	
}
