/*
 * Older login request whose getParams signs mobile then nonce.
 */
package com.syviren.store.webservice.service;

class LoginRequest extends WSORequest{
	public String mobile;
	public String pwd;
	public String nonce;
	public String from;
	public String token;
	public String custid;
	@Override
	protected String getParams() {
		return mobile+nonce;
	}
	
	@Override
	public String toString() {
		return "LoginRequest [mobile=" + mobile + ", pwd=******, nonce="
				+ nonce + ", from=" + from + ", custid=" + custid + "]";
	}
	
	
}
