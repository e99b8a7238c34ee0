/*
 * Sets the process-wide TLS defaults for HttpsURLConnection from certificate stores packaged as
 * app assets. initSSlSocketFactory reads the asset names and passwords from MemoryCache and loads
 * two stores. The client store supplies the key material. Trust comes either from the platform's
 * default CA set or from the server store, depending on MemoryCache.isVerifyServerCer(). It then
 * installs a hostname verifier that checks names against the stored domain name when
 * MemoryCache.isVerifyDomainName() is on, and otherwise defers to the verifier that was in place
 * before.
 */
package com.calleza.blekeylib.network;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import com.calleza.blekeylib.database.MemoryCache;
import com.calleza.blekeylib.database.SPUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CerUtil {

    /**
     * The BKS type is applied to the server certificate asset and the PKCS12 type to the client
     * certificate asset.
     */
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_TYPE_BKS = "bks";

    /**
     * Affects only HttpsURLConnection objects created after it runs, so it has to be called before
     * the first HTTPS request. MemoryCache must already hold both asset names and both passwords.
     */
    public static void initSSlSocketFactory(Application application) {
        try {
            KeyStore keyStore;
            InputStream certrust = application.getAssets().open(MemoryCache.getInstance().getServerCer());
            InputStream cerclient;
            // If the client asset cannot be opened, the already-open server stream is closed
            // before the IOException goes on to the outer catch.
            try {
                cerclient = application.getAssets().open(MemoryCache.getInstance().getClientCer());
            } catch (IOException e) {
                certrust.close();
                throw e;
            }
            // The variable names are swapped relative to their use: keyStore (BKS, from the server
            // asset) later feeds the TrustManagerFactory, and trustStore (PKCS12, from the client
            // asset) feeds the KeyManagerFactory.
            keyStore = KeyStore.getInstance(KEY_STORE_TYPE_BKS);
            KeyStore trustStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);

            // Load failures are only printed, so control goes on to build the factories. Any
            // exception raised from there on lands in the outer catch.
            try {
                keyStore.load(certrust, MemoryCache.getInstance().getServerCerPwd().toCharArray());
                trustStore.load(cerclient,MemoryCache.getInstance().getClientCerPwd().toCharArray());
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } finally {
                try {
                    certrust.close();
                    cerclient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 本地证书校验
            KeyManagerFactory kmf =KeyManagerFactory.getInstance("X509");
            // The client password is used twice: to open the PKCS12 store and to unlock the
            // private key inside it.
            kmf.init(trustStore, MemoryCache.getInstance().getClientCerPwd().toCharArray());

            KeyManager[] keyManagers = kmf.getKeyManagers();

            TrustManager[] trustAllCerts;
            // 服务端证书校验
            if (!MemoryCache.getInstance().isVerifyServerCer()) {
                TrustManagerFactory systemTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory use the platform's default trusted CA
                // store.
                systemTmf.init((KeyStore) null);
                final X509TrustManager systemTrust = (X509TrustManager) systemTmf.getTrustManagers()[0];
                trustAllCerts = new TrustManager[]{new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        systemTrust.checkClientTrusted(chain, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        systemTrust.checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return systemTrust.getAcceptedIssuers();
                    }
                }};
            } else {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                trustAllCerts = tmf.getTrustManagers();
            }
            // Create an SSLContext that uses the custom TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the SSLContext pick its default randomness source.
            sslContext.init(keyManagers, trustAllCerts, null);
            // Reached only when every step above succeeds; after any exception the previous
            // default socket factory stays in place.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Captured before the replacement, so the else-branch below delegates to the earlier
        // verifier. Calling this method again wraps the wrapper installed by the previous call.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // Installed outside the try, so it takes effect even when the SSL setup above failed.
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (MemoryCache.getInstance().isVerifyDomainName()) {
                    String domainName = SPUtil.getInstance().getDomainName();
                    Log.e("===", "hostname " + hostname);
                        // A stored value with a scheme yields its host part. A bare host name has
                        // no scheme, so getHost() returns null and the whole string is compared
                        // instead.
                        String domainHost = Uri.parse(domainName).getHost();
                        if (domainHost == null) {
                            domainHost = domainName;
                        }
                        // The comparison ignores case, and a null hostname is rejected.
                        if (hostname != null && hostname.equalsIgnoreCase(domainHost)) {
                            return true;
                        } else {
                            return false;
                        }
                } else {
                    return defaultVerifier.verify(hostname, session);
                }
            }
        });
    }
}
