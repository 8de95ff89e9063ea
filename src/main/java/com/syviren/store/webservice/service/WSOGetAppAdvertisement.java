/*
 * Fetches app advertisement data: reqData signs the current user's token with a fresh nonce and
 * calls the GetAppAdvertisement method, and getResponse then yields the first GetResponse item or
 * null. Its request and response types are inner classes.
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

public class WSOGetAppAdvertisement extends WSOBase<WSOGetAppAdvertisement.GetAppAdvertisementResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "GetAppAdvertisement");

	private SimpleWebService.IParser<GetAppAdvertisementResponse> parser = new SimpleWebService.IParser<GetAppAdvertisementResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(GetAppAdvertisementResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetAppAdvertisementResponse> getParser() {
		return parser;
	}

	public void reqData() {
		GetAppAdvertisementRequest requestparams = new GetAppAdvertisementRequest();
		requestparams.token =SystemEnv.getUser().getToken();
		requestparams.nonce = UUID.randomUUID().toString();
		// 每个service都有getParams
		requestparams.Md5Key = getMd5Key(requestparams.getParams());
		// Setting from after the Md5Key makes no difference, because getParams uses only token and
		// nonce.
		requestparams.from="xiaomaibu";
		callService(requestparams);
	}

	/**
	 * Returns null for a missing result, a null list or an empty list; only the first item is
	 * read.
	 */
	public GetResponse getResponse() {
		GetAppAdvertisementResponse response = getResult();
		if (response != null) {
			List<GetResponse> rl = response.Result;
			if (rl != null && rl.size() > 0) {
				return rl.get(0);
			}
		}
		return null;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing WSOGetAppAdvertisement.
	 */
	class GetAppAdvertisementRequest extends WSORequest {
		public String token;
		public String nonce;
		public String from;

		@Override
		protected String getParams() {
			return token + nonce;
		}
	}

	class GetAppAdvertisementResponse extends WSOResponse<GetResponse> {
		private static final long serialVersionUID = 1L;

	}
}
