/*
 * Result wrapper whose items are SoftVO update descriptions.
 */
package com.syviren.store.webservice.service;

class SoftResult1 extends WSOResponse<SoftVO> {

	private static final long serialVersionUID = 4014656977827225041L;
}
