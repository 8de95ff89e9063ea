/*
 * Logs in through the LoginNewNew operation and stores the account profile that comes back.
 * reqData rejects empty credentials, takes the customer id and token from whatever SystemEnv
 * already holds, then signs and sends the request. getTokenResult copies the first LoginVO into
 * the LoginUser, saves it and the domain through SystemEnv, and returns the token.
 */
package com.syviren.store.webservice.service;

import android.text.TextUtils;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.LoginUser;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

public class WSOLogin extends WSOBase<LoginResult> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "LoginNewNew");

	private SimpleWebService.IParser<LoginResult> parser = new SimpleWebService.IParser<LoginResult>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(LoginResult t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<LoginResult> getParser() {
		return this.parser;
	}

	public void reqData(String mobile, String pwd

	) {

		// If the mobile number or the password is empty, a toast is shown and the method returns
		// without calling the service.
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd)) {
			UIUtil.doToast("登录连接超时，请重新登录");
			return;
		}

		LoginRequest request = new LoginRequest();
		request.mobile = mobile;
		request.pwd = pwd;
		// Falls back to custid "0" when there is no LoginUserNew or its custid is empty.
		if (SystemEnv.getUserNew() == null||SystemEnv.getUserNew().getCustid().isEmpty()) {
			request.custid = "0";
		}else {
			request.custid = SystemEnv.getUserNew().getCustid();
		}
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// Unlike the other requests here, getUser() is null-checked, and a missing user sends an
		// empty token.
		request.token = SystemEnv.getUser() == null ? "" : SystemEnv.getUser().getToken();
		request.Md5Key = this.getMd5Key(request.getParams());

		this.callService(request);
	}

	public String getTokenResult() {
		LoginResult result = this.getResult();
		if (result != null) {
			List<LoginVO> list = result.Result;
			if (list != null && list.size() > 0) {
				LoginVO vo = list.get(0);
				// The existing user object is reused, so any field not set below keeps its earlier
				// value; a new LoginUser is created only when none exists.
				LoginUser user = SystemEnv.getUser();
				if (user == null) {
					user = new LoginUser();
				}
				user.setToken(vo.token);
				user.setStaff_name(vo.staff_name);
				user.setStaff_id(vo.staff_id);
				user.setAppid(vo.appid);
				user.setModules(vo.modules);
				user.setMobile(vo.mobile);
				user.setPwd(vo.pwd);
				user.setRE(true);
				user.setRemaind_days(vo.remaind_days);
				user.setOrgan_name(vo.organ_name);
				user.setOrgan_id(vo.organ_id);
				user.setSystem_type(vo.system_type);
				user.setDomain(vo.domain);
				user.setCustid(vo.custid);
				user.setYingjiVideo(vo.yingjiVideo);
				user.setValidateDays(vo.ValidateDays);
				user.setValidateDate(vo.ValidateDate);
				user.setPayTypes(vo.PayTypes);
				user.setFromtryout(vo.FromTryout);

				// Nothing is saved unless at least one LoginVO came back; otherwise the method
				// returns null.
				SystemEnv.saveDomain(vo.domain);
				SystemEnv.saveUser(user);
				return vo.token;
			}
		}
		return null;
	}

}
