/*
 * Sends an old and a new password to the UpdateUserPassword operation. reqData builds a request
 * around the current user's token and a fresh nonce, signs it, adds both passwords and passes it
 * to callService. No accessor for the reply is defined here.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

public class WSOUpdateUserPassword extends WSOBase<UpdateUserPasswordResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "UpdateUserPassword");

	private SimpleWebService.IParser<UpdateUserPasswordResponse> parser = new SimpleWebService.IParser<UpdateUserPasswordResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(UpdateUserPasswordResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<UpdateUserPasswordResponse> getParser() {
		return this.parser;
	}

	public void reqData(String oldpwd, String newpwd) {
		UpdateUserPasswordRequest request = new UpdateUserPasswordRequest();
		// Needs a logged-in user, because getUser() is dereferenced here without a null check.
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// The key is computed before oldpwd and newpwd are assigned, so neither password can enter
		// getParams.
		request.Md5Key = this.getMd5Key(request.getParams());

		request.oldpwd = oldpwd;
		request.newpwd = newpwd;

		this.callService(request);
	}
}
