/*
 * Push-tag request scoped by projectid; getParams joins token then nonce and leaves projectid out.
 */
package com.syviren.store.webservice.service;

class GetPushTagRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String projectid;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
	

}
