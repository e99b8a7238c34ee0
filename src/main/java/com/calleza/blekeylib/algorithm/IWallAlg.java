package com.calleza.blekeylib.algorithm;

/**
 * Loads the native library "iwallalg" when the class is first used; every native method below
 * depends on it.
 */
public class IWallAlg {
    static {
        System.loadLibrary("iwallalg");
    }

    /**
     * 生成公私钥, 返回公钥
     */
    public native byte[] genkeypair();
    /**
     * 读取私钥
     */
    public native byte[] getSM2PrivateKey();

    /**
     * SM2验签
     * @param source  待验签数据
     * @param puk  公钥
     * @param sign  签名数据
     */
    public native int verify_SM2(byte[] source, byte[] puk, byte[] sign);

    /**
     * 对数据进行摘要使用
     * @param source  待摘要数据
     *
     * @return  摘要后的数据
     */
    public native byte[] sha256(byte[] source);

    /**
     * 解密
     * @param ecrypted  解密的数据
     * @return decrypted  解密后的数据
     */
    public native byte[] sm2decrypt(byte[] ecrypted);
}
