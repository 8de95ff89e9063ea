/*
 * Order request with the same fields as GetAlipayInfoRequest.
 */
package com.syviren.store.webservice.service;

class GetUnifiedOrderRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String orderno;
	/**
	 * 商品标题
	 */
	public String subject;
	public String totalfee;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
