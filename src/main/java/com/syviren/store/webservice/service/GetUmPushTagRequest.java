/*
 * Push-tag request carrying projectid and phonetoken.
 */
package com.syviren.store.webservice.service;

class GetUmPushTagRequest extends WSORequest{
	
	public String token;
	
	public String nonce;
	
	/**
	 * 请固定写：“xiaomaibu”
	 */
	public String from;

	public String projectid;
	
	public String phonetoken;
	
	@Override
	protected String getParams() {
		return nonce+token;
	}
}
