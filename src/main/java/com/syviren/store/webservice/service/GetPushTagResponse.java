/*
 * Response type whose result items are JpushTag entities.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.JpushTag;

class GetPushTagResponse extends WSOResponse<JpushTag> {

	private static final long serialVersionUID = 1L;

}
