/*
 * Requests remaining information for the signed-in user's customer id through the "GetRemainInfo"
 * web method. reqData signs the request with the user's token and a fresh random nonce, then calls
 * the service. getResponse afterwards returns the first GetResponse from the stored result. The
 * parser leaves status mapping to the shared WSOResponseParser.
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

/**
 * 获取剩余信息
 */
public class WSOGetRemainInfo extends WSOBase<GetRemainInfoResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetRemainInfoResponse> parser;

	public WSOGetRemainInfo() {
		method = new WSMethod("http://tempuri.org/",
				"GetRemainInfo");
		parser = new SimpleWebService.IParser<GetRemainInfoResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetRemainInfoResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetRemainInfoResponse> getParser() {
		return parser;
	}

	public void reqData() {
		GetRemainInfoRequest request = new GetRemainInfoRequest();
		request.token=SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.Md5Key = getMd5Key(request.getParams());
		// custid is set after the key is computed, so it cannot take part in the key.
		request.custid = SystemEnv.getUser().getCustid();

		callService(request);
	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		GetRemainInfoResponse result = getResult();
		if (result != null) {
			
			List<GetResponse> list = result.Result;
			
			// A missing result or an empty list gives null; entries beyond the first are dropped.
			if (list!=null&&list.size()>0) {
				gr = list.get(0);
			}
		}		
		return gr;
	}
}
