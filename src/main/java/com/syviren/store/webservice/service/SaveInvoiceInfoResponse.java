/*
 * Response type for the invoice save, with untyped Object result items.
 */
package com.syviren.store.webservice.service;

class SaveInvoiceInfoResponse extends WSOResponse<Object> {

	private static final long serialVersionUID = 1L;

}
