// Stand-in for the ksoap2 client library: a <soap:Fault> in a reply, thrown to the caller.
package org.ksoap2;

import java.io.IOException;

/**
 * The fault a service answered with: its faultcode and faultstring.
 */
public class SoapFault extends IOException {
    public final String faultcode;
    public final String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
