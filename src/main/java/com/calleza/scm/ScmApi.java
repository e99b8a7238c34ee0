/*
 * Java façade over the native scmjni library: each public method forwards to ScmLib and turns its
 * raw result into a value or an exception. In byte[][] results, slot 0 holds a 4-byte error code
 * decoded by ErrorCodeUtil.byteArrayToInt32 and slot 1 holds the payload; int[] results hold the
 * code and then a value; plain int results are the code itself. A nonzero code becomes a
 * ScmException with the code in hex, except in signData and the two verify methods, which return
 * null or false. HTTP calls run on one shared background thread and report on the main looper,
 * while Base64 and random bytes stay in Java.
 */
package com.calleza.scm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.calleza.scm.alg.HashAlgorithm;
import com.calleza.scm.alg.KeyAlgorithm;
import com.calleza.scm.alg.SymmAlgorithm;
import com.calleza.scm.csr.CSRInfo;
import com.calleza.scm.error.ErrorCodeUtil;
import com.calleza.scm.exception.ScmException;

import java.io.File;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Api接口
 */
public class ScmApi {

    private static final String TAG = "ScmApi";

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once even across threads. ScmApi keeps no
     * per-instance state, so all behaviour goes through the static ScmLib, handler and executor
     * below.
     */
    public static class Singleton {
        private static final ScmApi INSTANCE = new ScmApi();

        private Singleton() {}
    }

