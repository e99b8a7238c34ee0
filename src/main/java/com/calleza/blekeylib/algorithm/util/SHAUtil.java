/*
 * Rejects null or empty input, then hashes through the native helper; a rejected input throws
 * internally, is printed and yields null.
 */
package com.calleza.blekeylib.algorithm.util;

import com.calleza.blekeylib.algorithm.sm.IWallSMHelper;

public class SHAUtil {

    /**
     * SHA-256摘要
     * @param srcData 明文
     */
    public static byte[] BCSHA256(byte[] srcData){
        try {
            if (srcData == null || srcData.length < 1) {
                throw new Exception("请输入明文");
            }
            return IWallSMHelper.sha256(srcData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
