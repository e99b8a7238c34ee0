package com.calleza.scm.error;

/**
 * 错误码转换：本地层以4字节大端返回状态码。
 */
public class ErrorCodeUtil {

    /** {0x10, 0, 0, 2} -> 0x10000002; fewer than 4 bytes counts as a general error. */
    public static int byteArrayToInt32(byte[] bytes) {
        if (bytes == null || bytes.length < 4) {
            return ErrorCode.SCM_ERR;
        }
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }
}
