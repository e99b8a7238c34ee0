/*
 * Builds one hex-string location request frame with function code "23". requestLocation passes the
 * truck flag, IDE, signal strength and a caller-supplied random to buildRequest. buildRequest
 * takes the data field from buildData and wraps it as 5AA5, length, function code, data and a CRC
 * from CrcUtils. buildData makes a seed from the IDE and random, and encryptSeed turns it into six
 * bytes with the BleSettings key and InstructManager's native routine.
 */
package com.nordarex.blekeylib.Instruct;

import android.util.Log;

import app.ble.BleSettings;

import crc.CrcUtils;

public class LocationInstructManager {
    public static volatile LocationInstructManager instance;

    public int sequence = 0; // 初始化序列号

    public static LocationInstructManager getInstance() {
        if (instance == null) {
            synchronized (LocationInstructManager.class) {
                if (instance == null) {
                    instance = new LocationInstructManager();
                }
            }
        }
        return instance;
    }
    // 校验码计算
    public final String calculateCrc(String hexStr) {
        // Same CRC formatting as InstructManager: one byte as two uppercase hex digits, masked
        // with 0xFF.
        byte[] dataLoad = hexToBytes(hexStr);
        for (byte b : dataLoad) {
        }
        byte crc = CrcUtils.calculate(dataLoad);
        Log.i("crc:calculate", String.format("%02X", crc & 0xFF));
        return String.format("%02X", crc & 0xFF);
    }

    // 构建数据
    public final String buildData(boolean isInTruck, String ide, int rssi, String random) {
        Log.i("BleKey", "IDE:" + ide);
        String strSeed = buildSeed(ide, random);
        String SR = encryptSeed(strSeed);
        Log.i("BleKey", "hexIntRssi:" + rssi);
        // Only the magnitude is sent, as two lowercase hex digits: -60 becomes "3c" and -5
        // becomes "05".
        String hexStrRssi = String.format("%02x", Math.abs(rssi));
        Log.i("BleKey", "hexStrRssi:" + hexStrRssi);

        // The layout is the IDE, then flag "01" in truck or "02" otherwise, the RSSI magnitude,
        // two zero bytes, and the six-byte SR.
        String strData = ide + (isInTruck ? "01" : "02") + hexStrRssi + "00" + "00" + SR;
        Log.i("BleKey", "data:" + strData);
        return strData;
    }

    // 构建请求
    public final String buildRequest(String hexStrFunCode, boolean isInTruck, String ide, int rssi, String random) {
        String data = buildData(isInTruck, ide, rssi, random);
        // With a six-byte IDE the data is 6+1+1+1+1+6 = 16 bytes, so the length is 17, written
        // "11".
        String hexStrLength = Integer.toHexString(data.length() / 2 + 1);
        Log.i("BleKey", "hexStrLength:" + hexStrLength);
        // As in InstructManager, the CRC covers only the function code and data.
        String strCheck = hexStrFunCode + data;
        String requestStr = calculateCrc(strCheck);
        requestStr = "5AA5" + hexStrLength + strCheck + requestStr;
        Log.i("BleKey", "requestStr:" + requestStr);
        return requestStr;
    }


    /**
     * 构建请求
     */
    public String requestLocation(boolean isInTruck, String ide, int rssi, String random) {
        String strFunCode = "23";
        return buildRequest(strFunCode, isInTruck, ide, rssi, random);
    }

    // 构建种子
    public final String buildSeed(String strIDE, String random) {
        StringBuilder builder = new StringBuilder();
        builder.append(strIDE);
        builder.append(random);
        // Unlike InstructManager's seed, this one has no sequence number. Its total length follows
        // from the IDE and random, which must be whole hex pairs or hexToShorts throws.
        builder.append("FFFFFF");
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
        if (hexString.length() % 2 != 0) {
            // Odd lengths throw here, and non-hex pairs throw NumberFormatException from parseInt.
            throw new IllegalArgumentException("Hex string length must be even.");
        }

        int byteLength = hexString.length() / 2;
        byte[] bytes = new byte[byteLength];

        for (int i = 0; i < byteLength; i++) {
            int index = i * 2;
            String byteString = hexString.substring(index, index + 2);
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
            // Values stay between 0 and 255, unsigned.
            shorts[i] = (short) Integer.parseInt(shortString, 16);
        }

        return shorts;
    }

    public final String encryptSeed(String seedData) {
        short[] seedShorts = hexToShorts(seedData);
        for (short b : seedShorts) {
        }
        // The key is fetched from BleSettings on every call rather than held in this class.
        String strSSK = BleSettings.getInstance().getSsk();
        short[] keyData = hexToShorts(strSSK);
        for (short b : keyData) {
        }
        byte[] output = new byte[16]; // 用于存储加密后的数据
        // The native call goes through the InstructManager singleton, not through this class's own
        // declaration.
        InstructManager.getInstance().hitagaes(seedShorts, keyData, output);
        StringBuilder outHexBuilder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Only the first six output bytes become the SR, as twelve uppercase hex digits.
            if (i < 6) {
                outHexBuilder.append(String.format("%02X", output[i] & 0xFF));
            }
        }
        Log.i("BleKey", "SR:" + outHexBuilder.toString());
        return outHexBuilder.toString();
    }


    public native void hitagaes(short[] strData, short[] strKey, byte[] output);
}
