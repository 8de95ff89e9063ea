/*
 * Describes one SOAP call: a ksoap2 SoapObject named by namespace and method holds the parameters,
 * and hostUrl is the endpoint.
 */
package com.syviren.store.webservice;

import org.ksoap2.serialization.SoapObject;

public class WSMethod {
	private SoapObject so = null;
	private String hostUrl = null;

	public WSMethod(String nameSpace, String methodName) {
		so = new SoapObject(nameSpace, methodName);
	}

	public void addParameter(String argumentName, Object value) {
		so.addProperty(argumentName, value);

	}

	public void clearParameter() {
		// Rebuilds an empty request with the same names, so earlier parameters are not sent again.
		so = new SoapObject(so.getNamespace(), so.getName());
	}

	public Object getParameter(String argumentName) {
		return so.getProperty(argumentName);
	}

	public SoapObject getParameters() {
		return so;
	}

	public String getHostUrl() {
		return hostUrl;
	}

	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}

}
