/*
 * Invoice save request carrying an InvoiceDataBase object in its DataBase field.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.invoice.InvoiceDataBase;

class SaveInvoiceInfoRequest extends WSORequest{
	public String token;
	public String nonce;
	public String from;
	public String keyTxt;
	public InvoiceDataBase DataBase;
	@Override
	protected String getParams() {
		return token+nonce ;
	}
}
