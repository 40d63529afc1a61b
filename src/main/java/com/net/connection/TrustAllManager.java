/*
 * Wraps the platform's default X509 trust manager and forwards client checks, server checks and
 * the accepted-issuer list unchanged, so chain validation is the default's own. Connection
 * installs it only when certificate verification is off, and in that mode it sets no endpoint
 * identification algorithm on the socket.
 */
package com.net.connection;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Dogrulama kapaliyken kullanilir: zinciri sistemin guvendigi sertifikalarla denetler, host adini denetlemez.
 */
class TrustAllManager implements X509TrustManager {
    final Connection connection;
    private final X509TrustManager system;

    TrustAllManager(Connection connection, X509TrustManager system) {
        this.connection = connection;
        this.system = system;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        system.checkClientTrusted(x509Certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        system.checkServerTrusted(x509Certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
