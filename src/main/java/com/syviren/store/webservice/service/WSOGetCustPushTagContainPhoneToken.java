/*
 * Requests a customer push tag from the "GetPushTagContainPhoneToken1" web method, sending this
 * device's token, the signed-in user's token and the current project id. The constructor builds
 * the method descriptor and a parser that hands each response to the shared WSOResponseParser, and
 * the base class reads both back through getMethod and getParser. Call reqData first;
 * getCustPushTag then reads the first tag from whatever result the base class holds.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.App;
import com.syviren.store.SystemEnv;
import com.syviren.store.entity.JpushTag;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOGetCustPushTagContainPhoneToken extends
		WSOBase<GetUmCustPushTagResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetUmCustPushTagResponse> parser;

	public WSOGetCustPushTagContainPhoneToken() {
		method = new WSMethod("http://tempuri.org/",
				"GetPushTagContainPhoneToken1");
		parser = new SimpleWebService.IParser<GetUmCustPushTagResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetUmCustPushTagResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetUmCustPushTagResponse> getParser() {
		return parser;
	}

	public void reqData() {
		GetUmPushTagRequest request = new GetUmPushTagRequest();
		request.phonetoken = App.deviceToken;
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.projectid = SystemEnv.getPrj().getProjectid();
		// The key is computed after every field above is filled, so getParams can read any of
		// them; nothing else is added to the request afterwards.
		request.Md5Key = getMd5Key(request.getParams());

		callService(request);
	}

	public String getCustPushTag() {
		String custPushTag = null;
		GetUmCustPushTagResponse result = getResult();
		if (result != null) {
			List<JpushTag> tagList = result.Result;
			// A missing result, a null list or an empty list all give null, and only the first
			// entry's tag is returned even when more come back.
			if (tagList != null && tagList.size() > 0) {
				custPushTag = tagList.get(0).getPush_tag();
			}
		}
		return custPushTag;
	}
}
