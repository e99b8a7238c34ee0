/*
 * Exposes the native routines of one shared IWallAlg instance through static methods for SM2 key
 * generation, private-key reading, SM2 decryption and SHA-256. The static block creates that
 * instance when this class is first initialized, which also loads the native library. The static
 * methods never touch the singleton returned by getInstance.
 */
package com.calleza.blekeylib.algorithm.sm;

import android.util.Base64;
import android.util.Log;

import com.calleza.blekeylib.algorithm.IWallAlg;
import codec.HexCodec;

public class IWallSMHelper{
    /**
     * volatile is what makes the double-checked locking in getInstance work: other threads never
     * see a reference to a partly built instance.
     */
    private volatile static IWallSMHelper instance;
    static IWallAlg iWallAlg;

    static {
        // If loading the native library fails, the error surfaces here during class
        // initialization, and IWallSMHelper then fails on every later use.
        iWallAlg = new IWallAlg();
    }

    public static IWallSMHelper getInstance() {
        if(instance==null){
            synchronized (IWallSMHelper.class){
                if(instance==null){
                    instance = new IWallSMHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 生成生成私钥/公钥 并返回公钥
     *
     * @return   - 正常: 生成的公钥
     */
    public static String getSM2Pubkey() {
        byte[] keypair = iWallAlg.genkeypair();
        Log.e("===","生成的公钥 "+ HexCodec.toHex(keypair));
        // NO_WRAP makes the Base64 key a single line with no trailing newline.
        return Base64.encodeToString(keypair,Base64.NO_WRAP);
    }

    /**
     * 读取私钥
     */
    public static byte[] getSM2PrivateKey() {
        return iWallAlg.getSM2PrivateKey();
    }

    /**
     * 用私钥对数据解密
     * @param data  要解密的数据
     *
     * @return  解密后的数据
     */
    public static byte[] decrypt(byte[] data) {
        return iWallAlg.sm2decrypt(data);
    }

    /**
     * sha256摘要
     * @param data 要摘要的数据
     */
    public static byte[] sha256(byte[] data){
        return iWallAlg.sha256(data);
    }

}
