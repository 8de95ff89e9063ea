/*
 * Project list request with the fixed from field.
 */
package com.syviren.store.webservice.service;

class GetProjectsRequest extends WSORequest{
	
	public String token;
	
	public String nonce;
	
	/**
	 * 请固定写：“xiaomaibu”
	 */
	public String from;

	
	@Override
	protected String getParams() {
		return nonce+token;
	}
}
