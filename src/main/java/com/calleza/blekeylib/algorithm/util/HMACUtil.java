/*
 * Computes HMAC-SHA256 with the JCA, and generates random keys through KeyGenerator. Every failure
 * (unknown algorithm, bad key, empty input) returns null instead of throwing, so callers must
 * check for null.
 */
package com.calleza.blekeylib.algorithm.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class HMACUtil {
    /**
     * 初始化HMAC密钥
     */
    public static byte[] initHmacKey(String type) {
        try {
            // type is a JCA algorithm name such as "HmacSHA256"; an unknown name returns null.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(type);
            SecretKey secretKey = keyGenerator.generateKey();
            return secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算HmacSHA256
     */
    public static byte[] encodeHmac(byte[] data, byte[] key) {
        try {
            if(data==null || data.length<1){
                return null;
            }
            // An empty key would make the SecretKeySpec constructor throw
            // IllegalArgumentException; this check returns null instead.
            if(key==null || key.length<1){
                return null;
            }

            SecretKey secretKey = new SecretKeySpec(key, "HmacSHA256");
            // The algorithm comes from the key spec, so the result is always a 32-byte HmacSHA256
            // tag.
            Mac mac = Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }
}
