/*
 * Request keyed by custid; only token and nonce go into getParams.
 */
package com.syviren.store.webservice.service;

class GetRemainInfoRequest extends WSORequest{
	public String token;
	public String nonce;
	public String custid;
	public String from;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
