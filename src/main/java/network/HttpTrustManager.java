/*
 * Implements X509 trust by forwarding every client check, server check and issuer query to the
 * platform's default X509 trust manager, which is looked up once when each instance is created.
 */
package network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpTrustManager implements X509TrustManager {
    private final X509TrustManager delegate = defaultTrustManager();

    /**
     * Initialising the factory with a null KeyStore loads the system's default trust store, and
     * the first X509TrustManager it yields is used. A lookup error, or no X509 manager at all,
     * throws IllegalStateException, so constructing the class fails instead of leaving it without
     * a delegate.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() { return delegate.getAcceptedIssuers(); }
}
