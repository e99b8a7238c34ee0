/*
 * Builds the byte frames the phone sends to the vehicle over Bluetooth during the key handshake
 * and afterwards. Most builders lay their fields into a fixed-offset plaintext, AES-CBC encrypt it
 * and hand the ciphertext to packageCmd. packageCmd adds a header carrying the stored digital key
 * id, total length, command id and a sequence counter, then appends a CRC32. createAuthInstruct
 * and createSessionKey instead derive 16-byte keys by truncating an HMAC, and createWakeUPInstruct
 * derives and stores a 6-byte value from the VIN. packageCmd reads and rewrites the shared counter
 * in MemoryCache, so the order in which frames are built matters.
 */
package com.calleza.blekeylib.dealInstruct;

import android.util.Log;

import com.calleza.blekeylib.SdkConfig;
import com.calleza.blekeylib.algorithm.util.AESUtil;
import com.calleza.blekeylib.algorithm.util.HMACUtil;
import com.calleza.blekeylib.algorithm.util.SHAUtil;
import com.calleza.blekeylib.database.MemoryCache;
import com.calleza.blekeylib.database.SPUtil;
import com.calleza.blekeylib.util.CRCUtil;
import com.calleza.blekeylib.util.SdkTools;
import com.calleza.blekeylib.util.TransitionUtil;

public class CreateInstruct {

    /**
     * Returns a fresh instance on each call; the class has no fields, so any instance behaves the
     * same.
     */
    public static CreateInstruct getInstance() {
        return new CreateInstruct();
    }


    /*特征交换的数据*/
    public byte[] encryptExchangeInstruct(byte[] mobileId, byte[] mRand, byte[] dkId, byte[] BLTState, byte[] txKey, byte[] ivKey) {
        byte[] cmd;
        // 57 bytes: mobileId at 0..31, mRand at 32..39, dkId at 40..55 and one state byte at 56;
        // each source array must be at least as long as its slice or arraycopy throws.
        byte[] plainText = new byte[57];
        byte[] outByteArray;
        byte[] byteResult;
        System.arraycopy(mobileId, 0, plainText, 0, 32);
        System.arraycopy(mRand, 0, plainText, 32, 8);
        System.arraycopy(dkId, 0, plainText, 40, 16);
        System.arraycopy(BLTState, 0, plainText, 56, 1);
        outByteArray = AESUtil.encryptCBC(plainText, txKey, ivKey);
        byteResult = new byte[outByteArray.length];
        System.arraycopy(outByteArray, 0, byteResult, 0, outByteArray.length);

        cmd = SdkConfig.CMD_INFO_EXCHANGE;
        Log.e("===", "====特征交换发送====蓝牙原始数据 " + TransitionUtil.byte2HexStr(byteResult));
        return packageCmd(cmd, byteResult);
    }


