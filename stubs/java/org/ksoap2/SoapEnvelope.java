// Stand-in for the ksoap2 client library: the SOAP envelope's version constant and its in/out bodies.
package org.ksoap2;

/**
 * A SOAP envelope: bodyOut is sent, bodyIn is what the reply's body held.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    /** Namespace of the SOAP 1.1 envelope. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
