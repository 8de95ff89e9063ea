/*
 * Request fields sent by WSODeleteEstatePushTag; only token and nonce go into the signed string.
 */
package com.syviren.store.webservice.service;

class DeleteEstatePushTagRequest extends WSORequest{

	public String token;
	
	public String nonce;
	
	/**
	 * 请固定写：“xiaomaibu”
	 */
	public String from;
	
	@Override
	protected String getParams() {
		return token+nonce;
	}
}
