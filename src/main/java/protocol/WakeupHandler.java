/*
 * Entry point for raw bytes received from the device. It first checks whether the bytes echo the
 * cached wake-up command; otherwise it has SecureSessionHandler parse and verify the frame against
 * the stored DK id. Parsed frames are routed by command id to ProtocolParser's handshake,
 * control-response or error handlers. Shared state lives in SafePreferences and the BleChannel
 * singleton.
 */
package protocol;

import com.calleza.blekeylib.exception.DkException;

import util.DataUtils;
import util.HexUtils;
import util.LogUtil;

import java.util.Arrays;

import crypto.FrameCallback;

import response.ResponseDataCallback;

import scan.ScanCallback;

import sdk.Constants.CmdId;

import app.safe.SafePreferences;

import protocol.session.SecureSessionHandler;

public class WakeupHandler {

    /**
     * Returns a new handler on every call; the class keeps no fields.
     */
    public static WakeupHandler getInstance() {
        return new WakeupHandler();
    }
    public void handleWakeupData(boolean isBLE, byte[] data, ResponseDataCallback responseCallback, ScanCallback connectCallback) {
        LogUtil.debug("EasyBLE", "=======开始解析数据=======" + HexUtils.toHexString(data));
        // Null data is dropped, but only after the first log line has already been built from it.
        if (data == null) return;
        try {
            LogUtil.info("EasyBLE 返回的唤醒指令 " + HexUtils.toHexString(data) + " 缓存的唤醒指令 " + HexUtils.toHexString(SafePreferences.getInstance().getWakePu()));
            // An exact byte match with the cached wake-up command means the wake-up succeeded.
            // Such a frame is not parsed further, and BleChannel is updated in this order.
            if (Arrays.equals(data, SafePreferences.getInstance().getWakePu())) {
                LogUtil.debug("EasyBLE ", "=====唤醒成功=====");
                BleChannel.getInstance().stopWakeup();
                BleChannel.getInstance().onResponseReceived();
                BleChannel.getInstance().completeWakeup();

            } else {
                byte[] localDkId = SafePreferences.getInstance().getDkId();
                LogUtil.info("localDkId: " + HexUtils.toHexString(localDkId));
                // The frame is checked against the locally stored DK id, and the isBLE flag and
                // prepared bytes go to parseFrame as they are.
                SecureSessionHandler.create().parseFrame(localDkId, isBLE, DataUtils.prepare(data), new FrameCallback() {
                    @Override
                    public void onFrameParsed(byte[] plainData, byte[] cmdId, byte[] sequenceNumberInt) {
                        LogUtil.debug("EasyBLE", "====帧头解析成功====计数器 " + HexUtils.toHexString(sequenceNumberInt) + " cmdId " + HexUtils.toHexString(cmdId));
                        // Seven handshake ids are sent to dispatchExchange, which acts on only
                        // four of them; the other three produce no action there.
                        if (Arrays.equals(cmdId, CmdId.AUTH_START)
                                || Arrays.equals(cmdId, CmdId.EXCHANGE)
                                || Arrays.equals(cmdId, CmdId.MUTUAL_AUTH)
                                || Arrays.equals(cmdId, CmdId.AUTH_CONFIRM)
                                || Arrays.equals(cmdId, CmdId.AUTH_KEY_AGREE)
                                || Arrays.equals(cmdId, CmdId.SESSION_KEY_AGREE)
                                || Arrays.equals(cmdId, CmdId.SESSION_CONFIRM)
                        ) {
                            // A missing ScanCallback throws DkException before dispatch, because
                            // every handshake failure and the final success are reported through
                            // it.
                            if (connectCallback != null) ;
                            else
                                throw new DkException(12000018, "ConnectVehicleCallBack监听为空");
                            ProtocolParser.getInstance().dispatchExchange(plainData, cmdId, connectCallback);
                        } else if (Arrays.equals(cmdId, CmdId.VEHICLE_CONTROL)
                                || Arrays.equals(cmdId, CmdId.DATA_TRANSFER)
                                || Arrays.equals(cmdId, CmdId.PHONE_MODEL)) {
                            // Control responses need a ResponseDataCallback, so a missing one
                            // throws DkException before anything is decrypted.
                            if (responseCallback != null) ;
                            else
                                throw new DkException(12000017, "ResponseDataCallBack监听为空");
                            // Only control responses call onResponseReceived here; handshake
                            // frames do not.
                            BleChannel.getInstance().onResponseReceived();
                            ProtocolParser.getInstance().dispatchControl(plainData, cmdId, responseCallback);
                        } else if (Arrays.equals(cmdId, CmdId.DATA_ERROR)) {
                            LogUtil.warn("===错误数据===cmdId " + HexUtils.toHexString(cmdId));
                            // Error frames need no callback, because they are only decoded and
                            // logged.
                            ProtocolParser.getInstance().handleErrorData(plainData);
                        } else {
                            LogUtil.warn("===cmdId 未定义===cmdId " + HexUtils.toHexString(cmdId));
                        }
                    }

                    @Override
                    public void onVerifyFailed(byte[] deviceID, String code, byte[] cmdId, byte[] sequenceNumberInt) {
                        //header校验不通过
                        LogUtil.error("EasyBLE", "校验错误====>" + code + "   code====> " + HexUtils.toHexString(deviceID)+"====>计数器 " + HexUtils.toHexString(sequenceNumberInt));
                    }
                });
            }
        } catch (Exception e) {
            // Any exception raised on this thread is printed and swallowed. That includes a
            // missing-callback DkException when parseFrame calls back synchronously.
            e.printStackTrace();
        }
    }

}
