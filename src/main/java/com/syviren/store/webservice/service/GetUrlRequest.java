/*
 * Token-free request whose getParams joins from then nonce and leaves testdomain out.
 */
package com.syviren.store.webservice.service;

class GetUrlRequest extends WSORequest{
	public String testdomain;
	public String nonce;
	public String from;
	@Override
	protected String getParams() {
		return from+nonce ;
	}
	

}
