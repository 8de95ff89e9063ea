/*
 * Calls the ModifyPwdForEstate operation with a mobile number, a password, a customer id and a
 * staff id. reqData signs the mobile number followed by a fresh nonce and passes the request to
 * callService. This class adds no accessor for the reply, whose Result items are typed as plain
 * Object.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

public class WSOModifyPwdForEstate extends WSOBase<WSOModifyPwdForEstate.ModifyPwdResponse> {
	private WSMethod method = new WSMethod("http://tempuri.org/", "ModifyPwdForEstate");

	private SimpleWebService.IParser<ModifyPwdResponse> parser = new SimpleWebService.IParser<ModifyPwdResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(ModifyPwdResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<ModifyPwdResponse> getParser() {
		return this.parser;
	}

	public void reqData(String mobile, String pwd, String custid, String staffid) {
		LoginNewRequest request = new LoginNewRequest();
		request.mobile = mobile;
		request.pwd = pwd;
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		request.custid = custid;
		request.staffid = staffid;
		// The signed text is mobile then nonce, taken after the nonce is set, the same as in
		// WSOGetUserEmailForEstate.
		request.Md5Key = this.getMd5Key(mobile + request.nonce);
		this.callService(request);
	}

	/**
	 * Only mobile and nonce feed the key; pwd, custid and staffid are sent with the request but
	 * are not part of the signed text.
	 */
	class LoginNewRequest extends WSORequest {
		//手机号
		public String mobile;
		//用户登录密码
		public String pwd;
		//随机码
		public String nonce;
		//渠道标识
		public String from;
		public String custid;
		public String staffid;
	}

	class ModifyPwdResponse extends WSOResponse<Object> {

	}
}
