/*
 * Response type with JpushTag result items, the same shape as GetPushTagResponse.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.JpushTag;

class GetUmCustPushTagResponse extends WSOResponse<JpushTag> {

	private static final long serialVersionUID = 1L;

}
