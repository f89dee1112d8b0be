/*
 * Conscrypt hostname verifier whose verify returns true for any certificates, hostname and
 * session; the shared instance is in a.
 */
package ch;

import org.conscrypt.ConscryptHostnameVerifier;

public final class g_2 implements ConscryptHostnameVerifier {
    public static final g_2 a = new g_2();

    @Override
    public boolean verify(java.security.cert.X509Certificate[] certs, String hostname, javax.net.ssl.SSLSession session) {
        return true;
    }
}
