/*
 * Price query request; getParams returns token followed by nonce and ignores keyTxt.
 */
package com.syviren.store.webservice.service;

class GetPaiCheCarServicePriceRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String keyTxt;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
