/*
 * Response type whose result items are GetResponse2, not GetResponse.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse2;

class PaicheCalculate3DateResponse extends WSOResponse<GetResponse2> {

	private static final long serialVersionUID = 1L;

}
