/*
 * Result wrapper whose first LoginNewVO item WSOGetAllLogin reads.
 */
package com.syviren.store.webservice.service;

class LoginNewResult extends WSOResponse<LoginNewVO> {

	private static final long serialVersionUID = 4014656977827225041L;
}
