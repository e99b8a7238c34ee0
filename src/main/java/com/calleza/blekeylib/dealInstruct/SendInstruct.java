/*
 * Passes finished frames to caller-supplied Bluetooth callbacks without handling the transport
 * itself. sendData forwards a frame as given; reportErrorData builds an encrypted error frame
 * through CreateInstruct.createError, which also advances the shared sequence counter, before
 * passing it on.
 */
package com.calleza.blekeylib.dealInstruct;

import android.util.Log;

import com.calleza.blekeylib.callback.ble.SendBleCallBack;
import com.calleza.blekeylib.callback.vehicle.BlePCIAnalysisCallBack;
import com.calleza.blekeylib.util.TransitionUtil;

public class SendInstruct {

    public static SendInstruct getInstance() {
        return new SendInstruct();
    }

    //发送数据
    public void sendData(byte[] byteResult, SendBleCallBack sendBleCallBack) {
        // A null callback drops the frame silently.
        if (sendBleCallBack != null) {
            sendBleCallBack.sendBleData(byteResult);
        }
    }


    //发送错误信息
    public void reportErrorData(byte[] ERR_CODE
            , byte[] CMD1, byte[] CMD2, BlePCIAnalysisCallBack blePCIAnalysisCallBack) {
        byte[] errorData = CreateInstruct.getInstance().createError(ERR_CODE, CMD1, CMD2);
        Log.e("===", "==============发送错误数据===================" + TransitionUtil.byte2HexStr(errorData));
        // There is no null check here, unlike sendData, so the callback must be non-null.
        blePCIAnalysisCallBack.reportedErrorData(errorData);
    }
}
