// Stand-in for the ksoap2 client library: writes the SOAP 1.1 request and reads the reply or fault.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Envelope whose bodyOut is a SoapObject: the method element with one child element per property.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** .NET style: the parameters are written in the method's namespace rather than unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /**
     * The first value inside the reply's response element (the XxxResult text), or null when there
     * is none. A fault answer is thrown.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        Map<String, Object> props = ((SoapObject) bodyIn).properties;
        return props.isEmpty() ? null : props.values().iterator().next();
    }

    /** The request document for bodyOut. */
    public String write() {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"").append(XSI)
                .append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"")
                .append(ENV).append("\"><soap:Body>");
        String tag = dotNet ? method.getName() : "n0:" + method.getName();
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(method.getNamespace())).append("\">");
        for (Map.Entry<String, Object> p : method.properties.entrySet()) {
            if (p.getValue() == null) {
                sb.append('<').append(p.getKey()).append(" xsi:nil=\"true\"/>");
            } else {
                sb.append('<').append(p.getKey()).append('>').append(escape(p.getValue().toString()))
                        .append("</").append(p.getKey()).append('>');
            }
        }
        return sb.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
    }

    /** Reads a reply: bodyIn becomes the body's first element as a SoapObject, or a SoapFault. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(in, null);
        while (p.next() != XmlPullParser.START_TAG || !"Body".equals(p.getName())
                || !ENV.equals(p.getNamespace())) {
            if (p.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no soap:Body in reply");
            }
        }
        if (p.nextTag() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        SoapObject body = (SoapObject) read(p, true);
        if ("Fault".equals(body.getName()) && ENV.equals(body.getNamespace())) {
            bodyIn = new SoapFault(String.valueOf(body.getProperty("faultcode")),
                    String.valueOf(body.getProperty("faultstring")));
        } else {
            bodyIn = body;
        }
    }

    /** An element with child elements becomes a SoapObject; a leaf becomes its text (null if nil). */
    private static Object read(XmlPullParser p, boolean asObject)
            throws IOException, XmlPullParserException {
        SoapObject so = new SoapObject(p.getNamespace(), p.getName());
        boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
        StringBuilder text = new StringBuilder();
        while (p.next() != XmlPullParser.END_TAG) {
            if (p.getEventType() == XmlPullParser.START_TAG) {
                so.addProperty(p.getName(), read(p, false));
            } else if (p.getEventType() == XmlPullParser.TEXT) {
                text.append(p.getText());
            }
        }
        if (asObject || !so.properties.isEmpty()) {
            return so;
        }
        return nil ? null : text.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
