/*
 * Response type binding the invoice lookup to GetResponse result items.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse;

class GetOneInvoiceInfoResponse extends WSOResponse<GetResponse> {

	private static final long serialVersionUID = 1L;

}