    /*双向身份认证数据*/
    public byte[] encryptIdentificationInstruct(byte[] vin, byte[] randomV, byte[] signatureKey, byte[] ivKey) {
        // 25 bytes: the 17-byte VIN at 0..16 followed by the 8-byte vehicle random at 17..24.
        byte[] plainText = new byte[25];
        byte[] cmd;
        byte[] encryptResult;
        byte[] byteResult;
        System.arraycopy(vin, 0, plainText, 0, 17);
        System.arraycopy(randomV, 0, plainText, 17, 8);
        Log.e("===", "====双向身份认证发送====plainText" + TransitionUtil.byte2HexStr(plainText));

        encryptResult = AESUtil.encryptCBC(plainText, signatureKey, ivKey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        Log.e("===", "====双向身份认证发送====蓝牙原始数据" + TransitionUtil.byte2HexStr(byteResult));

        cmd = SdkConfig.CMD_IDENTITY_AUTH;
        return packageCmd(cmd, byteResult);
    }

    /*数字钥匙校验*/
    public byte[] encryptDkVerifyInstruct(byte[] dkData, byte[] signatureKey, byte[] ivKey) {
        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;
        // dkData is encrypted as given, with no layout or length check, so its contents are
        // entirely the caller's responsibility.
        encryptResult = AESUtil.encryptCBC(dkData, signatureKey, ivKey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        Log.e("===", " =====数字钥匙校验=====蓝牙原始数据" + TransitionUtil.byte2HexStr(byteResult));
        cmd = SdkConfig.CMD_DK_VERIFY;
        return packageCmd(cmd, byteResult);
    }


    /*协商认证密钥*/
    public byte[] createAuthInstruct(byte[] mobileId, byte[] randomM, byte[] vin, byte[] randomV, byte[] byteRtN0, byte[] dkId, byte[] hmacKey) {
        // Only the first 16 bytes of the HMAC output become ck; nothing is packaged or sent here.
        byte[] ck = new byte[16];
        // 83-byte HMAC input: mobileId 0..31, randomM 32..39, vin 40..56, randomV 57..64, byteRtN0
        // 65..66, dkId 67..82.
        byte[] result = new byte[83];
        System.arraycopy(mobileId, 0, result, 0, 32);
        System.arraycopy(randomM, 0, result, 32, 8);
        System.arraycopy(vin, 0, result, 40, 17);
        System.arraycopy(randomV, 0, result, 57, 8);
        System.arraycopy(byteRtN0, 0, result, 65, 2);
        System.arraycopy(dkId, 0, result, 67, 16);
        byte[] hmacout = HMACUtil.encodeHmac(result, hmacKey);
        System.arraycopy(hmacout, 0, ck, 0, 16);
        Log.e("===", "====生成认证密钥协商====");
        return ck;
    }


    // 会话密钥协商
    public byte[] encryptAuthInstruct(byte[] sessionKey1, byte[] ck, byte[] iv) {
        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;
        Log.e("===", "蓝牙 会话密钥协商");

        // The sessionKey1 bytes are the plaintext here, encrypted under the ck produced by
        // createAuthInstruct.
        encryptResult = AESUtil.encryptCBC(sessionKey1, ck, iv);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);

        cmd = SdkConfig.CMD_SESSION_KEY;
        return packageCmd(cmd, byteResult);
    }


    //协商会话密钥
    public byte[] encryptSessionInstruct(byte[] kukey, byte[] seckey, byte[] ivkey) {
        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;

        //协商成功后发送数据
        byte[] code = new byte[16];
        // Only the first 16 bytes of the SHA-256 digest of kukey are encrypted, so the frame
        // carries a digest prefix rather than kukey itself.
        byte[] sha256Data = SHAUtil.BCSHA256(kukey);

        System.arraycopy(sha256Data, 0, code, 0, 16);

        encryptResult = AESUtil.encryptCBC(code, seckey, ivkey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        Log.e("===", "==========会话密钥协商========原始数据 " + TransitionUtil.byte2HexStr(byteResult));
        cmd = SdkConfig.CMD_SESSION_SEND;
        return packageCmd(cmd, byteResult);
    }

    //会话密钥生成
    public byte[] createSessionKey(byte[] sessionKey1, byte[] sessionKey2, byte[] vin, byte[] mobileId, byte[] oRiginData) {
        byte[] sessionKey;
        // 112-byte HMAC input: sessionKey1 at 0..31, sessionKey2 at 32..63, only the first 16
        // bytes of vin at 64..79 and mobileId at 80..111; oRiginData is the HMAC key.
        byte[] result = new byte[112];
        System.arraycopy(sessionKey1, 0, result, 0, 32);
        System.arraycopy(sessionKey2, 0, result, 32, 32);
        System.arraycopy(vin, 0, result, 64, 16);
        System.arraycopy(mobileId, 0, result, 80, 32);
        byte[] hmacTemp = HMACUtil.encodeHmac(result, oRiginData);
        sessionKey = new byte[16];
        System.arraycopy(hmacTemp, 0, sessionKey, 0, 16);
        return sessionKey;
    }


    //车控指令
    public byte[] encryptControlInstruct(byte[] permission, byte[] controlData, byte[] sessionKey, byte[] ivKey) {
        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;
        byte[] plaintext;
        Log.e("===", "============================蓝牙开始生成控车指令=================================");
        // permission comes first, then controlData, with no fixed sizes; for example a 2-byte
        // permission and 3-byte controlData give a 5-byte plaintext.
        plaintext = new byte[permission.length + controlData.length];
        System.arraycopy(permission, 0, plaintext, 0, permission.length);
        System.arraycopy(controlData, 0, plaintext, permission.length, controlData.length);
        encryptResult = AESUtil.encryptCBC(plaintext, sessionKey, ivKey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        Log.e("===", "=======车控指令的原始数据====== " + TransitionUtil.byte2HexStr(byteResult));
        cmd = SdkConfig.CMD_CONTROL_RESULT;
        return packageCmd(cmd, byteResult);
    }


    //数据传输 指令
    public byte[] encryptTransmissionInstruct(byte[] controlData, byte[] sessionKey, byte[] ivKey) {
        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;
        byte[] plaintext;
        Log.e("===", "蓝牙============================蓝牙开始数据传输指令=================================");

        // The plaintext is a new copy of controlData, so the caller's array is not the one passed
        // to the encryptor.
        plaintext = new byte[controlData.length];
        System.arraycopy(controlData, 0, plaintext, 0, controlData.length);
        encryptResult = AESUtil.encryptCBC(plaintext, sessionKey, ivKey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        Log.e("===", "==============数据传输指令的原始数据 ===========" + TransitionUtil.byte2HexStr(byteResult));
        cmd = SdkConfig.CMD_DATA_TRANSMISSION;
        return packageCmd(cmd, byteResult);
    }


    //标定RSSI
    public byte[] encryptDemarcateInstruct(byte[] controlData, byte[] sessionKey, byte[] ivKey) {
        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;
        byte[] plaintext;
        Log.e("===", "蓝牙============================蓝牙开始标定RSSI指令=================================");
        plaintext = new byte[controlData.length];
        System.arraycopy(controlData, 0, plaintext, 0, controlData.length);
        encryptResult = AESUtil.encryptCBC(plaintext, sessionKey, ivKey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        // Uses the same command id as encryptSetDemarcateInstruct, so the two frames differ only
        // in their encrypted payload.
        cmd = SdkConfig.CMD_BLE_DEMARCATE;
        return packageCmd(cmd, byteResult);
    }

    //设置标定
    public byte[] encryptSetDemarcateInstruct(byte[] FIRST_CMD, byte[] BLE_CMD_TYPE, byte[] LEFT_OPEN, byte[] data
            , byte[] sessionKey, byte[] ivKey) {

        byte[] encryptResult;
        byte[] byteResult;
        byte[] cmd;
        byte[] plaintext;
        Log.e("===", "蓝牙============================蓝牙设置标定指令=================================");
        // 5 bytes: one byte each from FIRST_CMD, BLE_CMD_TYPE and LEFT_OPEN at 0, 1 and 2, then
        // the first 2 bytes of data at 3..4; longer arguments are truncated.
        plaintext = new byte[1 + 1 + 1 + 2];
        System.arraycopy(FIRST_CMD, 0, plaintext, 0, 1);
        System.arraycopy(BLE_CMD_TYPE, 0, plaintext, 1, 1);
        System.arraycopy(LEFT_OPEN, 0, plaintext, 2, 1);
        System.arraycopy(data, 0, plaintext, 3, 2);
        encryptResult = AESUtil.encryptCBC(plaintext, sessionKey, ivKey);
        byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        Log.e("===", "蓝牙 开始设置标定的密文数据 " + TransitionUtil.byte2HexStr(byteResult));
        cmd = SdkConfig.CMD_BLE_DEMARCATE;
        return packageCmd(cmd, byteResult);
    }


    //交互错误提示
    public byte[] createError(byte[] errCode, byte[] errorCmd1, byte[] errorCmd2) {
        byte[] data;
        byte[] errRs = {0x01};//1表示失败，同时失败数据再最后
        // 1 byte flag + 4 byte code + 2 byte command id + 2 byte counter
        data = new byte[9];
        System.arraycopy(errRs, 0, data, 0, 1);
        // Only the first 4 bytes of errCode and 2 of each command array are taken; a shorter array
        // makes arraycopy throw.
        System.arraycopy(errCode, 0, data, 1, 4);
        System.arraycopy(errorCmd1, 0, data, 5, 2);
        System.arraycopy(errorCmd2, 0, data, 7, 2);

        Log.e("===", "构造错误数据 data明文 " + TransitionUtil.byte2HexStr(data));
        byte[] com = SPUtil.getInstance().getCommunicaationKey();//蓝牙 通信密钥
        Log.e("===", "构造错误数据 通信密钥 ");
        // Unlike the other builders, the key is read from SPUtil storage and the IV is the fixed
        // SdkConfig.IV rather than a parameter.
        byte[] encryptResult = AESUtil.encryptCBC(data, com, SdkConfig.IV);
        byte[] byteResult = new byte[encryptResult.length];
        System.arraycopy(encryptResult, 0, byteResult, 0, encryptResult.length);
        byte[] cmd = SdkConfig.CMD_ERROR;
        Log.e("===", "=========错误数据========= " + TransitionUtil.byte2HexStr(byteResult));
        return packageCmd(cmd, byteResult);
    }


    /**
     * Frame layout: 0xFE, 0x01, 16-byte digital key id at 2..17, 0x01 at 18, 2-byte length at
     * 19..20, 2-byte command id at 21..22, 2-byte counter at 23..24, ciphertext from 25, then 4
     * CRC bytes. The length field is 25 plus the ciphertext length and excludes the CRC: a 64-byte
     * ciphertext gives 89, and the returned array is 93 bytes.
     */
    public byte[] packageCmd(byte[] cmd, byte[] encryptData) {
        byte[] temp;
        byte[] data;
        byte[] subData;
        byte[] result;

        byte[] phoneNum = SPUtil.getInstance().getEvreZaId();//蓝牙 数字钥匙id
        int len = 25 + encryptData.length;
        data = new byte[len];
        int nseq = MemoryCache.getInstance().getBleNseq();
        data[0] = (byte) 0xFE;
        data[1] = (byte) 0x01;
        System.arraycopy(phoneNum, 0, data, 2, 16);
        data[18] = (byte) 0x01;
        System.arraycopy(SdkTools.intTo2Byte(len), 0, data, 19, 2);
        System.arraycopy(cmd, 0, data, 21, 2);
        // This frame's counter is derived from the command id and the nseq read above, then
        // written back to MemoryCache at once, so each call advances shared state even if the
        // frame is never sent.
        subData = MemoryCache.getInstance().getBytesNseqAdd(cmd, nseq);
        int nseqValue = SdkTools.byte2ToInt(subData);
        MemoryCache.getInstance().setnSeq(nseqValue);
        Log.e("===", "蓝牙 +计数器 " + TransitionUtil.byte2HexStr(subData));
        System.arraycopy(subData, 0, data, 23, 2);


        System.arraycopy(encryptData, 0, data, 25, encryptData.length);
        // The CRC32 covers the whole 25-byte header plus the ciphertext and is appended after
        // them.
        temp = CRCUtil.getCRC32(data);
        Log.e("===", "蓝牙 +crc " + TransitionUtil.byte2HexStr(temp));
        result = new byte[len + 4];
        System.arraycopy(data, 0, result, 0, data.length);
        System.arraycopy(temp, 0, result, data.length, temp.length);
        Log.e("===", "蓝牙 +cmd " + TransitionUtil.byte2HexStr(data));
        Log.e("===", "蓝牙 +result " + TransitionUtil.byte2HexStr(result));
        for (int j = 0; j < result.length; j++) {
            result[j] = (byte) (result[j] >= 0 ? result[j] : (result[j] + 256));
        }
        Log.e("===", "蓝牙 封装完的数据 " + TransitionUtil.byte2HexStr(result));
        return result;
    }


    /**
     * @desc 生成唤醒公钥
     */
    public byte[] createWakeUPInstruct(byte[] vin) {
        byte[] shifted = new byte[16];
        byte[] jyv = new byte[16];//校验v
        byte[] firstByte = new byte[1];
        Log.e("===", "vin" + TransitionUtil.byte2HexStr(vin));
        // EV1 is the 32-byte SHA-256 of the VIN; its first half is rotated left by one byte (bytes
        // 1..15, then byte 0) into shifted, and its second half is copied into jyv.
        byte[] EV1 = SHAUtil.BCSHA256(vin);
        System.arraycopy(EV1, 0, firstByte, 0, 1);

        System.arraycopy(EV1, 1, shifted, 0, 15);
        System.arraycopy(firstByte, 0, shifted, 15, 1);

        System.arraycopy(EV1, 16, jyv, 0, 16);

        // Both halves are 16 bytes, so ByteXOR takes its XOR branch and does not return null here.
        byte[] EV3 = ByteXOR(shifted, jyv);

        byte[] EV4 = SHAUtil.BCSHA256(EV3);

        byte[] ak = new byte[6];
        // ak is the last 6 bytes (26..31) of the SHA-256 of the XOR result, saved through SPUtil
        // before being returned.
        System.arraycopy(EV4, 26, ak, 0, 6);
        SPUtil.getInstance().setWakeUpInstruct(ak);//蓝牙 保存唤醒公钥
        return ak;

    }

    /**
     * Expects two arrays of the same length, at most 16, and XORs them byte by byte into a 16-byte
     * result; on a length mismatch it prints a message and returns null, so callers must check.
     */
    public byte[] ByteXOR(byte[] b1, byte[] b2) {
        byte[] result = new byte[16];
        if (b1.length == b2.length) {
            for (int i = 0; i < b1.length; i++) {
                result[i] = (byte) (b1[i] ^ b2[i]);
            }
        } else {
            System.out.println("不能进行模二加！");
            result = null;
        }
        return result;
    }
}
