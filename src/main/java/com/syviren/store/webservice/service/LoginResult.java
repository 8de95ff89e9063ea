/*
 * Result wrapper whose items are LoginVO login details.
 */
package com.syviren.store.webservice.service;

class LoginResult extends WSOResponse<LoginVO> {
	
	private static final long serialVersionUID = 4014656977827225041L;
	
}
