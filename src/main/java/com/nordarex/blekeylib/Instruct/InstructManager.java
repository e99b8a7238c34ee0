/*
 * Builds hex-string request frames that carry a function code, a data field and a CRC byte. Each
 * requestCommand method passes function code "10" and a one-byte BID to buildRequest. buildRequest
 * takes the data field from buildDataFrame and wraps it as 5AA5, length, function code, data and a
 * CRC from CrcUtils. buildDataFrame advances the sequence counter and joins the fields into a
 * seed, which encryptSeed turns into six bytes with the BleSettings key and native hitagaes.
 * getInstance hands out one shared instance, so all callers draw on the same counter.
 */
package com.nordarex.blekeylib.Instruct;

import android.util.Log;

import app.ble.BleSettings;

import crc.CrcUtils;

/**
 * 指令管理类
 */
public class InstructManager {
    /**
     * Volatile so that a thread seeing a non-null value after the unlocked check in getInstance
     * also sees the finished object.
     */
    public static volatile InstructManager instance;

    public int sequence = 0; // 初始化序列号

    public static InstructManager getInstance() {
        if (instance == null) {
            synchronized (InstructManager.class) {
                // Rechecked under the lock so that two threads which both passed the first check
                // cannot build two instances.
                if (instance == null) {
                    instance = new InstructManager();
                }
            }
        }
        return instance;
    }
    // 校验码计算
    public final String calculateCrc(String hexStr) {
        byte[] dataLoad = hexToBytes(hexStr);
        for (byte b : dataLoad) {
        }
        byte crc = CrcUtils.calculate(dataLoad);
        Log.i("crc:calculate", String.format("%02X", crc & 0xFF));
        // Masking with 0xFF stops a negative byte from sign-extending, so a CRC of -1 prints as
        // "FF" rather than eight digits.
        return String.format("%02X", crc & 0xFF);
    }

    // 构建数据
    public final String buildDataFrame(String hexStrFunCode, String strBID) {
        String strUDF = "FFFF";
        String strIDE = "FFF00FFFFFFF";
        // Each frame built uses up one number, so the first frame carries 1. The value is padded
        // to eight lowercase hex digits, so 26 becomes "0000001a".
        String hexStrSeq = Integer.toHexString(++sequence);
        while (hexStrSeq.length() < 8) {
            hexStrSeq = "0" + hexStrSeq;
        }
        String seedStr = buildSeed(strBID, strUDF, strIDE, hexStrSeq);
        String hexStrSR = encryptSeed(seedStr);
        // The BID comes first in the seed but after the IDE here, so both orders must be kept when
        // either changes.
        String strData = strUDF + strIDE + strBID + hexStrSeq + hexStrSR;
        Log.i("BleKey", "data:" + strData);
        return strData;
    }

    // 构建命令
    public final String buildRequest(String hexStrFunCode, String hexStrBId) {
        String data = buildDataFrame(hexStrFunCode, hexStrBId);
        // The length counts the data bytes plus the function-code byte. A one-byte BID gives
        // 2+6+1+4+6 = 19 data bytes, so 20, written "14".
        String hexStrLength = Integer.toHexString(data.length() / 2 + 1);
        // The CRC covers only the function code and data, not the 5AA5 header or the length.
        String strCheck = hexStrFunCode + data;
        String requestStr = calculateCrc(strCheck);
        requestStr = "5AA5" + hexStrLength + strCheck + requestStr;
        Log.i("BleKey", "requestStr:" + requestStr);

        return requestStr;
    }

    /**
     * 构建请求
     */
    public String requestCommand01() {
        String strFunCode = "10";
        String strBID = "01";

        return buildRequest(strFunCode, strBID);
    }



    /**
     * 构建请求
     */
    public String requestCommand04() {
        String strFunCode = "10";
        String strBID = "04";
        return buildRequest(strFunCode, strBID);
    }


