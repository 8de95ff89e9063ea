/*
 * Performs one blocking SOAP 1.1 call with ksoap2. callMethod puts the method's SoapObject into
 * the envelope body, posts it over HTTP to the method's host URL with the configured timeout, and
 * returns the envelope's response. SOAP faults and XML parse errors become WebServiceException,
 * I/O errors are rethrown as IOException, and the connection is disconnected in every case.
 */
package com.syviren.store.webservice;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceCallHelper {
	private static final String Tag = "WebServiceCallHelper";

	/**
	 * 120 seconds in milliseconds, used when no timeout is given.
	 */
	private static final int DEFAULT_TIMEOUT = 120 * 1000;

	/**
	 * While true, the request and reply XML are captured and written to the log on each call.
	 */
	private Boolean isDebug = true;

	private int timeout = DEFAULT_TIMEOUT;
	private SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
	private HttpTransportSE trans;

	public WebServiceCallHelper() {
		this(DEFAULT_TIMEOUT);
	}

	public WebServiceCallHelper(int timeout) {
		super();
		this.timeout = timeout;
	}
	public void registerMarshal(Marshal marshal){
		marshal.register(envelope);
	}
	public Object callMethod(WSMethod wsMethod) throws WebServiceException,
			IOException {
		SoapObject parameter = wsMethod.getParameters();
		envelope.bodyOut = parameter;
		// dotNet switches ksoap2 to the encoding that .NET services expect.
		envelope.dotNet = true;
		String wsdlUrl = wsMethod.getHostUrl();
		trans = new HttpTransportSE(wsdlUrl, timeout);
		String methodNameSpace = parameter.getNamespace();
		// For example, namespace urn:a with method GetList gives the action urn:a/GetList; a
		// namespace already ending in a slash gets no second slash.
		String urlNameSpace = methodNameSpace.endsWith("/") ? methodNameSpace
				: (methodNameSpace + "/");
		String soapAction = urlNameSpace + parameter.getName();
		if (isDebug) {
			trans.debug = isDebug;
		}
		Object result = null;
		try {
			trans.call(soapAction, envelope);
			if (isDebug) {
				Log.d(Tag, trans.requestDump);
			}
			// Reads the reply body; the proxy turns it into text with toString.
			result = envelope.getResponse();
			if (isDebug) {
				Log.d(Tag, trans.responseDump);
			}

		} catch (SoapFault e) {
			throw new WebServiceException(e);
		} catch (IOException e) {
			throw new IOException(e);
		} catch (XmlPullParserException e) {
			throw new WebServiceException(e);
		} finally {
			// Disconnect runs even after a failure, and any error it throws is ignored so it
			// cannot replace the original exception.
			ServiceConnection serviceConnection = trans.getServiceConnection();
			if (serviceConnection != null) {
				try {
					serviceConnection.disconnect();
				} catch (Exception e2) {
				}
			}
		}
		return result;

	}

}
