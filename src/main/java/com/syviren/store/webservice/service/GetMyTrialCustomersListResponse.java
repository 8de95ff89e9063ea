/*
 * Response whose Result list carries GetResponse items for the trial-customer list call.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse;

class GetMyTrialCustomersListResponse extends WSOResponse<GetResponse> {

	private static final long serialVersionUID = 1L;

}
