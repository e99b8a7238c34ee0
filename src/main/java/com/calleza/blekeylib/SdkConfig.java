/*
 * Byte constants for a BLE key protocol: a magic byte that starts every upload and download
 * message, a data version byte, a 16-byte encryption IV, and two-byte command codes grouped as
 * confirmation, security handshake, RF data, calibration submission and error. Below these come
 * one-byte calibration sub-commands and calibration states, which are narrower than the two-byte
 * codes and are kept separate from them.
 */
package com.calleza.blekeylib;

/**
 * SDK通讯中的协议报文的数值配置
 */

public class SdkConfig {

    /**
     * 每个上传下载报文开头字节
     */
    public final static byte MagicNumber = (byte) 0xFE;
    /**
     * 数据传输版本默认0x01
     */
    public final static byte DATA_Version = 0x01;

    /**
     * 加密的偏移向量
     */
    public final static byte[] IV = {0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31, 0x31};

    /**
     * 确认
     */
    public final static byte[] CMD_BLE_CONFIRM = {0x00, 0x01};

    /*************************安全验证*************************/
    /**
     * BLE传输模组与手机的信息交换
     */
    public final static byte[] CMD_INFO_EXCHANGE = {0x00, 0x02};
    /**
     * 手机向模组请求开锁身份验证
     */
    public final static byte[] CMD_IDENTITY_AUTH = {0x00, 0x03};
    /**
     * BLE传输模组向服务器端发送单片机秘钥验证请求
     */
    public final static byte[] CMD_DK_VERIFY = {0x00, 0x04};
    /**
     * BLE传输模组向手机端发送认证秘钥
     */
    public final static byte[] CMD_AUTH_KEY = {0x00, 0x05};
    /**
     * 手机端发送session秘钥
     */
    public final static byte[] CMD_SESSION_KEY = {0x00, 0x06};
    /**
     * BLE传输模组向服务器端发送本次通过秘钥
     */
    public final static byte[] CMD_SESSION_SEND = {0x00, 0x07};

    /*************************射频数据*************************/
    /**
     * 开关类控制结果
     */
    public final static byte[] CMD_CONTROL_RESULT = {0x01, 0x01};
    /**
     * BLE透传射频数据给手机和服务器
     */
    public final static byte[] CMD_DATA_TRANSMISSION = {0x01, 0x02};

    /*************************下位机标定数据*************************/
    /**
     * 下位机标定数据提交
     */
    public final static byte[] CMD_BLE_DEMARCATE = {0x02, 0x01};


    /*********下位机*************/
    /**
     * 指令
     */
    public final static byte[] CMD_ERROR = {(byte) 0xFF, 0x01};//错误消息指令


    //门控--标定
    public final static byte[] CMD_START_DEMARCATE = {(byte) 0x01};//开始标定
    /**
     * Calibration sub-commands run in order from 0x01 to 0x05, each wrapped in its own one-element
     * array rather than the two-byte form used above.
     */
    public final static byte[] CMD_SET_DEMARCATE = {(byte) 0x02};//设置标定
    public final static byte[] CMD_DATA_DEMARCATE = {(byte) 0x03};//标定数据
    public final static byte[] CMD_STATE_DEMARCATE = {(byte) 0x04};//当前标定状态
    public final static byte[] CMD_AREA_DEMARCATE = {(byte) 0x05};//标定配置差值
    //标定状态
    public final static byte[] CMD_STATE_PS = {(byte) 0x01};
    /**
     * The two calibration states reuse 0x01 and 0x02, which are also the start and set calibration
     * sub-command values, so a lone byte can't tell which list it came from.
     */
    public final static byte[] CMD_STATE_PE = {(byte) 0x02};


}
