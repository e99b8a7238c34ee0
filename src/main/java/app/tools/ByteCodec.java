package app.tools;

import codec.HexCodec;

/**
 * 字节数据的存储格式：大写十六进制文本。
 */
public class ByteCodec {

    public static String encode(byte[] bytes) {
        return HexCodec.toHex(bytes);
    }

    /** "" (nothing stored) gives an empty array. */
    public static byte[] decode(String text) {
        return text == null ? new byte[0] : HexCodec.toBytes(text);
    }
}
