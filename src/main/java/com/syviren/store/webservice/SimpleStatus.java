/*
 * Overall outcome of a call, as SimpleWebService.getStatus reports it to callers.
 */
package com.syviren.store.webservice;

public enum SimpleStatus {
	SUCCESS,LOCALERROR,IOERROR,SERVERERROR,CANCEL;
}
