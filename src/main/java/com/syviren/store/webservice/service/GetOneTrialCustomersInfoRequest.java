/*
 * Request for one trial customer by int id; id is left out of getParams.
 */
package com.syviren.store.webservice.service;

class GetOneTrialCustomersInfoRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public int id;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
