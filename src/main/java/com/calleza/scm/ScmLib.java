/*
 * JNI binding to the scmjni native library, loaded once when the class is initialized. Most data
 * calls return byte[][] with an encoded error code first and the payload second; getKeyAlg and
 * getKeyStatus return int[] holding the code and a value; the remaining calls return an int code
 * directly, and getVersion returns a String. ScmApi turns these conventions into values and
 * exceptions.
 */
package com.calleza.scm;

import com.calleza.scm.csr.CSRInfo;

import java.util.Map;

public class ScmLib {

    static {
        // Runs once when the class loads, before any native method can be bound; if the library
        // cannot be loaded, the class fails to initialize and none of its native methods can be
        // called.
        System.loadLibrary("scmjni");
    }

    public native byte[][] asymmDecrypt(String keyId, String pin, byte[] ciphertext);
    public native byte[][] asymmEncrypt(byte[] plaintext, byte[] certificate);
    public native int deleteKeyPair(String keyId);
    public native byte[][] exportCertificate(String keyId, boolean certificateChain);
    public native byte[][] exportPublicKey(String keyId);
    public native byte[][] generateCSR(String keyId, String pin, CSRInfo csrInfo);
    public native byte[][] generateKeyPair(String keyId, String password, int algType);
    public native byte[][] getCertificateExpireTime(byte[] certificate);
    public native byte[][] getCertificatePublicKey(byte[] certificate);
    public native byte[][] getCertificateSN(byte[] certificate);
    public native int[] getKeyAlg(String keyId);
    public native int[] getKeyStatus(String keyId);

    public native byte[][] hmac(byte[] data, byte[] cipherKey, int hashAlgType);
    public native int importCertificate(String keyId, byte[] certificate, boolean override);
    public native int importSM2EncKey(String keyId, String protectedKey, String password);
    public native int initCACertChain(String trustedCACertChain, String trustedRootCACert);
    public native int initOCSPCertChain(String trustedOCSPCertChain, String trustedRootOCSPCert);
    public native int initSDK(String filesDir);
    public native int initSSLCertChain(String trustedSSLCertChain, String trustedRootSSLCert);
    public native byte[][] messageDigest(byte[] data, int hashAlgType);
    public native byte[][] symmDecrypt(byte[] cipherKey, byte[] iv, byte[] ciphertext, int symmAlgType);
    public native byte[][] symmEncrypt(byte[] cipherKey, byte[] iv, byte[] plaintext, int symmAlgType);
    public native int httpGet(String keyId, String certId, String url, Map<String, String> map, OnCURL4JPerformCallback callback);
    public native int httpPost(String keyId, String certId, String url, Map<String, String> map, String body, OnCURL4JPerformCallback callback);
    public native String getVersion();
    public native byte[][] signData(String keyId, String pin, byte[] data, int signAlgType);
    public native int verifyCertificateStatus(String trustedCAId, byte[] certificate);
    public native int verifySignature(byte[] data, byte[] signature, byte[] publicKey, int signAlgType);

    /**
     * Implemented by ScmApi and passed into httpGet and httpPost; native code reports either an
     * error code or the response body as a String.
     */
    public interface OnCURL4JPerformCallback {
        void onFailure(int err);
        void onResponse(String res);
    }

}
