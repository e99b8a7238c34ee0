/*
 * Computes a one-byte check value by handing the bytes to Crc.calculate.
 */
package crc;

import codec.Crc;

/**
 * 指令校验码，与签名帧、车桥帧同一算法（codec.Crc）。
 */
public class CrcUtils {

    public static byte calculate(byte[] data) {
        return Crc.calculate(data);
    }
}
