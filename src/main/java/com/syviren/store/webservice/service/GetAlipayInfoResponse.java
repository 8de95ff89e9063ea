/*
 * Response for GetAlipayInfoForPaiche whose Result list holds GetResponse items.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse;

class GetAlipayInfoResponse extends WSOResponse<GetResponse> {

	private static final long serialVersionUID = 1L;

}
