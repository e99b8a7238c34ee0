/*
 * Every byte[][] result pairs a four-byte big-endian status (0 on success) with the payload, or
 * with an empty array on error, while the int-returning methods return a code directly. All shadow
 * instances share the static key map, so a pair created by one call is visible to every later call
 * in the same process. Calling generateKeyPair again with an existing keyId replaces that entry,
 * which drops any imported certificate and the old PIN.
 */
package com.calleza.scm;

import com.calleza.scm.csr.CSRInfo;
import com.calleza.scm.error.ErrorCode;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the native library "scmjni" behind ScmLib (not to be had): a Robolectric shadow
 * of the native methods that the app calls (through ScmApi, from app.pki and IWallRequestWraper),
 * done with the JDK's crypto. Registered through robolectric.properties
 * (shadows=com.calleza.scm.ShadowScmLib,...) for the tests and the start; its static initializer
 * replaces System.loadLibrary. Key pairs (EC P-256, the app's SCM_KEY_ALG_ECC_256V1) live in
 * memory under their keyId, guarded by the PIN given at creation; other algorithms are answered
 * with SCM_ERR_UNSUPPORT_ALG. A certificate signing request and a certificate are UTF-8 JSON texts
 * (this replacement's own format, issued by the stand-in server): the CSR {subject, publicKey,
 * signature}, the certificate {sn, subject, publicKey, notAfter "yyyy-MM-dd HH:mm:ss"}.
 * httpGet/httpPost send the request with the given headers to the URL (built by the app from its
 * configured base URL) and hand back the response body; a non-2xx status or an I/O failure gives
 * onFailure with the HTTP status, or -1.
 */
@Implements(value = ScmLib.class, isInAndroidSdk = false)
public class ShadowScmLib {

    private static final class Entry {
        final KeyPair keyPair;
        final String pin;
        byte[] certificate;

        Entry(KeyPair keyPair, String pin) {
            this.keyPair = keyPair;
            this.pin = pin;
        }
    }

    private static final Map<String, Entry> keys = new ConcurrentHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    private static byte[][] ok(byte[] payload) {
        return new byte[][]{status(0), payload};
    }

    private static byte[][] err(int code) {
        return new byte[][]{status(code), new byte[0]};
    }

    private static byte[] status(int code) {
        return new byte[]{(byte) (code >>> 24), (byte) (code >>> 16), (byte) (code >>> 8), (byte) code};
    }

    private static String hashName(int hashAlgType) {
        return hashAlgType == 0 ? "SHA1" : hashAlgType == 1 ? "SHA256" : null;
    }

    @Implementation
    protected int initSDK(String filesDir) {
        return 0;
    }

    @Implementation
    protected byte[][] generateKeyPair(String keyId, String password, int algType) {
        if (algType != 1) return err(ErrorCode.SCM_ERR_UNSUPPORT_ALG);
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            keys.put(keyId, new Entry(pair, password));
            return ok(pair.getPublic().getEncoded());
        } catch (Exception e) {
            return err(ErrorCode.SCM_ERR_KEY_GEN);
        }
    }

    private static Signature signer(int hashAlgType) throws Exception {
        String hash = hashName(hashAlgType);
        if (hash == null) return null;
        return Signature.getInstance(hash + "withECDSA");
    }

    @Implementation
    protected byte[][] signData(String keyId, String pin, byte[] data, int signAlgType) {
        Entry entry = keys.get(keyId);
        if (entry == null) return err(ErrorCode.SCM_ERR);
        if (!entry.pin.equals(pin)) return err(ErrorCode.SCM_ERR_PIN_VFY);
        try {
            Signature signature = signer(signAlgType);
            if (signature == null) return err(ErrorCode.SCM_ERR_UNSUPPORT_HASH_ALG);
            signature.initSign(entry.keyPair.getPrivate());
            signature.update(data);
            return ok(signature.sign());
        } catch (Exception e) {
            return err(ErrorCode.SCM_ERR_SIGN);
        }
    }

    @Implementation
    protected byte[][] generateCSR(String keyId, String pin, CSRInfo csrInfo) {
        Entry entry = keys.get(keyId);
        if (entry == null) return err(ErrorCode.SCM_ERR);
        if (!entry.pin.equals(pin)) return err(ErrorCode.SCM_ERR_PIN_VFY);
        try {
            String subject = csrInfo.getSubjectInfo() == null ? keyId : csrInfo.getSubjectInfo().getCommonName();
            String publicKey = Base64.getEncoder().encodeToString(entry.keyPair.getPublic().getEncoded());
            Signature signature = signer(1);
            signature.initSign(entry.keyPair.getPrivate());
            signature.update((subject + publicKey).getBytes(StandardCharsets.UTF_8));
            JSONObject csr = new JSONObject().put("subject", subject).put("publicKey", publicKey)
                    .put("signature", Base64.getEncoder().encodeToString(signature.sign()));
            return ok(csr.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return err(ErrorCode.SCM_ERR_SIGN);
        }
    }

    @Implementation
    protected int importCertificate(String keyId, byte[] certificate, boolean override) {
        Entry entry = keys.get(keyId);
        if (entry == null) return ErrorCode.SCM_ERR;
        if (entry.certificate != null && !override) return ErrorCode.SCM_ERR_KEY_COVER;
        try {
            String publicKey = new JSONObject(new String(certificate, StandardCharsets.UTF_8)).getString("publicKey");
            if (!publicKey.equals(Base64.getEncoder().encodeToString(entry.keyPair.getPublic().getEncoded()))) {
                return ErrorCode.SCM_ERR_CERT_VERIFY_ERR;
            }
        } catch (Exception e) {
            return ErrorCode.SCM_ERR_CERT_FORMAT_ERR;
        }
        entry.certificate = certificate;
        return 0;
    }

    @Implementation
    protected byte[][] exportCertificate(String keyId, boolean certificateChain) {
        Entry entry = keys.get(keyId);
        return entry == null || entry.certificate == null ? err(ErrorCode.SCM_ERR_CERT_NOT_EXIST) : ok(entry.certificate);
    }

    private static byte[][] certificateField(byte[] certificate, String field) {
        try {
            return ok(new JSONObject(new String(certificate, StandardCharsets.UTF_8)).getString(field).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return err(ErrorCode.SCM_ERR_CERT_PARSE);
        }
    }

    @Implementation
    protected byte[][] getCertificateExpireTime(byte[] certificate) {
        return certificateField(certificate, "notAfter");
    }

    @Implementation
    protected int httpGet(String keyId, String certId, String url, Map<String, String> map, ScmLib.OnCURL4JPerformCallback callback) {
        return http("GET", keyId, url, map, null, callback);
    }

    @Implementation
    protected int httpPost(String keyId, String certId, String url, Map<String, String> map, String body,
                           ScmLib.OnCURL4JPerformCallback callback) {
        return http("POST", keyId, url, map, body, callback);
    }

    private static int http(String method, String keyId, String url, Map<String, String> headers, String body,
                            ScmLib.OnCURL4JPerformCallback callback) {
        Entry entry = keys.get(keyId);
        if (entry == null || entry.certificate == null) {
            callback.onFailure(ErrorCode.SCM_ERR_CERT_NOT_EXIST);
            return ErrorCode.SCM_ERR_CERT_NOT_EXIST;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // The client certificate goes with every request, as the TLS client certificate would.
            connection.setRequestProperty("X-Client-Certificate",
                    Base64.getEncoder().encodeToString(entry.certificate));
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) response.write(buffer, 0, n);
                in.close();
            }
            if (code / 100 != 2) {
                callback.onFailure(code);
                return code;
            }
            callback.onResponse(response.toString("UTF-8"));
            return 0;
        } catch (Exception e) {
            callback.onFailure(-1);
            return -1;
        }
    }
}
