/*
 * Handles the incoming steps of the keyed session protocol. Each method decrypts or checks a
 * received block with keys from SdkPrefs or SessionCache and reports failures as callback error
 * codes. On success it either passes decrypted data to a callback or builds a reply with
 * FrameBuilder. authenticate stores the derived key under the VIN's first 16 characters and marks
 * the VIN "1"; verifyVin and requestSessionKey read this back. authenticate, verifyVin and
 * verifyMobile clear the auth-success flag, and requestSessionKey sets it. Exceptions are printed,
 * and some methods then give no callback.
 */
package protocol.session;

import java.util.Arrays;

import callback.AuthCallback;
import callback.DataCallback;
import callback.ParseCallback;
import callback.VersionCallback;
import crypto.CipherUtils;
import crypto.HashUtils;
import drateno.storage.SdkPrefs;
import storage.SessionCache;
import util.ByteCodec;
import util.ByteUtils;
import util.CrcUtils;
import util.HexUtils;
import util.ProtocolConstants;
import util.SdkLog;

public class SecureSessionHandler {

    public SecureSessionHandler() {
    }

    public static SecureSessionHandler create() {
        return new SecureSessionHandler() ;
    }

    /**
     * 构建认证密钥报文
     */
    public void authenticate(byte[] randomNum, byte[] accessKey , byte[] frameTime, byte[] dkStatus, byte[] sessionTag, byte[] fillBit, final AuthCallback result) {
        try {
            // Cleared first, so any failure below, including an exception, leaves authentication
            // marked as not verified.
            SdkPrefs.getInstance().setAuthVerifySuccess(false);
            // 密钥报文块
            byte[] keyBlock ;

            // Arguments reach buildAuthBlock in its parameter order. randomNum fills the first 32
            // bytes, then identityKey 8, frameTime 17, userId 8, dkStatus 2 and sessionTag 16,
            // with fillBit as the MAC key. The result is the 16-byte key block.
            byte[] identityKey = SessionCache.getInstance().getIdentityKey();
            byte[] userId = SessionCache.getInstance().getUserId();
            //构建认证密钥报文块
            keyBlock = FrameBuilder.create().buildAuthBlock(randomNum, identityKey, frameTime, userId, dkStatus, sessionTag, fillBit);

            byte[] cmdData = new byte[accessKey.length];
            System.arraycopy(accessKey, 0, cmdData, 0, accessKey.length);
            // The received accessKey is decrypted with fillBit as key and the shared IV. The
            // plaintext must equal the first 16 hash bytes of the key block for authentication to
            // pass.
            byte[] verifyBytes = CipherUtils.decrypt(cmdData, fillBit, ProtocolConstants.IV);

            // 哈希(密钥报文块)的前16字节需与解密结果一致
            byte[] secondAuthData = HashUtils.hash(keyBlock);

            byte[] newAuthData = new byte[16];
            System.arraycopy(secondAuthData, 0, newAuthData, 0, newAuthData.length);

            if (Arrays.equals(verifyBytes,newAuthData)) {
                // 保存密钥报文
                String vin = SdkPrefs.getInstance().getVin();
                // The VIN must have at least 16 characters or substring throws. The key block
                // stored here is what verifyVin and requestSessionKey later read back.
                SdkPrefs.getInstance().putHexKey(vin.substring(0, 16) , keyBlock);
                SdkPrefs.getInstance().putValue(vin, "1");
                // A fresh frame time is cached and sent as a CMD_AUTH frame, encrypted under the
                // new key block.
                byte[] returnFrameTime = ByteUtils.newFrameTime();
                SessionCache.getInstance().setFrameTime(returnFrameTime);

                result.onFrame(FrameBuilder.create().encryptWithKey(returnFrameTime, keyBlock, ProtocolConstants.IV));
            } else {
                result.onError(12000008, "\u8ba4\u8bc1\u5bc6\u94a5\u6821\u9a8c\u9519\u8bef");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as one from a short input array, is reported with the same code
            // as a failed comparison.
            result.onError(12000008, "\u8ba4\u8bc1\u5bc6\u94a5\u6821\u9a8c\u9519\u8bef");
        }
    }

    /**
     * 会话报文解析
     */
    public void decryptSessionFrame(byte[] sessionRequest, final DataCallback result) {
        try {
            byte[] sessionKey = SessionCache.getInstance().getSessionKey();
            if (sessionKey == null){
                result.onError(12000009, "\u4f1a\u8bdd\u5bc6\u94a5\u4e0d\u5b58\u5728");
                return;
            }
            //会话报文
            byte[] sessionData = new byte[sessionRequest.length];
            System.arraycopy(sessionRequest, 0, sessionData, 0, sessionRequest.length);
            // Decrypts with the cached session key. A null result ends the call without calling
            // either onData or onError.
            byte[] verifyBytes = CipherUtils.decrypt(sessionData, sessionKey, ProtocolConstants.IV);
            if (verifyBytes == null){
                return;
            }
            result.onData(verifyBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析版本号
     * @param vinBytes 车端数据
     */
    public void parseVersion(byte[] vinBytes, byte[] accessKey, final VersionCallback baseOnline) {
        try {
            byte[] verifyBytes = new byte[vinBytes.length];
            System.arraycopy(vinBytes, 0, verifyBytes, 0, vinBytes.length);
            // Byte 0 is skipped, and bytes 1 to 4 become the version string. The decrypted block
            // needs at least 7 bytes for the copies here to succeed.
            byte[] verifyResultBytes = CipherUtils.decrypt(verifyBytes, accessKey, ProtocolConstants.IV);

            //版本号byte转字符串
            byte[]  versionNumber = new byte[4];
            System.arraycopy(verifyResultBytes, 1, versionNumber, 0, 4);
            String version = ByteCodec.bytesToString(versionNumber);

            byte[] versionNum = new byte[2];
            System.arraycopy(verifyResultBytes, 5, versionNum, 0, 2);

            baseOnline.onVersion(version);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * VIN码特征校验
     */
    public void verifyVin(byte[] vinEncode, String version, final AuthCallback result) {
        try {
            SdkPrefs.getInstance().setAuthVerifySuccess(false);
            // The stored VIN's default-charset bytes are compared with the first 17 decrypted
            // bytes, so a stored VIN of any other byte length never matches.
            byte[] vinBytes = SdkPrefs.getInstance().getVin().getBytes();
            byte[] verifyBytes = new byte[vinEncode.length];
            System.arraycopy(vinEncode, 0, verifyBytes, 0, vinEncode.length);
            byte[] communicationKey ;
            communicationKey = SdkPrefs.getInstance().getCommunicationKey();

            byte[] verifyResultBytes = CipherUtils.decrypt(verifyBytes, communicationKey, ProtocolConstants.IV);

            // 车端VIN码
            byte[] returnVin = new byte[17];
            System.arraycopy(verifyResultBytes, 0, returnVin, 0, returnVin.length);
            if (!Arrays.equals(returnVin, vinBytes)) {
                result.onError(12000003, "VIN\u6821\u9a8c\u9519\u8bef");
                return;
            }
            //vin,用户编号,版本号
            byte[] newRandomNum = new byte[8];
            byte[] currentVersion = new byte[1];
            byte[] userId = new byte[1];
            // The last decrypted byte is the vehicle's version, used only for logging. The byte
            // before it is the user-id flag that picks the branch below.
            System.arraycopy(verifyResultBytes, verifyResultBytes.length - 1, currentVersion, 0, 1);
            SdkLog.debug("====\u7279\u5f81\u503c\u4ea4\u6362\u6570\u636e\u57df====" + HexUtils.toHex(verifyResultBytes));
            SdkLog.debug("====\u7279\u5f81\u503c\u4ea4\u6362VIN====" + HexUtils.toHex(returnVin));
            SdkLog.debug("\u8f66\u7aef\u7248\u672c\u53f7 " + HexUtils.toHex(currentVersion));
            SdkLog.debug("\u672c\u5730\u7248\u672c\u53f7  " + version + "  byte   " + HexUtils.toHex(ByteCodec.stringToBytes(version)));

            String vin = SdkPrefs.getInstance().getVin();
            System.arraycopy(verifyResultBytes, verifyResultBytes.length - 2, userId, 0, 1);
            byte[] zeroId = new byte[]{0x00};
            byte[] oneId = new byte[]{0x01};
            // Flag 0x01 on a VIN marked "1" reuses the stored 16-byte key to send a fresh CMD_AUTH
            // frame. Flag 0x00 uses the random number and the identity key instead. Any other flag
            // is an error.
            if (SdkPrefs.getInstance().getValue(vin).equals("1") && Arrays.equals(userId, oneId)) {
                byte[] signCode = SdkPrefs.getInstance().getDecodedValue(vin.substring(0, 16));
                if (signCode != null && signCode.length == 16) {
                    newRandomNum = ByteUtils.newFrameTime();
                    SessionCache.getInstance().setFrameTime(newRandomNum);
                    //直接进行认证
                    result.onFrame(FrameBuilder.create().encryptWithKey(newRandomNum, signCode, ProtocolConstants.IV));
                } else {
                    result.onError(12000007, "\u8ba4\u8bc1\u5bc6\u94a5\u4e0d\u5b58\u5728");
                }
            } else if (Arrays.equals(userId, zeroId)) {
                // Example: a 27-byte plaintext holds the VIN at 0 to 16, the random at 17 to 24,
                // the flag at 25 and the version at 26.
                System.arraycopy(verifyResultBytes, 17, newRandomNum, 0, 8);
                //保存这个随机数

                SessionCache.getInstance().setRandomNum(newRandomNum);
                byte[] identityKey = SdkPrefs.getInstance().getIdentityKey();
                if (identityKey == null){
                    result.onError(12000006, "\u8eab\u4efd\u5bc6\u94a5\u4e0d\u5b58\u5728");
                    return;
                }
                // The reply encrypts the VIN and the random under the identity key, with the
                // shared IV in buildVinFrame's communicationKey slot.
                result.onFrame(FrameBuilder.create().buildVinFrame(returnVin, newRandomNum, identityKey, ProtocolConstants.IV));
            } else {
                result.onError(12000007, "\u8ba4\u8bc1\u5bc6\u94a5\u4e0d\u5b58\u5728");
            }

        } catch (Exception e) {
            e.printStackTrace();
            result.onError(12000003, "VIN\u6821\u9a8c\u9519\u8bef");
        }
    }

    /**
     * 报文解析
     */
    public void parseFrame(byte[] requsetVin, boolean hasEncrypt, byte[] verifyBytes, final ParseCallback result) {
        try {
            SdkLog.debug("slip\u89e3\u6790\u540e\u7684\u6570\u636e " + HexUtils.toHex(verifyBytes));
            // The layout matches FrameBuilder.wrapFrame: head at 0, DkId at 2, command at 21,
            // counter at 23, and payload from 25 up to the final 4-byte CRC. Any frame shorter
            // than 29 bytes throws before a check runs, and only the stack trace is printed.
            int frameLen = verifyBytes.length;
            //帧头
            byte[] head = new byte[]{(byte) 0xFE, (byte) 0x01};
            byte[] frameHead = new byte[2];
            System.arraycopy(verifyBytes, 0, frameHead, 0, 2);
            //dkid
            byte[] requestVin = new byte[16];
            System.arraycopy(verifyBytes, 2, requestVin, 0, 16);
            //crc
            byte[] crc = new byte[4];
            System.arraycopy(verifyBytes, verifyBytes.length - 4, crc, 0, 4);
            //数据域
            byte[] data = new byte[verifyBytes.length - 4];
            System.arraycopy(verifyBytes, 0, data, 0, data.length);
            // Example: for a 45-byte frame the CRC is recomputed over bytes 0 to 40, and the
            // payload is bytes 25 to 40, 16 bytes in all.
            byte[] newCRC = CrcUtils.crc(data);

            //指令回码
            byte[] commandRespContent = new byte[2];
            System.arraycopy(verifyBytes, 21, commandRespContent, 0, 2);

            //计数器
            byte[] counter = new byte[2];
            System.arraycopy(verifyBytes, 23, counter, 0, 2);
            ByteUtils.toInt(counter);
            SessionCache.getInstance().getCurrentCounter();

            //加密密码体
            byte[] data1 = new byte[frameLen - 25 - 4];
            System.arraycopy(verifyBytes, 25, data1, 0, data1.length);

            // Checks run in this order: head, CRC, DkId. The first failure is reported with its
            // code, the command and the counter. Only a frame that passes all three reaches
            // onParsed.
            if (!Arrays.equals(head, frameHead)) {
                result.onError(ByteCodec.stringToBytes("12000002"), "\u5e27\u5934\u9519\u8bef", commandRespContent, counter);
                return;
            }

            if (!Arrays.equals(newCRC, crc)) {
                result.onError(ByteCodec.stringToBytes("12000001"), "CRC\u6821\u9a8c\u9519\u8bef", commandRespContent, counter);
                return;
            }


            if (!Arrays.equals(requsetVin, requestVin)) {
                result.onError(ByteCodec.stringToBytes("12000005"), "DKID\u6821\u9a8c\u9519\u8bef", commandRespContent, counter);
                return;
            }

            result.onParsed(data1, commandRespContent, counter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * mobileId校验
     */
    public void verifyMobile(byte[] DkId, byte[] mobileVerify, final AuthCallback result) {
        try {
            SdkPrefs.getInstance().setAuthVerifySuccess(false);
            byte[] verifyBytes = new byte[mobileVerify.length];
            System.arraycopy(mobileVerify, 0, verifyBytes, 0, mobileVerify.length);
            byte[] identityKey;

            identityKey = SdkPrefs.getInstance().getIdentityKey();
            if (identityKey == null){
                result.onError(12000006, "\u8eab\u4efd\u5bc6\u94a5\u4e0d\u5b58\u5728");
                return;
            }
            // Decrypts with the identity key. The first 32 plaintext bytes must equal DkId, so
            // DkId must be exactly 32 bytes to match.
            byte[] verifyResultBytes = CipherUtils.decrypt(verifyBytes, identityKey, ProtocolConstants.IV);

            // DkID
            byte[] returnDKId = new byte[32];
            System.arraycopy(verifyResultBytes, 0, returnDKId, 0, returnDKId.length);
            if (!Arrays.equals(returnDKId, DkId)) {
                result.onError(12000004, "mobileId\u6821\u9a8c\u9519\u8bef");
                return;
            }
            // The reply encrypts the bytes of the stored user DK string with the identity key and
            // the shared IV, as a CMD_MOBILE frame.
            byte[] dkId = ByteCodec.stringToBytes(SdkPrefs.getInstance().getUserDk());
            result.onFrame(FrameBuilder.create().buildMobileFrame(dkId, identityKey, ProtocolConstants.IV));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求会话密钥报文构建
     * @param randomNum 随机数
     * @param newVin 特征值交换VIN
     */
    public void requestSessionKey(byte[] randomNum, byte[] newVin, final AuthCallback result) {
        try {
            byte[] verifyBytes ;
            verifyBytes = new byte[newVin.length];
            System.arraycopy(newVin, 0, verifyBytes, 0, newVin.length);

            // Vin码数据
            byte[] vin  = SdkPrefs.getInstance().getVin().getBytes();
            byte[] signCode ;
            String vinC = SdkPrefs.getInstance().getVin();


            // Looks up the key that authenticate stored under the VIN's first 16 characters.
            // Without it the step fails with 12000007.
            signCode = SdkPrefs.getInstance().getDecodedValue(vinC.substring(0, 16));

            if (signCode == null) {
                result.onError(12000007, "\u8ba4\u8bc1\u5bc6\u94a5\u4e0d\u5b58\u5728");
                return;
            }

            // The decrypted reply is cached as session data before the session random and tag are
            // read back from SessionCache.
            byte[] verifyResultBytes = CipherUtils.decrypt(verifyBytes, signCode, ProtocolConstants.IV);
            SessionCache.getInstance().setSessionData(verifyResultBytes);
            byte[] sessionRandomNum = SessionCache.getInstance().getSessionRandomNum();
            byte[] sessionTag = SessionCache.getInstance().getSessionTag();
            byte[] userId = new byte[16];
            // userId is bytes 1 to 16 of the VIN, so the VIN must be at least 17 bytes long.
            System.arraycopy(vin, 1, userId, 0, 16);
            // The session tag fills buildSessionBlock's frameTime slot and the session random its
            // provodeVin slot, MACed with the stored key. The 16-byte result is cached as the
            // session block.
            byte[] secondRandomNum = FrameBuilder.create().buildSessionBlock(sessionTag, sessionRandomNum, userId, randomNum, signCode);

            //会话报文体缓存起来
            SessionCache.getInstance().setSessionBlock(secondRandomNum);
            // Hashes that block and encrypts the first 16 hash bytes with the stored key, with the
            // shared IV in the identityKey position.
            byte[] secondFrame = FrameBuilder.create().buildCounterFrame(secondRandomNum, signCode, ProtocolConstants.IV);

            // The success flag is set before the callback runs, and the auth-process flag is
            // cleared only after the callback returns.
            SdkPrefs.getInstance().setAuthVerifySuccess(true);
            result.onSessionFrame(secondFrame);

            SdkPrefs.getInstance().setAuthProcess(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 用会话密钥解密报文
     */
    public void decryptFrame(byte[] requset, final DataCallback result) {
        try {
            // decryptSessionData below shares this logic: decrypt the whole input under the cached
            // session key and pass a copy to onData. Unlike decryptSessionFrame, a null plaintext
            // here throws and is only printed.
            byte[] sessionRandomNum = SessionCache.getInstance().getSessionKey();
            if (sessionRandomNum == null){
                result.onError(12000009, "\u4f1a\u8bdd\u5bc6\u94a5\u4e0d\u5b58\u5728");
                return;
            }
            byte[] sessionData = new byte[requset.length];
            System.arraycopy(requset, 0, sessionData, 0, requset.length);
            //校验数据
            byte[] verifyBytes = CipherUtils.decrypt(sessionData, sessionRandomNum, ProtocolConstants.IV);

            //数据域
            byte[] data = new byte[verifyBytes.length];
            System.arraycopy(verifyBytes, 0, data, 0, data.length);

            result.onData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 会话报文解析
     */
    public void decryptSessionData(byte[] sessionRequest, final DataCallback result) {
        try {
            byte[] sessionRandomNum = SessionCache.getInstance().getSessionKey();
            if (sessionRandomNum == null){
                result.onError(12000009, "\u4f1a\u8bdd\u5bc6\u94a5\u4e0d\u5b58\u5728");
                return;
            }
            byte[] sessionData = new byte[sessionRequest.length];
            System.arraycopy(sessionRequest, 0, sessionData, 0, sessionRequest.length);
            //校验数据
            byte[] verifyBytes = CipherUtils.decrypt(sessionData, sessionRandomNum, ProtocolConstants.IV);

            //数据域
            byte[] data = new byte[verifyBytes.length];
            System.arraycopy(verifyBytes, 0, data, 0, data.length);

            result.onData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
