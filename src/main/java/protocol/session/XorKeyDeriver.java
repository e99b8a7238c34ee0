/*
 * Derives short keys from byte material. deriveSixByteKey hashes a key, XORs the rotated first
 * half with the second half, hashes again and saves six bytes as the wake value in SdkPrefs.
 * buildTag joins part of a username with the tail of an HMAC.
 */
package protocol.session;

import com.calleza.blekeylib.algorithm.util.HMACUtil;
import com.calleza.blekeylib.algorithm.util.SHAUtil;
import drateno.storage.SdkPrefs;

public class XorKeyDeriver {
    public XorKeyDeriver() {

    }

    public static XorKeyDeriver create() {
        return new XorKeyDeriver();
    }

    /**
     * Always allocates 16 bytes. Equal-length inputs shorter than 16 leave trailing zeros, longer
     * ones throw, and inputs of different lengths return null.
     */
    public byte[] xor(byte[] data1, byte[] data2) {
        byte[] xorData = new byte[16];
        if (data1.length == data2.length) {
            for (int i = 0; i < data1.length; i++) {
                xorData[i] = (byte) (data1[i] ^ data2[i]);
            }
            return xorData;
        } else {
            return null;
        }
    }

    // ------------------------- 密钥扩张 ---------------------------
    public byte[] deriveSixByteKey(byte[] accessKey) {
        //异或的第一组 第二组数据
        byte[] xor1 = new byte[16];
        byte[] xorTwo = new byte[16];
        byte[] first = new byte[1];

        byte[] signCodeBytes = SHAUtil.BCSHA256(accessKey);
        System.arraycopy(signCodeBytes, 0, first, 0, 1);
        // Example: hash bytes h0 to h31 give xor1 = h1 to h15 followed by h0, and xorTwo = h16 to
        // h31.
        System.arraycopy(signCodeBytes, 1, xor1, 0, 15);
        System.arraycopy(first, 0, xor1, 15, 1);
        System.arraycopy(signCodeBytes, 16, xorTwo, 0, 16);

        byte[] bytes = xor(xor1, xorTwo);
        //哈希(异或结果), 取第26-31共6个字节的值
        byte[] sha512Bytes = SHAUtil.BCSHA256(bytes);
        //唤醒数据
        byte[] PU = new byte[6];
        // The second hash must be at least 32 bytes long. Bytes 26 to 31 are saved and returned.
        System.arraycopy(sha512Bytes, 26, PU, 0, 6);
        SdkPrefs.getInstance().setWakePu(PU);
        return PU;
    }

    public byte[] buildTag(String username, byte[] communicationKey){
        byte[] signSuffix = null;
        try {
            //用户名第9位起的8个字节 + 计算结果的后8个字节
            byte[] array = username.getBytes();

            byte[] usernameStr = new byte[8];
            // The username needs at least 17 bytes, or the exception is printed and null is
            // returned. The tag is username bytes 9 to 16 followed by the last 8 HMAC bytes.
            System.arraycopy(array, 9, usernameStr, 0, 8);

            byte[] xorSigned = HMACUtil.encodeHmac(array, communicationKey);

            byte[] encryptVin = new byte[8];
            System.arraycopy(xorSigned, xorSigned.length - 8, encryptVin, 0, 8);
            signSuffix = new byte[16];
            System.arraycopy(usernameStr, 0, signSuffix, 0, 8);
            System.arraycopy(encryptVin, 0, signSuffix, 8, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signSuffix;
    }
}
