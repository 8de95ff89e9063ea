/*
 * Version check request with the current version and an int phoneType; getParams uses only token
 * and nonce.
 */
package com.syviren.store.webservice.service;

class SoftRequest1 extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String version;//当前着版本号
	public int phoneType;

	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
