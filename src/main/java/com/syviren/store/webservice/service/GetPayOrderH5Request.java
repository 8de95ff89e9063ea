/*
 * Payment-order request carrying dates, amounts, customer and organisation fields.
 */
package com.syviren.store.webservice.service;

class GetPayOrderH5Request extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String dateStr;
	public String payCarSumPrice;
	public String keyTxt;
	public String startDate;
	public String endDate;
	public String custid;
	public int payType;
	public int payYears;
	public int payMonthes;
	public int recordType;
	public String name;
	public String organName;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
