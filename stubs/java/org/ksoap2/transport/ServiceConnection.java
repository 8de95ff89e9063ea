// Stand-in for the ksoap2 client library: the HTTP connection of one call, closed by the caller.
package org.ksoap2.transport;

import java.io.IOException;

public interface ServiceConnection {
    void disconnect() throws IOException;
}
