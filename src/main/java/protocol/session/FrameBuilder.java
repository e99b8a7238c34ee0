/*
 * Builds the outgoing frames of a keyed session protocol. Each build method packs its inputs into
 * a fixed byte layout and then MACs, hashes or encrypts that block through the crypto helpers. All
 * but buildAuthBlock and buildSessionBlock pass the ciphertext to wrapFrame with a command code.
 * wrapFrame adds the frame header, the DkId from SdkPrefs, a counter kept in SessionCache and a
 * CRC. Because every wrapped frame advances that shared counter, each frame's counter depends on
 * how many frames were wrapped before it.
 */
package protocol.session;

import com.calleza.BaseAlgorithm.exception.IWallDkException;

import crypto.CipherUtils;
import crypto.HashUtils;
import crypto.MacUtils;
import drateno.storage.SdkPrefs;
import storage.SessionCache;
import util.ByteUtils;
import util.CrcUtils;
import util.HexUtils;
import util.ProtocolConstants;
import util.SdkLog;

public class FrameBuilder {
    public FrameBuilder() {
    }

    public static FrameBuilder create() {
        return new FrameBuilder();
    }

    /**
     * 认证帧
     */
    public byte[] buildAuthBlock(byte[] identityKey, byte[] frameTime, byte[] userId, byte[] sessionTag, byte[] dkStatus, byte[] fillBit, byte[] randomNum) {
        //密钥报文块
        byte[] keyBlock = new byte[83];
        // Fills the 83-byte block as 32 + 8 + 17 + 8 + 2 + 16 bytes. Each input must be at least
        // that long or System.arraycopy throws IndexOutOfBoundsException; longer inputs are cut.
        System.arraycopy(identityKey, 0, keyBlock, 0, 32);
        System.arraycopy(frameTime, 0, keyBlock, 32, 8);
        System.arraycopy(userId, 0, keyBlock, 40, 17);
        System.arraycopy(sessionTag, 0, keyBlock, 57, 8);
        System.arraycopy(dkStatus, 0, keyBlock, 65, 2);
        System.arraycopy(fillBit, 0, keyBlock, 67, 16);
        // randomNum is the MAC key here. Only the first 16 MAC bytes are returned, and the result
        // is not wrapped into a frame.
        byte[] newAuthData = MacUtils.mac(keyBlock, randomNum);

        //取前16字节
        byte[] returnNewAuthData = new byte[16];
        System.arraycopy(newAuthData, 0, returnNewAuthData, 0, returnNewAuthData.length);

        return returnNewAuthData;
    }


    /**
     * 设备注册净荷报文
     */
    public byte[] buildDeviceFrame(byte[] frameTime, byte[] userDk, byte[] serialNum) {
        //净荷报文结构体
        byte[] deviceData = new byte[9];

        //协议版本号
        byte[] currentVersion = new byte[1];
        // The 9-byte payload is version 0x01, 4 bytes of frameTime, 2 of userDk and 2 of
        // serialNum. It is encrypted with the communication key from SdkPrefs and the shared IV.
        currentVersion[0] = 0x01;
        System.arraycopy(currentVersion, 0, deviceData, 0, 1);

        //报文时间戳
        System.arraycopy(frameTime, 0, deviceData, 1, 4);

        //设备唯一编号
        System.arraycopy(userDk, 0, deviceData, 5, 2);

        //指令序列号
        System.arraycopy(serialNum, 0, deviceData, 7, 2);

        //用通信密钥加密
        byte[] data = CipherUtils.encrypt(deviceData, SdkPrefs.getInstance().getCommunicationKey(), ProtocolConstants.IV);
        byte[] newSendData = new byte[data.length];
        System.arraycopy(data, 0, newSendData, 0, data.length);

        return wrapFrame(ProtocolConstants.CMD_DEVICE, newSendData);
    }

