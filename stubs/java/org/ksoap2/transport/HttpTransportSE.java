// Stand-in for the ksoap2 client library: posts an envelope over HttpURLConnection and reads the reply.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP 1.1 over HTTP POST to one URL, with a connect and read timeout in milliseconds.
 */
public class HttpTransportSE {
    /** When set, requestDump and responseDump keep the documents sent and received. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    private final String url;
    private final int timeout;
    private ServiceConnection connection;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Posts envelope.bodyOut with the given SOAPAction and stores the reply in envelope.bodyIn.
     * A reply other than 200 or a 500 carrying a fault is an IOException.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope)
            throws IOException, XmlPullParserException {
        String request = envelope.write();
        requestDump = debug ? request : null;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn::disconnect;
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        conn.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(request.getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream()
                : code == HttpURLConnection.HTTP_INTERNAL_ERROR ? conn.getErrorStream() : null;
        if (in == null) {
            throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1; ) {
                buf.write(b, 0, n);
            }
        } finally {
            in.close();
        }
        responseDump = debug ? buf.toString("UTF-8") : null;
        envelope.parse(new ByteArrayInputStream(buf.toByteArray()));
    }

    /** The connection of the last call, or null before the first. */
    public ServiceConnection getServiceConnection() {
        return connection;
    }
}
