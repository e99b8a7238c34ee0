package com.nordarex.blekeylib.Instruct;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native library "hitagaes" behind InstructManager.hitagaes (not to be had): a
 * Robolectric shadow, registered through robolectric.properties, that encrypts the 16-byte seed
 * with AES-128 (ECB, one block) under the 16-byte key, each given as unsigned byte values in a
 * short[], into output. A key shorter than 16 bytes is padded with zeros, a longer one cut.
 */
@Implements(value = InstructManager.class, isInAndroidSdk = false)
public class ShadowInstructManager {

    @Implementation
    protected void hitagaes(short[] strData, short[] strKey, byte[] output) {
        byte[] seed = new byte[16];
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = i < strData.length ? (byte) strData[i] : 0;
            key[i] = i < strKey.length ? (byte) strKey[i] : 0;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] block = cipher.doFinal(seed);
            System.arraycopy(block, 0, output, 0, Math.min(16, output.length));
        } catch (Exception e) {
            throw new IllegalStateException("AES not available", e);
        }
    }
}