    /**
     * 会话密钥报文结构
     */
    public byte[] buildSessionBlock(byte[] frameTime, byte[] provodeVin, byte[] userId, byte[] randomNum, byte[] accessKey) {

        // Layout is 32 bytes of frameTime, 32 of provodeVin, 16 of userId and 32 of randomNum, so
        // 32 + 32 + 16 + 32 = 112. accessKey is the MAC key, and only the first 16 MAC bytes are
        // kept.
        byte[] authData = new byte[112];
        //随机数
        System.arraycopy(frameTime, 0, authData, 0, 32);

        System.arraycopy(provodeVin, 0, authData, 32, 32);

        //用户编号
        System.arraycopy(userId, 0, authData, 64, 16);

        //移动设备随机数
        System.arraycopy(randomNum, 0, authData, 80, 32);

        byte[] newSessionData = MacUtils.mac(authData, accessKey);

        //截取前16字节
        byte[] newAuthData = new byte[16];
        System.arraycopy(newSessionData, 0, newAuthData, 0, newAuthData.length);

        return newAuthData;
    }


    /**
     * Encrypts data with the given key and IV and wraps it as a CMD_AUTH frame.
     * SecureSessionHandler uses it to answer with a fresh frame time under the stored
     * authentication key.
     */
    public byte[] encryptWithKey(byte[] data ,byte[] key ,byte[] iv){
        byte[] encrypt = CipherUtils.encrypt(data, key, iv);
        byte[] returnNewSign = new byte[encrypt.length];
        System.arraycopy(encrypt, 0, returnNewSign, 0, returnNewSign.length);

        return wrapFrame(ProtocolConstants.CMD_AUTH, returnNewSign);
    }

    /**
     * 用会话密钥加密并封装报文
     */
    public byte[] buildSignedFrame(byte[] frameTime, byte[] signCode) {
        byte[] sessionKey = SessionCache.getInstance().getSessionKey();
        // With no session key in SessionCache this throws IWallDkException with code 12000009
        // instead of building a frame.
        if (sessionKey == null) throw new IWallDkException(12000009, "\u4f1a\u8bdd\u5bc6\u94a5\u4e0d\u5b58\u5728");


        //原数据body
        byte[] byteMerge = new byte[frameTime.length + signCode.length];
        // The plaintext is frameTime followed directly by signCode, with no separator, so its
        // length is the sum of both.
        System.arraycopy(frameTime, 0, byteMerge, 0, frameTime.length);
        System.arraycopy(signCode, 0, byteMerge, frameTime.length, signCode.length);
        byte[] encrpyContent = CipherUtils.encrypt(byteMerge, sessionKey, ProtocolConstants.IV);

        byte[] returnNewSign = new byte[encrpyContent.length];
        System.arraycopy(encrpyContent, 0, returnNewSign, 0, returnNewSign.length);

        return wrapFrame(ProtocolConstants.CMD_SIGNED, returnNewSign);
    }

    /**
     * 构建mobileId校验响应报文
     */
    public byte[] buildMobileFrame(byte[] frameTime, byte[] identityKey, byte[] accessKey) {

        //原数据
        byte[] encrpyContent = CipherUtils.encrypt(frameTime, identityKey, accessKey);
        // The ciphertext comes from encrypting frameTime with identityKey, with accessKey in the
        // position other methods use for the IV. It is sent as CMD_MOBILE.
        byte[] returnNewSign = new byte[encrpyContent.length];
        System.arraycopy(encrpyContent, 0, returnNewSign, 0, returnNewSign.length);

        return wrapFrame(ProtocolConstants.CMD_MOBILE, returnNewSign);
    }

