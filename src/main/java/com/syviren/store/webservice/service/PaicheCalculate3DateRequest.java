/*
 * Request carrying buyyear and enddate as strings, neither of which enters getParams.
 */
package com.syviren.store.webservice.service;

class PaicheCalculate3DateRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String buyyear;
	public String enddate;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
