// Stand-in for the ksoap2 client library: a custom (de)serializer that registers itself with an envelope.
package org.ksoap2.serialization;

public interface Marshal {
    void register(SoapSerializationEnvelope envelope);
}
