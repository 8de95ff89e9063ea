/*
 * Logs in with mobile, password and domain through the AllLogin method, then getTokenResult stores
 * the returned URLs and custid and hands back the session token. reqData signs mobile, domain and
 * nonce, and pwd travels as a request field outside that signed string.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.LoginUserNew;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOGetAllLogin extends WSOBase<LoginNewResult> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "AllLogin");

	private SimpleWebService.IParser<LoginNewResult> parser = new SimpleWebService.IParser<LoginNewResult>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(LoginNewResult t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return method;
	}

	@Override
	protected SimpleWebService.IParser<LoginNewResult> getParser() {
		return parser;
	}

	public void reqData(String mobile, String pwd, String domain) {
		LoginNewRequest requestparams = new LoginNewRequest();
		requestparams.mobile = mobile;
		requestparams.pwd = pwd;
		requestparams.nonce = UUID.randomUUID().toString();
		requestparams.from = "xiaomaibu";
		requestparams.domain = domain;
		// 每个service都有getParams
		requestparams.Md5Key = getMd5Key(requestparams.getParams());
		callService(requestparams);
	}

	/**
	 * Saves state on every call that finds items, so repeated calls rewrite the stored user and
	 * group URL; returns null when there is no result or no items.
	 */
	public String getTokenResult() {
		LoginNewResult loginResult = getResult();
		if (loginResult != null) {
			List<LoginNewVO> voL = loginResult.Result;
			if (voL != null && voL.size() > 0) {
				LoginNewVO vo = voL.get(0);
				// Reuses the stored user when there is one, so its other fields survive; a new
				// LoginUserNew is created otherwise.
				LoginUserNew luser = SystemEnv.getUserNew();
				if (luser == null) {
					luser = new LoginUserNew();
				}
				luser.setWebservieurl(vo.webservieurl);
				luser.setQmobileurl(vo.qmobileurl);
				luser.setApp2pcpushUrl(vo.app2pcpushUrl);
				luser.setCustid(vo.custid);
				SystemEnv.saveJiTuan(vo.groupurl);
				SystemEnv.saveUserNew(luser);
				return vo.token;
			}
			return null;
		} else {
			return null;
		}
	}

}
