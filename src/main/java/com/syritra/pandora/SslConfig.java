package com.syritra.pandora;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS of the API client: certificates are checked by ValidityTrustManager (validity, then the
 * system trust store).
 */
public class SslConfig {

    public static X509TrustManager trustManager() {
        return (X509TrustManager) ValidityTrustManager.getTrustManagers()[0];
    }

    public static SSLSocketFactory socketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, ValidityTrustManager.getTrustManagers(), null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("no TLS context", e);
        }
    }
}