    /**
     * 获取密钥交换报文
     */
    public byte[] buildKeyExchangeFrame(byte[] identityKey, byte[] frameTime, byte[] seesionTag, byte[] accessKey) {
        // Eight fresh random bytes are kept in SessionCache as the session random, so the value
        // outlives this call. Each call replaces it.
        byte[] sessionByte = ByteUtils.randomBytes(8);
        SessionCache.getInstance().setSessionRandom(sessionByte);

        byte[] gasExit = ProtocolConstants.IV;

        //原数据
        byte[] byteMerge = new byte[57];
        // The 57-byte block is 32 bytes of identityKey, 8 random bytes, 16 of frameTime and 1 tag
        // byte (32 + 8 + 16 + 1). It is encrypted with accessKey and the shared IV.
        System.arraycopy(identityKey, 0, byteMerge, 0, 32);
        System.arraycopy(sessionByte, 0, byteMerge, 32, 8);
        System.arraycopy(frameTime, 0, byteMerge, 40, 16);
        System.arraycopy(seesionTag, 0, byteMerge, 56, 1);
        //数据加密
        byte[] encrpyContent = CipherUtils.encrypt(byteMerge, accessKey, gasExit);
        byte[] returnNewSign = new byte[encrpyContent.length];
        System.arraycopy(encrpyContent, 0, returnNewSign, 0, returnNewSign.length);

        return wrapFrame(ProtocolConstants.CMD_KEY_EXCHANGE, returnNewSign);
    }

    /**
     * 获取发送的vin码的数据
     *
     * @param vin        vin码
     * @param time       8字节随机数
     * @param identityKey     身份密钥
     */
    public  byte[] buildVinFrame(byte[] vin, byte[] time, byte[] identityKey,
                                         byte[] communicationKey) {
        // The 25-byte plaintext is the 17-byte VIN followed by 8 bytes of time. identityKey is the
        // cipher key, and communicationKey fills the IV position of CipherUtils.encrypt.
        byte[] byteMerge = new byte[25];
        System.arraycopy(vin, 0, byteMerge, 0, 17);
        System.arraycopy(time, 0, byteMerge, 17, 8);
        byte[] encrpyContent = CipherUtils.encrypt(byteMerge, identityKey, communicationKey);
        byte[] returnNewSign = new byte[encrpyContent.length];
        System.arraycopy(encrpyContent, 0, returnNewSign, 0, returnNewSign.length);

        return wrapFrame(ProtocolConstants.CMD_VIN, returnNewSign);
    }

    /**
     * Hashes frameTime and keeps the first 16 hash bytes. Those are encrypted with accessKey as
     * the key and identityKey in the IV position, then sent as CMD_SESSION_KEY.
     */
    public byte[] buildCounterFrame(byte[] frameTime, byte[] accessKey, byte[] identityKey) {
        //哈希后取前16字节再加密
        byte[] signVin = HashUtils.hash(frameTime);
        byte[] xorSigned = new byte[16];
        System.arraycopy(signVin, 0, xorSigned, 0, 16);
        byte[] encryptVin = CipherUtils.encrypt(xorSigned, accessKey, identityKey);

        byte[] returnNewSign = new byte[encryptVin.length];
        System.arraycopy(encryptVin, 0, returnNewSign, 0, returnNewSign.length);

        return wrapFrame(ProtocolConstants.CMD_SESSION_KEY, returnNewSign);
    }

    /**
     * 构建会话帧报文
     */
    public byte[] buildSessionFrame(byte[] vinBytes) {
        // Encrypts vinBytes under the cached session key with the shared IV and sends them as
        // CMD_SESSION_REQUEST. buildResponseFrame below is identical except that it uses
        // CMD_SESSION_RESPONSE.
        byte[] identityKey = ProtocolConstants.IV;
        byte[] sessionKey = SessionCache.getInstance().getSessionKey();
        if (sessionKey == null){
            throw new IWallDkException(12000009, "\u4f1a\u8bdd\u5bc6\u94a5\u4e0d\u5b58\u5728");
        }

        byte[] newRequest = new byte[vinBytes.length];
        System.arraycopy(vinBytes, 0, newRequest, 0, vinBytes.length);

        byte[] encodeRequest = CipherUtils.encrypt(newRequest, sessionKey, identityKey);
        byte[] returnNewSign = new byte[encodeRequest.length];
        System.arraycopy(encodeRequest, 0, returnNewSign, 0, returnNewSign.length);
        return wrapFrame(ProtocolConstants.CMD_SESSION_REQUEST, returnNewSign);
    }

