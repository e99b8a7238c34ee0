package app.pki;

import com.calleza.scm.ScmApi;
import com.calleza.scm.alg.HashAlgorithm;

/**
 * 请求签名：用户证书对应的私钥（SHA256）签名，Base64输出。
 */
public class SignUtils {

    /**
     * Signs with the key pair of the certificate PkiHelper applied for; null when there is none
     * or the signing fails.
     */
    public static String sign(byte[] data) {
        if (PkiHelper.keyId == null) {
            return null;
        }
        try {
            ScmApi api = ScmApi.getInstance();
            return api.base64Encode(api.signData(PkiHelper.keyId, PkiHelper.pin, data, HashAlgorithm.SCM_HASH_SHA256));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
