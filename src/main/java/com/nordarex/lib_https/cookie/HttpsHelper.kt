/*
 * Builds key managers from a PKCS12 client certificate and an X509 trust manager from given server
 * certificates, for a caller to pass into its TLS setup.
 */
package com.nordarex.lib_https.cookie

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Key and trust managers for the app's TLS connections.
 */
object HttpsHelper {

    /**
     * The key managers of a PKCS12 client certificate; null without one.
     */
    fun prepareKeyManager(clientCertificate: InputStream?, password: String?): Array<KeyManager?>? {
        // Both a certificate stream and its password are needed; either one missing means no
        // client certificate.
        if (clientCertificate == null || password == null) return null
        val keyStore = KeyStore.getInstance("PKCS12")
        // The same password opens the PKCS12 store and its private key.
        keyStore.load(clientCertificate, password.toCharArray())
        val factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore, password.toCharArray())
        return arrayOf(*factory.keyManagers)
    }

    /**
     * Trusts the given server certificates, or the system's when there are none.
     */
    fun prepareX509TrustManager(certificates: Array<InputStream>?): X509TrustManager {
        var keyStore: KeyStore? = null
        if (!certificates.isNullOrEmpty()) {
            // An empty store of the platform default type is filled with each certificate under
            // the aliases "0", "1" and so on in array order; each stream is closed once read.
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            keyStore.load(null, null)
            val factory = CertificateFactory.getInstance("X.509")
            certificates.forEachIndexed { index, stream ->
                keyStore.setCertificateEntry(index.toString(), factory.generateCertificate(stream))
                stream.close()
            }
        }
        val trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null keystore makes the factory use the system's default trusted certificates.
        trustFactory.init(keyStore)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager.
        return trustFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
