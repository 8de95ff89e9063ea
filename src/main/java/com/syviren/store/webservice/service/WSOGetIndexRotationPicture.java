/*
 * Fetches the home page rotation picture data for a given project and customer through the
 * "GetIndexRotationPicture" web method. reqData fills the nested request, signs it and passes it
 * to callService, and getResponse later picks the first GetResponse from the result the base class
 * stores. The nested request and response types bind the generic WSOBase to this one operation.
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

public class WSOGetIndexRotationPicture extends
		WSOBase<WSOGetIndexRotationPicture.GetIndexImageTableResponse> {
	private WSMethod method;
	private SimpleWebService.IParser<GetIndexImageTableResponse> parser;

	public WSOGetIndexRotationPicture() {
		method = new WSMethod("http://tempuri.org/",
				"GetIndexRotationPicture");
		parser = new SimpleWebService.IParser<GetIndexImageTableResponse>() {

			@Override
			public WSResult.WSResultItem.ItemStatus parse(GetIndexImageTableResponse t) {
				return WSOResponseParser.parse(t);
			}
		};
	}

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<GetIndexImageTableResponse> getParser() {
		return parser;
	}

	public void reqData(String projectid, String custid) {
		GetIndexImageTableRequest request = new GetIndexImageTableRequest();
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		// custid, projectid and from are assigned after this line, which does not change the key
		// because getParams below reads only token and nonce.
		request.Md5Key = getMd5Key(request.getParams());
		request.custid = custid;
		request.projectid = projectid;
		request.from = "xiaomaibu";

		callService(request);
	}

	public GetResponse getResponse() {
		GetResponse gr = null;
		WSOGetIndexRotationPicture.GetIndexImageTableResponse result = getResult();
		if (result != null) {

			List<GetResponse> list = result.Result;

			// Returns null when no result is stored or its list is null or empty, and ignores
			// entries past the first.
			if (list != null && list.size() > 0) {
				gr = list.get(0);
			}
		}
		return gr;
	}

	/**
	 * A non-static inner class, so each request instance holds a reference to the enclosing
	 * service object.
	 */
	class GetIndexImageTableRequest extends WSORequest {
		public String token;
		public String nonce;
		public String custid;
		public String projectid;
		public String from;

		@Override
		protected String getParams() {
			// The string to be signed is plain concatenation with no separator, for example token
			// "abc" and nonce "123" give "abc123".
			return token + nonce;
		}
	}

	/**
	 * 首页轮播图的 WS 返回实体
	 */
	class GetIndexImageTableResponse extends WSOResponse<GetResponse> {

		/**
		 * Pins the version id Java serialization uses for this response type.
		 */
		private static final long serialVersionUID = 1L;

	}
}
