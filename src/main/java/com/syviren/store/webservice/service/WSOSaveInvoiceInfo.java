/*
 * Submits an InvoiceDataBase and a keyTxt value to the SaveInvoiceInfo operation. reqData builds a
 * request around the current user's token and a fresh nonce, signs it, attaches the invoice data
 * and keyTxt, and passes it to callService. This class defines no accessor for the reply.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.invoice.InvoiceDataBase;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.UUID;

public class WSOSaveInvoiceInfo extends WSOBase<SaveInvoiceInfoResponse> {

	private WSMethod method = new WSMethod("http://tempuri.org/", "SaveInvoiceInfo");

	private SimpleWebService.IParser<SaveInvoiceInfoResponse> parser = new SimpleWebService.IParser<SaveInvoiceInfoResponse>() {

		@Override
		public WSResult.WSResultItem.ItemStatus parse(SaveInvoiceInfoResponse t) {
			return WSOResponseParser.parse(t);
		}
	};

	@Override
	protected WSMethod getMethod() {
		return this.method;
	}

	@Override
	protected SimpleWebService.IParser<SaveInvoiceInfoResponse> getParser() {
		return this.parser;
	}

	public void reqData(InvoiceDataBase base, String keyTxt) {
		SaveInvoiceInfoRequest request = new SaveInvoiceInfoRequest();
		// getUser() must not be null here, because it is dereferenced without a check.
		request.token = SystemEnv.getUser().getToken();
		request.nonce = UUID.randomUUID().toString();
		request.from = "xiaomaibu";
		// Signing happens before keyTxt and DataBase are attached, so neither can enter the
		// getParams text.
		request.Md5Key = this.getMd5Key(request.getParams());

		request.keyTxt = keyTxt;
		request.DataBase = base;
		this.callService(request);
	}

}
