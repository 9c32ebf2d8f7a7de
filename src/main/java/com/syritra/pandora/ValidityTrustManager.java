/*
 * An X509TrustManager that checks a server chain in two steps: first the leaf certificate's
 * validity dates, then full verification by the platform's default trust manager. getTrustManagers
 * creates one instance on first use, wraps it in a one-element array and returns that same array
 * on every later call. An empty chain or auth type fails with IllegalArgumentException before any
 * certificate is examined.
 */
package com.syritra.pandora;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 验证证书有效性并由系统信任库校验证书链的信任管理器
 */
class ValidityTrustManager implements X509TrustManager {

    /**
     * Created on the first getTrustManagers call while holding the class lock.
     */
    private static TrustManager[] instances = null;

    /**
     * 获得X509TrustManager数组。
     *
     * @return X509TrustManager数组
     */
    static synchronized TrustManager[] getTrustManagers() {
        if (null == instances) {
            instances = new TrustManager[]{new ValidityTrustManager()};
        }
        return instances;
    }

    /**
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(X509Certificate[], String)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        return;
    }

    /**
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(X509Certificate[], String)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        if (chain == null || chain.length == 0) {
            // IllegalArgumentException is unchecked, so it is thrown even though the method only
            // declares CertificateException.
            throw new IllegalArgumentException("parameter is not used");
        }
        if (authType == null || authType.length() == 0) {
            throw new IllegalArgumentException("parameter is not used");
        }

        try {
            // Only chain[0] is date-checked, against the current time. The caught exception is
            // replaced, and its cause is not attached.
            chain[0].checkValidity();
        } catch (Exception e) {
            CertificateException certificateException = new CertificateException("Certificate not valid or trusted.");
            throw certificateException;
        }

        // 交由系统默认的信任管理器校验证书链
        getSystemTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * Builds a fresh factory on every call. Initialising it with a null KeyStore loads the system
     * default certificates, and the first X509TrustManager it offers is returned.
     */
    private static X509TrustManager getSystemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException("System trust manager unavailable.", e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("System trust manager unavailable.");
    }

    /**
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, so no issuers are advertised.
        return new X509Certificate[]{};
    }

}