    /**
     * 构建响应帧报文
     */
    public byte[] buildResponseFrame(byte[] vinBytes) {
        byte[] identityKey = ProtocolConstants.IV;
        byte[] sessionKey = SessionCache.getInstance().getSessionKey();
        if (sessionKey == null){
            throw new IWallDkException(12000009, "\u4f1a\u8bdd\u5bc6\u94a5\u4e0d\u5b58\u5728");
        }

        byte[] newRequest = new byte[vinBytes.length];
        System.arraycopy(vinBytes, 0, newRequest, 0, vinBytes.length);

        byte[] encodeRequest = CipherUtils.encrypt(newRequest, sessionKey, identityKey);
        byte[] returnNewSign = new byte[encodeRequest.length];
        System.arraycopy(encodeRequest, 0, returnNewSign, 0, returnNewSign.length);
        return wrapFrame(ProtocolConstants.CMD_SESSION_RESPONSE, returnNewSign);
    }

    /**
     * cmdContent needs at least 2 bytes, and SdkPrefs must supply a DkId of at least 16. The
     * length field counts the 25 header bytes plus the ciphertext but not the CRC. Example: a
     * 16-byte ciphertext gives a length field of 41 and a 45-byte frame.
     */
    public byte[] wrapFrame(byte[] cmdContent, byte[] returnNewSign) {
        //报文骨架 :报文帧头(2):DkId(16):协议版本号(1):报文长度(2):指令内容(2):计数器(2):报文密文体():CRC校验(4)

        //报文长度:固定的25 + returnNewSign;
        byte[] returnLength = ByteUtils.toLengthBytes(25 + returnNewSign.length);
        //数据总长度
        int totalLength = 25 + returnNewSign.length + 4;
        //报文帧头     DkID     协议版本号    报文长度    指令类型    计数器    加密密文
        byte[] content = new byte[2 + 16 + 1 + 2 + 2 + 2 + returnNewSign.length];

        //报文帧头
        byte[] head = new byte[]{(byte) 0xFE, (byte) 0x01};
        System.arraycopy(head, 0, content, 0, 2);

        //DkID
        byte[] dkid = SdkPrefs.getInstance().getDkId();
        System.arraycopy(dkid, 0, content, 2, 16);
        //版本号
        byte[] currentVersion = new byte[1];
        currentVersion[0] = 0x01;
        System.arraycopy(currentVersion, 0, content, 18, 1);

        //报文长度
        System.arraycopy(returnLength, 0, content, 19, 2);

        //指令类型
        System.arraycopy(cmdContent, 0, content, 21, 2);

        //计数器
        int currentCounter = SessionCache.getInstance().getCounter();
        // The next counter is derived from the command and the current value. It is written back
        // to SessionCache and placed at offset 23, so every wrapFrame call advances the shared
        // counter.
        byte[] counter = SessionCache.getInstance().nextCounter(cmdContent, currentCounter);
        SdkLog.debug("\u53d1\u9001\u7684\u8ba1\u6570\u5668 " + HexUtils.toHex(counter));
        currentCounter = ByteUtils.toInt(counter);
        SessionCache.getInstance().setCounter(currentCounter);
        System.arraycopy(counter, 0, content, 23, 2);

        //加密后的密文
        System.arraycopy(returnNewSign, 0, content, 25, returnNewSign.length);

        // The 4-byte CRC covers the header and ciphertext and is appended last.
        // SecureSessionHandler.parseFrame checks incoming frames the same way.
        byte[] crc = CrcUtils.crc(content);
        byte[] newSendData = new byte[totalLength];

        //需要crc校验
        System.arraycopy(content, 0, newSendData, 0, content.length);
        System.arraycopy(crc, 0, newSendData, content.length, 4);

        //新的报文，byte比较大小的时候需要进行转换
        for (int i = 0; i < newSendData.length; i++) {
            newSendData[i] &= 0xFF;
        }
        return newSendData;
    }
}
