/*
 * Validates TLS certificates by delegating to the platform's default X509 trust manager, found
 * once at construction. If none can be found, it accepts no issuers and rejects every client and
 * server chain.
 */
package it.lanrirel.guida_asta_fantagazzetta.app;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
    final FGGuidaApplication application;
    private final X509TrustManager systemManager;

    SystemTrustManager(FGGuidaApplication application) {
        this.application = application;
        this.systemManager = findSystemManager();
    }

    // Platform trust manager backed by the default key store, or null if none is available
    private static X509TrustManager findSystemManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; other kinds are skipped, and an exception
            // or no match leaves null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public X509Certificate[] getAcceptedIssuers() {
        // Empty array, never null, when no platform manager exists.
        return systemManager != null ? systemManager.getAcceptedIssuers() : new X509Certificate[0];
    }

    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        if (systemManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        systemManager.checkClientTrusted(certs, authType);
    }

    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Throws rather than accepting the chain unchecked when no platform manager was found.
        if (systemManager == null) {
            throw new CertificateException("No system trust manager available");
        }
        systemManager.checkServerTrusted(certs, authType);
    }
}
