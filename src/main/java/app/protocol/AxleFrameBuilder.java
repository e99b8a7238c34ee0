/*
 * Builds the hex-string and byte forms of an axle command frame. buildRequestBytes calls
 * buildRequest with function code "12", which takes its data area from buildAxleControl and gets a
 * CRC over function code plus data from calculateCrc. It then lays them out as "5AA5", padded
 * length, function code, data and CRC. Instances come from a lazily created singleton.
 */
package app.protocol;

import android.util.Log;

import codec.Crc;
import codec.HexCodec;
import codec.HexPadding;

/**
 * 组装车桥指令帧。
 */
public class AxleFrameBuilder {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile AxleFrameBuilder instance;
    public int counter = 0;

    public static AxleFrameBuilder getInstance() {
        if (instance == null) {
            synchronized (AxleFrameBuilder.class) {
                if (instance == null) {
                    instance = new AxleFrameBuilder();
                }
            }
        }
        return instance;
    }

    /** crc校验 */
    public final String calculateCrc(String data) {
        byte[] bytes = hexToBytes(data);


        for (byte b : bytes) {
            String string = String.format("%02X", b & 0xFF);
            Log.i("crc",string);
        }


        byte crc = Crc.calculate(bytes);
        Log.i("crc:calculate", String.format("%02X", crc & 0xFF));
        return String.format("%02X", crc & 0xFF);
    }

    /** 车桥作业指令数据区 */
    public final String buildAxleControl(boolean mIsFrontAxle, boolean mIlRearAxle, boolean mIsRaiseAxle, int mFunctionId) {
        // The data area is this fixed six-byte id, then the mode byte, then the function id.
        String evreZaId = "FFF00FFFFFFF";
        Log.i("frame", "IDE:"+evreZaId);
        //功能id
        String functionId = String.format("%02x", mFunctionId & 0xFF);
        // The function id is masked to its low byte and written in lowercase hex, so 300 gives
        // "2c"; the log shows the unmasked int.
        Log.i("frame", "functionId:"+mFunctionId);
        //车桥作业参数数据区
        byte mode = 0;
        // Mode bits are 1 for front axle, 2 for rear axle and 4 for raise, so front plus raise
        // gives 5.
        if (mIsFrontAxle) {
            mode |= 0b00000001;
        }
        if (mIlRearAxle) {
            mode |= 0b00000010;
        }
        if (mIsRaiseAxle) {
            mode |= 0b00000100;
        }
        String axleMode = (HexCodec.toHex(mode));
        Log.i("frame", "mode=="+axleMode);
        String axleParam = evreZaId +axleMode+functionId;
        Log.i("frame", "data:"+axleParam);
        return axleParam;
    }

    /**  请求报文生成 */
    public final String buildRequest(String funcCode,boolean mIsFrontAxle, boolean mIlRearAxle, boolean mIsRaiseAxle, int mFunctionId) {
        String buildAxlePart = buildAxleControl(mIsFrontAxle,mIlRearAxle,mIsRaiseAxle,mFunctionId);
        // Data bytes plus one, matching funcCode plus data when funcCode is one byte like "12".
        // toHexString gives lowercase with no leading zeros, so 10 becomes "a" before
        // HexPadding.pad.
        String length = Integer.toHexString(buildAxlePart.length()/2 + 1);
        Log.i("frame", "hexStrLength:"+length);
        String crcSource = funcCode+buildAxlePart;
        // The CRC covers funcCode and data only, not the 5AA5 header or the length.
        String crcResult = calculateCrc(crcSource);
        StringBuilder frame = new StringBuilder();
        frame.append("5AA5");
        frame.append(HexPadding.pad(length));
        frame.append(funcCode);
        frame.append(buildAxlePart);
        frame.append(crcResult);

        Log.i("frame", "requestStr:"+frame.toString());

        return frame.toString();
    }

    /** 十六进制字符串转字节数组 */
    public byte[] hexToBytes(String hex) {
        // An odd length throws here, and non-hex pairs throw NumberFormatException from parseInt.
        // Both letter cases are accepted.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string length must be even.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
    /** 车桥指令 */
    public byte[] buildRequestBytes(boolean mIsFrontAxle, boolean mIlRearAxle, boolean mIsRaiseAxle, int mFunctionId) {
        String hexString = buildRequest("12",mIsFrontAxle,mIlRearAxle,mIsRaiseAxle,mFunctionId);
        return HexCodec.toBytes(hexString);
    }
}
