/*
 * Checked exception for SOAP faults and XML parse failures; WebServiceProxy records it as a
 * SERVERERROR item.
 */
package com.syviren.store.webservice;

public class WebServiceException extends Exception {

	private static final long serialVersionUID = -6227036090630119173L;

	public WebServiceException() {
		super("web service call error");
	}

	public WebServiceException(String detailMessage) {
		super(detailMessage);
	}

	public WebServiceException(Exception e) {
		super("web service call error", e);
	}

}
