/*
 * Response type with GetResponse items for the URL request.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.GetResponse;

class GetUrlResponse extends WSOResponse<GetResponse> {

	private static final long serialVersionUID = 4014656977827225041L;
}
