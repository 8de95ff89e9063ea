/*
 * Response type with GetResponse2 items, the same as PaicheCalculate3DateResponse.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse2;

class PaicheCalculateDateResponse extends WSOResponse<GetResponse2> {

	private static final long serialVersionUID = 1L;

}
