// Stand-in for the Dns interface of the OkHttp copy bundled in the Maticoo SDK (not served); hands on to the served OkHttp where it can.
package maticoo.okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface Dns {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    /** The system resolver, as the served OkHttp does it. */
    static List<InetAddress> b(String hostname) throws UnknownHostException {
        return okhttp3.Dns.SYSTEM.lookup(hostname);
    }
}