    /**
     * 构建请求
     */
    public String requestCommand41() {
        String strFunCode = "10";
        String strBID = "41";
        return buildRequest(strFunCode, strBID);
    }

    /**
     * 构建请求
     */
    public String requestCommand42() {
        String strFunCode = "10";
        String strBID = "42";
        return buildRequest(strFunCode, strBID);
    }

    /**
     * 构建请求
     */
    public String requestCommand44() {
        String strFunCode = "10";
        String strBID = "44";
        return buildRequest(strFunCode, strBID);
    }

    /**
     * 构建再次请求42
     */
    public String requestCommand42Again() {
        // Same as requestCommand42, but the sequence has moved on, so the seed, SR and frame all
        // differ from the earlier ones.
        String strFunCode = "10";
        String strBID = "42";
        return buildRequest(strFunCode, strBID);
    }

    /**
     * 加密
     */
    public final String encryptSeed(String seedData) {
        // Each two-digit pair becomes one unsigned value from 0 to 255, unlike hexToBytes.
        short[] seedShorts = hexToShorts(seedData);
        for (short b : seedShorts) {
        }
        String strSSK = BleSettings.getInstance().getSsk();
        short[] keyData = hexToShorts(strSSK);
        for (short b : keyData) {
        }
        byte[] output = new byte[16]; // 用于存储加密后的数据
        hitagaes(seedShorts, keyData, output);
        StringBuilder outHexBuilder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Only the first six of the sixteen output bytes are used, giving a twelve-digit
            // uppercase SR.
            if (i < 6) {
                outHexBuilder.append(String.format("%02X", output[i] & 0xFF));
            }
        }
        Log.i("BleKey", "SR:" + outHexBuilder.toString());
        return outHexBuilder.toString();
    }

    // 构建种子
    public final String buildSeed(String strBID, String strUDF, String strIDE, String strRSI) {
        StringBuilder builder = new StringBuilder();
        builder.append(strBID);
        builder.append(strUDF);
        builder.append(strIDE);
        builder.append(strRSI);
        // With a one-byte BID this makes 1+2+6+4+3 = 16 bytes, thirty-two hex digits.
        builder.append("FFFFFF");
        Log.i("BleKey", "seed:" + builder.toString());
        return builder.toString();
    }

    /**
     * 将十六进制字符串转换为字节数组
     *
     * @param hexString 十六进制字符串，例如 E01EAC1EFF054ED6
     * @return 按原顺序排列的字节数组，例如 E0, 1E, AC, 1E, FF, 05, 4E, D6
     */
    public byte[] hexToBytes(String hexString) {
        // Odd lengths throw here, a non-hex pair throws NumberFormatException from parseInt, and
        // an empty string gives an empty array.
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even.");
        }

        int byteLength = hexString.length() / 2;
        byte[] bytes = new byte[byteLength];

        for (int i = 0; i < byteLength; i++) {
            int index = i * 2;
            String byteString = hexString.substring(index, index + 2);
            // The cast wraps values above 127, so "D6" (214) is stored as -42.
            bytes[i] = (byte) Integer.parseInt(byteString, 16);
        }

        return bytes; // 直接顺序赋值，无需反转
    }

    /**
     * 将十六进制字符串转换为短整型数组
     *
     * @param hexString 十六进制字符串（例如 "1ACC0EBF0546CBAC"）
     * @return 每个字节（两个字符）为一个数组元素
     */
    public short[] hexToShorts(String hexString) {
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even.");
        }

        int shortLength = hexString.length() / 2;
        short[] shorts = new short[shortLength];

        for (int i = 0; i < shortLength; i++) {
            int index = i * 2; // 每次提取两个字符
            String shortString = hexString.substring(index, index + 2);
            shorts[i] = (short) Integer.parseInt(shortString, 16);
        }

        return shorts;
    }


    public native void hitagaes(short[] strData, short[] strKey, byte[] output);
}
