/*
 * Request for the trial-customer list; state and keyTxt stay outside the token-plus-nonce string
 * that getParams returns.
 */
package com.syviren.store.webservice.service;

class GetMyTrialCustomersListRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public int state;
	public String keyTxt;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
