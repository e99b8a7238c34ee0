/*
 * Turns a request body into the bytes to be signed, encoded as UTF-8; null gives an empty array.
 */
package app.pki;

import java.nio.charset.StandardCharsets;

/**
 * 待签名数据转换：请求体按UTF-8编码为字节。
 */
public class DataConverter {

    public static byte[] convert(String body) {
        return body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
    }
}
