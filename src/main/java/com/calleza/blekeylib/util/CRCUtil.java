/*
 * Computes checksums over byte arrays for frame checking. Most methods run the same bitwise CRC-16
 * with polynomial 0x1021, a zero start value and the most significant bit first; they differ only
 * in the input range and the output form. getCRC32 uses java.util.zip instead. setParamCRC and
 * getCRC32 return their results as big-endian bytes, and isPassCRC recomputes the CRC over a frame
 * body and compares it with the frame's last two bytes.
 */
package com.calleza.blekeylib.util;

import java.util.zip.CRC32;

public class CRCUtil {


    /**
     * CRC校验
     *
     *
     *
     * @param pBuf
     * @return
     */
    public static int CRC_XModem(byte[] pBuf) {
        int div = 0x1021;
        int crc = 0x0000;
        for (byte aByte : pBuf) {
            for (int j = 0; j < 8; j++) {
                // Each byte is fed in from its top bit down, and the polynomial is xored in when
                // the incoming bit differs from the register's bit 15. For the single byte 0x01,
                // the first seven bits leave crc at 0 and the last bit gives 0x1021.
                boolean bit = ((aByte >> (7 - j) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                // crc is not masked inside the loop, so bits above 15 build up; they never reach
                // bit 15 or below, and the final mask drops them.
                crc <<= 1;
                if (c15 ^ bit) {
                    crc ^= div;
                }
            }
        }
        return 0xFFFF & crc;
    }

    /**
     * 获取CRC校验结果
     *
     * @param arg
     * @return
     */
    public static String GetCRC_XMODEM_Str(byte[] arg) {
        // Produces lowercase hex without leading zeros, so a CRC of 0x0A3F becomes "a3f".
        return Integer.toHexString(CRCUtil.CRC16_XMODEM(arg));
    }



    /**
     * CRC16-XMODEM校验
     *
     * @param buffer
     * @return
     */
    public static int CRC16_XMODEM(byte[] buffer) {
        int crc = 0x0000; // initial value
        int polynomial = 0x1021; // poly value
        for (byte b : buffer) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit)
                    crc ^= polynomial;
            }
        }
        crc &= 0xFFFF;
        return crc;
    }

    /**
     * 计算CRC并返回高低两个字节
     *
     * @param buf
     * @return
     */
    public static byte[] setParamCRC(byte[] buf) {
        // Puts the high byte first, so 0x1021 gives {0x10, 0x21}.
        int calCRC = crc_16_CCITT(buf, buf.length);
        byte[] byCRC = new byte[2];
        byCRC[0] = (byte) ((calCRC >> 8) & 0xFF);
        byCRC[1] = (byte) (calCRC & 0xFF);
        return byCRC;
    }

    /**
     * CRC16-CCITT校验
     *
     * @param bytes
     * @param len
     * @return
     */
    public static int crc_16_CCITT(byte[] bytes, int len) {
        // (X16+X12+X5+1)

        int crc = 0x0000; // initial value

        int polynomial = 0x1021; // poly value

        for (byte b : bytes) {

            for (int i = 0; i < 8; i++) {

                boolean bit = ((b >> (7 - i) & 1) == 1);

                boolean c15 = ((crc >> 15 & 1) == 1);

                crc <<= 1;

                if (c15 ^ bit)
                    crc ^= polynomial;

            }

        }

        crc &= 0xFFFF;

        String data = Integer.toHexString(crc).toUpperCase();
        // Also prints the result as uppercase hex to standard output on every call.
        System.out.println(data);
        return crc;
    }

    public static boolean isPassCRC(byte[] srcByte, int crcLen) {
        // Skips byte 0 and covers the next length-crcLen-1 bytes. With a 10-byte frame and crcLen
        // 2, that is bytes 1 to 7, checked against bytes 8 and 9; the stored CRC is always read
        // from the last two bytes.
        int crc = calcCRC(srcByte, 1, srcByte.length - crcLen - 1);

        byte[] byCRC = new byte[2];

        byCRC[0] = (byte) ((crc >> 8) & 0xFF);
        byCRC[1] = (byte) (crc & 0xFF);

        byte[] dstCRC = new byte[2];
        dstCRC[0] = srcByte[srcByte.length - 2];
        dstCRC[1] = srcByte[srcByte.length - 1];

        if (byCRC[0] != dstCRC[0]) {
            return false;
        }
        if (byCRC[1] != dstCRC[1]) {
            return false;
        }
        return true;
    }

    /**
     * Buffer中取CRC
     *
     * @param buf    Buffer，内部包含CRC
     * @param start  校验的开始位置
     * @param crcLen CRC校验长度
     * @return
     */
    private static int calcCRC(byte[] buf, int start, int crcLen) {
        int len = crcLen + start;
        int calCRC = 0x0000; // initial value
        int polynomial = 0x1021; // poly value

        for (int i = start; i < len; i++) {
            byte b = buf[i];

            for (int j = 0; j < 8; j++) {
                boolean bit = ((b >> (7 - j) & 1) == 1);
                boolean c15 = ((calCRC >> 15 & 1) == 1);
                calCRC <<= 1;
                if (c15 ^ bit)
                    calCRC ^= polynomial;
            }
        }
        calCRC &= 0xFFFF;
        return calCRC;
    }

    /**
     * crc32校验
     *
     * @param arg
     * @return
     */
    public static byte[] getCRC32(byte[] arg) {
        byte[] result = new byte[4];
        CRC32 crc32 = new CRC32();
        crc32.update(arg);
        // Stores the 32-bit value big-endian, with the most significant byte at index 0.
        result[3] = (byte) (crc32.getValue() & 0xFF);
        result[2] = (byte) ((crc32.getValue() & 0xFF00) >> 8);
        result[1] = (byte) ((crc32.getValue() & 0xFF0000) >> 16);
        result[0] = (byte) ((crc32.getValue() & 0xFF000000) >> 24);
        return result;
    }
}
