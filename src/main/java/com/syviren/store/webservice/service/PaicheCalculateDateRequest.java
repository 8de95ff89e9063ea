/*
 * Request carrying buyyear only; getParams still returns just token followed by nonce.
 */
package com.syviren.store.webservice.service;

class PaicheCalculateDateRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String buyyear;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
