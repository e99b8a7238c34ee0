/*
 * Builds the signature-check command frame in the same layout as the axle frame. buildRequestBytes
 * passes function code "14" to buildRequest, whose data area is feature followed by signature. The
 * frame is "5AA5", padded length, function code, data and a CRC over function code plus data. A
 * lazily created singleton supplies instances.
 */
package app.protocol;

import android.util.Log;

import codec.Crc;
import codec.HexCodec;
import codec.HexPadding;

/**
 * 组装签名鉴伪下发帧。
 */
public class SignedFrameBuilder {

    public static volatile SignedFrameBuilder INSTANCE;

    public int counter = 0;

    /**
     * Double-checked locking; the volatile INSTANCE keeps a partly built object from being seen.
     */
    public static SignedFrameBuilder getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }

        synchronized (SignedFrameBuilder.class) {
            if (INSTANCE != null) {
                return INSTANCE;
            }

            INSTANCE = new SignedFrameBuilder();
            return INSTANCE;
        }
    }



    public final String calculateCrc(String data) {
        byte[] bytes = hexToBytes(data);

        for (byte resultByte : bytes) {

        }
        byte crc = Crc.calculate(bytes);
        Log.i("crc:calculate", String.format("%02X", crc & 0xFF));
        return String.format("%02X", crc & 0xFF);
    }

    /** 签名鉴伪控制数据区 */
    public final String buildData(String feature,String signature) {

        // Both parts are joined as given, so together they must form even-length hex or
        // calculateCrc throws.
        StringBuilder frame = new StringBuilder();
        frame.append(feature);
        frame.append(signature);
        Log.i("frame", "data:"+frame);
        return frame.toString();
    }

    public final String buildRequest(String funcCode,String feature,String signature) {
        String dataPart = buildData(feature,signature);
        // For example, a 64-byte data area (128 hex chars) gives 65, written as "41".
        String length = Integer.toHexString(dataPart.length()/2 + 1);
        Log.i("frame", "hexStrLength:"+length);
        String crcSource = funcCode+dataPart;
        String crcResult = calculateCrc(crcSource);
        StringBuilder frame = new StringBuilder();
        frame.append("5AA5");
        frame.append(HexPadding.pad(length));
        frame.append(funcCode);
        frame.append(dataPart);
        frame.append(crcResult);

        Log.i("frame", "requestStr:"+frame.toString());

        return frame.toString();
    }

    public byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
    /** 签名鉴伪指令 */
    public byte[] buildRequestBytes(String feature,String signature) {
        String hexString = buildRequest("14",feature,signature);
        return HexCodec.toBytes(hexString);
    }
}
