/*
 * Password change request; oldpwd, newpwd and sid are sent, but getParams returns only token then
 * nonce.
 */
package com.syviren.store.webservice.service;

class UpdateUserPasswordRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String oldpwd;
	public String newpwd;
	public String sid;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