    public static ScmApi getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Created during ScmApi's class initialization, which runs ScmLib's static block and loads the
     * native library, so a missing library surfaces as an error the first time ScmApi is touched.
     */
    private static final ScmLib scmLib = new ScmLib();

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread the native layer reports from.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper()); // 主线程Handler

    /**
     * A single worker thread means HTTP requests run one at a time in submission order, and a slow
     * request delays every later one.
     */
    private static final ExecutorService curlNetService = Executors.newSingleThreadExecutor();


    /**
     * 非对称解密
     * @param keyId 密钥ID
     * @param pin 密码
     * @param ciphertext 密文
     * @return
     */
    public byte[] asymmDecrypt(String keyId, String pin, byte[] ciphertext) {
        // The plaintext sits in slot 1 and is read only after the code in slot 0 is confirmed to
        // be zero.
        byte[][] res = scmLib.asymmDecrypt(keyId, pin, ciphertext);
        // byteArrayToInt32 turns the four error bytes into an int, and 0 means success.
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            // %x prints the code as unpadded lowercase hex without a prefix, e.g. 0x0A000005 gives
            // "asymm decrypt, err=a000005", and a negative code such as -1 prints as its two's
            // complement "ffffffff"; every wrapper below builds its message this way.
            throw new ScmException(StringUtils2.concat("asymm decrypt, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 非对称加密
     * @param plaintext 明文
     * @param certificate 证书
     * @return
     */
    public byte[] asymmEncrypt(byte[] plaintext, byte[] certificate) {
        byte[][] res = scmLib.asymmEncrypt(plaintext, certificate);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("asymm encrypt, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 删除密钥对
     * @param keyId 密钥ID
     * @return
     */
    public int deleteKeyPair(String keyId) {
        // Plain int native results are the error code itself, so a call that returns normally
        // always returns 0.
        int res = scmLib.deleteKeyPair(keyId);
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("delete keypair, err=", String.format("%x", res)));
        }
        return res;
    }

    /**
     * 导出证书（证书链）
     * @param keyId 密钥ID
     * @return
     */
    public byte[] exportCertificate(String keyId) {
        // Defaults to requesting the certificate chain rather than the single certificate.
        return exportCertificate(keyId, true);
    }

    /**
     * 导出证书
     * @param keyId 密钥ID
     * @param certificateChain 返回值是否为证书链
     * @return
     */
    public byte[] exportCertificate(String keyId, boolean certificateChain) {
        byte[][] res = scmLib.exportCertificate(keyId, certificateChain);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("export certificate, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 导出公钥
     * @param keyId 密钥ID
     * @return
     */
    public byte[] exportPublicKey(String keyId) {
        byte[][] res = scmLib.exportPublicKey(keyId);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("export public_key, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 生成CSR
     * @param keyId 密钥ID
     * @param pin 密码
     * @param csrInfo CSR信息
     * @return
     */
    public String generateCSR(String keyId, String pin, CSRInfo csrInfo) {
        byte[][] res = scmLib.generateCSR(keyId, pin, csrInfo);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("generate csr, err=", String.format("%x", err)));
        }
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android; the
        // expiry time and serial number strings below are decoded the same way.
        return new String(res[1]);
    }

    /**
     * 生成密钥对
     * @param keyId 密钥ID
     * @param pin 密码
     * @param algType 算法类型
     * @return
     */
    public byte[] generateKeyPair(String keyId, String pin, KeyAlgorithm algType) {
        // The enum is reduced to its int code with getType(), so a null algType fails here with a
        // NullPointerException before any native code runs.
        byte[][] res = scmLib.generateKeyPair(keyId, pin, algType.getType());
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("generate keypair, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 获取证书到期时间
     * @param certificate 证书
     * @return
     */
    public String getCertificateExpireTime(byte[] certificate) {
        byte[][] res = scmLib.getCertificateExpireTime(certificate);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("get certificate's expire timestamp, err=", String.format("%x", err)));
        }
        return new String(res[1]);
    }

    /**
     * 获取证书公钥
     * @param certificate 证书
     * @return
     */
    public byte[] getCertificatePublicKey(byte[] certificate) {
        byte[][] res = scmLib.getCertificatePublicKey(certificate);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("get certificate's public_key, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 获取证书序列号
     * @param certificate 证书
     * @return
     */
    public String getCertificateSN(byte[] certificate) {
        byte[][] res = scmLib.getCertificateSN(certificate);
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("get certificate's serial_number, err=", String.format("%x", err)));
        }
        return new String(res[1]);
    }

    /**
     * 获取密钥对算法
     * @param keyId 密钥ID
     * @return
     */
    public KeyAlgorithm getKeyAlg(String keyId) {
        // This result arrives as int[] rather than byte[][]: index 0 is the error code and index 1
        // is the algorithm's int code.
        int res[] = scmLib.getKeyAlg(keyId);
        if (res[0] != 0) {
            throw new ScmException(StringUtils2.concat("keypair algorithm, err=", String.format("%x", res[0])));
        }
        // Maps the int back to one of four KeyAlgorithm constants by comparing getType() values;
        // e.g. when res[1] equals SCM_KEY_ALG_RSA_2048.getType(), that constant is returned.
        if (res[1] == KeyAlgorithm.SCM_KEY_ALG_SM2.getType()) {
            return KeyAlgorithm.SCM_KEY_ALG_SM2;
        } else if (res[1] == KeyAlgorithm.SCM_KEY_ALG_ECC_256V1.getType()) {
            return KeyAlgorithm.SCM_KEY_ALG_ECC_256V1;
        } else if (res[1] == KeyAlgorithm.SCM_KEY_ALG_RSA_1024.getType()) {
            return KeyAlgorithm.SCM_KEY_ALG_RSA_1024;
        } else if (res[1] == KeyAlgorithm.SCM_KEY_ALG_RSA_2048.getType()) {
            return KeyAlgorithm.SCM_KEY_ALG_RSA_2048;
        }
        // Reached when the call succeeded but the code matches none of the four constants, so an
        // unmapped algorithm is reported as an exception rather than as null.
        throw new ScmException("keypair algorithm error type unknown");
    }

    /**
     * 获取密钥状态
     * @param keyId 密钥ID
     * @return
     */
    public int getKeyStatus(String keyId) {
        int res[] = scmLib.getKeyStatus(keyId);
        if (res[0] != 0) {
            throw new ScmException(StringUtils2.concat("keypair status, err=", String.format("%x", res[0])));
        }
        // The status is the raw int from the native layer, with no mapping applied.
        return res[1];
    }

    /**
     * HMAC
     * @param data 数据
     * @param key 密钥
     * @param hashAlgType HMAC算法
     * @return
     */
    public byte[] hmac(byte[] data, byte[] key, HashAlgorithm hashAlgType) {
        byte[][] res = scmLib.hmac(data, key, hashAlgType.getType());
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("hmac, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 导入证书（覆盖）
     * @param keyId 密钥ID
     * @param certificate 证书
     * @return
     */
    public int importCertificate(String keyId, byte[] certificate) {
        // Defaults to overriding any certificate already stored for the key.
        return importCertificate(keyId, certificate, true);
    }

    /**
     * 导入证书
     * @param keyId 密钥ID
     * @param certificate 证书
     * @param override 是否覆盖
     * @return
     */
    public int importCertificate(String keyId, byte[] certificate, boolean override) {
        // A null certificate is rejected in Java, so it surfaces as a NullPointerException instead
        // of being passed across JNI; keyId gets no such check.
        if (certificate == null) {
            throw new NullPointerException("certificate == null");
        }
        int res = scmLib.importCertificate(keyId, certificate, override);
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("import certificate, err=", String.format("%x", res)));
        }
        return res;
    }

    /**
     * 导入SM2加密密钥
     * @param keyId 密钥ID
     * @param protectedKey 受保护的密钥
     * @param pin 密码
     * @return
     */
    public int importSM2EncKey(String keyId, String protectedKey, String pin) {
        int res = scmLib.importSM2EncKey(keyId, protectedKey, pin);
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("import sm2 enc_key, err=", String.format("%x", res)));
        }
        return res;
    }

    /**
     * 初始化CA证书链
     * @param trustedCACertChain 可信CA证书链
     * @param trustedRootCACert 可信根CA证书
     * @return
     */
    public int initCACertsChain(String trustedCACertChain, String trustedRootCACert) {
        int res = scmLib.initCACertChain(trustedCACertChain, trustedRootCACert);
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("init CA certs_chain, err=", String.format("%x", res)));
        }
        return res;
    }

    /**
     * 初始化OCSP证书链
     * @param trustedOCSPCertChain 可信OCSP证书链
     * @param trustedRootOCSPCert 可信根OCSP证书
     * @return
     */
    public int initOCSPCertsChain(String trustedOCSPCertChain, String trustedRootOCSPCert) {
        int res = scmLib.initOCSPCertChain(trustedOCSPCertChain, trustedRootOCSPCert);
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("init OCSP certs_chain, err=", String.format("%x", res)));
        }
        return res;
    }

    /**
     * 初始化SDK
     * @param context
     */
    public void initSDK(Context context) {
        // The scm directory is placed beside the app's files directory, e.g. files at
        // /data/data/<package>/files gives /data/data/<package>/scm.
        File parentDir = context.getFilesDir().getParentFile();
        File outDir = new File(parentDir, "scm");
        if (!outDir.exists()) {
            // mkdirs also creates any missing parents, and an existing directory is reused as it
            // is.
            outDir.mkdirs();
        }
        // Only the directory path crosses JNI; a nonzero code throws, and on success nothing is
        // returned.
        int res = scmLib.initSDK(outDir.getPath());
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("init sdk, err=", String.format("%x", res)));
        }
    }

    /**
     * 初始化SSL证书链
     * @param trustedSSLCertChain 可信SSL证书链
     * @param trustedRootSSLCert 可信根SSL证书
     * @return
     */
    public int initSSLCertsChain(String trustedSSLCertChain, String trustedRootSSLCert) {
        int res = scmLib.initSSLCertChain(trustedSSLCertChain, trustedRootSSLCert);
        if (res != 0) {
            throw new ScmException(StringUtils2.concat("init SSL certs_chain, err=", String.format("%x", res)));
        }
        return res;
    }

    /**
     * 获取密码杂凑值
     * @param data 数据
     * @param hashAlgType 杂凑类型
     * @return 密码杂凑值
     */
    public byte[] messageDigest(byte[] data, HashAlgorithm hashAlgType) {
        byte[][] res = scmLib.messageDigest(data, hashAlgType.getType());
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("message digest, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 对称解密
     * @param cipherKey 密钥
     * @param iv 初始化向量
     * @param ciphertext 密文
     * @param symmAlgType 对称密钥算法
     * @return 明文
     */
    public byte[] symmDecrypt(byte[] cipherKey, byte[] iv, byte[] ciphertext, SymmAlgorithm symmAlgType) {
        byte[][] res = scmLib.symmDecrypt(cipherKey, iv, ciphertext, symmAlgType.getType());
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("symm decrypt, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * 对称加密
     * @param cipherKey 密钥
     * @param iv 初始化向量
     * @param plaintext 明文
     * @param symmAlgType 对称密钥算法
     * @return 密文
     */
    public byte[] symmEncrypt(byte[] cipherKey, byte[] iv, byte[] plaintext, SymmAlgorithm symmAlgType) {
        byte[][] res = scmLib.symmEncrypt(cipherKey, iv, plaintext, symmAlgType.getType());
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            throw new ScmException(StringUtils2.concat("symm encrypt, err=", String.format("%x", err)));
        }
        return res[1];
    }

    /**
     * Base64 解码
     * @param data base64编码数据
     * @return 原始数据
     */
    public byte[] base64Decode(String data) {
        // NO_WRAP matches base64Encode, so no line breaks are expected or produced and strings
        // from base64Encode decode back to the same bytes.
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * Base64 编码
     * @param data 原始数据
     * @return base64编码数据
     */
    public String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 获取随机数
     * @return 随机数
     */
    public byte[] getRandom(int bytes) {
        // Random bytes come from Java's SecureRandom rather than the native library; bytes == 0
        // gives an empty array, and a negative count throws NegativeArraySizeException at the
        // allocation.
        SecureRandom secureRandom = new SecureRandom();
        byte[] bts = new byte[bytes];
        secureRandom.nextBytes(bts);
        return bts;
    }

    /**
     * 获取版本号
     * @return
     */
    public String getVersion() {
        // Returned straight from native code with no error-code check.
        return scmLib.getVersion();
    }

    /**
     * 网络请求回调
     */
    public interface OnNetCallback {
        /**
         * Both methods are invoked on the main thread, because ScmApi reposts the native callbacks
         * through mainHandler.
         */
        void onFailure(int err);
        void onResponse(String res);
    }

    /**
     * 网络HTTP代理
     * @param keyId
     * @param certId
     * @param url
     * @param headMap
     * @param callback
     */
    public void httpGet(String keyId, String certId, String url, Map<String, String> headMap, OnNetCallback callback) {
        // The url check runs on the caller's thread, so a null url throws immediately instead of
        // failing inside the executor task.
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        // The request is queued on the single network thread and the method returns at once, so
        // the result arrives later and only through callback.
        curlNetService.submit(() -> {
            ScmLib.OnCURL4JPerformCallback curlCallback = new ScmLib.OnCURL4JPerformCallback() {
                @Override
                public void onFailure(int err) {
                    // Both adapter methods hop to the main looper, so OnNetCallback never runs on
                    // the network thread; err and res are captured as they are at that moment.
                    mainHandler.post(()-> callback.onFailure(err));
                }

                @Override
                public void onResponse(String res) {
                    mainHandler.post(()->callback.onResponse(res));
                }
            };
            // Native code performs the request and reports through curlCallback, which forwards to
            // the caller's OnNetCallback.
            scmLib.httpGet(keyId, certId, url, headMap, curlCallback);
        });
    }

    /**
     * 网络HTTP代理
     * @param keyId
     * @param certId
     * @param url
     * @param callback
     */
    public void httpPost(String keyId, String certId, String url, Map<String, String> headMap, String body, OnNetCallback callback) {
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        // Follows the same flow as httpGet and adds body to the request; both share
        // curlNetService, so a GET and a POST never run at the same time.
        curlNetService.submit(() -> {
            ScmLib.OnCURL4JPerformCallback curlCallback = new ScmLib.OnCURL4JPerformCallback() {
                @Override
                public void onFailure(int err) {
                    mainHandler.post(()-> callback.onFailure(err));
                }

                @Override
                public void onResponse(String res) {
                    mainHandler.post(()->callback.onResponse(res));
                }
            };
            scmLib.httpPost(keyId, certId, url, headMap, body, curlCallback);
        });
    }


    /**
     * 数据签名
     * @param keyId 密钥ID
     * @param pin 密码
     * @param data 待签名数据
     * @param signAlgType 签名算法类型
     * @return 签名
     */
    public byte[] signData(String keyId, String pin, byte[] data, HashAlgorithm signAlgType) {
        byte[][] res = scmLib.signData(keyId, pin, data, signAlgType.getType());
        int err = ErrorCodeUtil.byteArrayToInt32(res[0]);
        if (err != 0) {
            // Unlike the other byte[][] wrappers, a nonzero code here returns null instead of
            // throwing, so callers must test the result for null.
            return null;
        }
        return res[1];
    }

    /**
     * 验证证书状态
     * @param trustedCAId CA标识
     * @param certificate 证书
     * @return
     */
    public boolean verifyCertificateStatus(String trustedCAId, byte[] certificate) {
        // A null certificate is rejected in Java before the native call, as in importCertificate.
        if (certificate == null) {
            throw new NullPointerException("certificate == null");
        }
        int res = scmLib.verifyCertificateStatus(trustedCAId, certificate);
        // Any nonzero native code collapses to false, so a failed check and a failed call look the
        // same to the caller.
        return res == 0;
    }

    /**
     * 验证签名
     * @param data 数据
     * @param signature 签名
     * @param publicKey 公钥
     * @param signAlgType 签名算法类型
     * @return true 成功；false 失败
     */
    public boolean verifySignature(byte[] data, byte[] signature, byte[] publicKey, HashAlgorithm signAlgType) {
        // Returns true only for native code 0; a null signAlgType throws before the native call.
        int res = scmLib.verifySignature(data, signature, publicKey, signAlgType.getType());
        return res == 0;
    }

}
