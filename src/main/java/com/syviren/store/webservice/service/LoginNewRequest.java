/*
 * Credentials filled by WSOGetAllLogin.
 */
package com.syviren.store.webservice.service;

class LoginNewRequest extends WSORequest{

	public String mobile;
	public String pwd;
	public String domain;
	public String nonce;
	public String from;
	@Override
	protected String getParams() {
		return mobile+domain+nonce;
	}
	
	
}
