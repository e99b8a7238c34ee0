/*
 * Decrypts and checks frames from a vehicle during a Bluetooth digital-key handshake, then
 * decrypts later control, data and calibration frames. authInstruct picks a stage by cmdType: info
 * exchange, identity auth, auth-key negotiation, then session-key negotiation. Each stage decrypts
 * with AES-CBC under a fixed IV, checks the plaintext and passes the next outgoing frame to
 * analysisCallBack.packInstruction. Each failure goes to authCallBack, and most are also reported
 * back to the vehicle. Per-run values (rand2, mk1, VK2, session key) live in MemoryCache, and the
 * auth key and auth state per VIN are kept through SPUtil. controlInstruct, bleDemarcate and error
 * work only on frames that arrive after the handshake has stored the keys they read.
 */
package com.calleza.blekeylib.dealInstruct;

import android.util.Log;

import com.calleza.blekeylib.DKAuthSDK;
import com.calleza.blekeylib.SdkConfig;
import com.calleza.blekeylib.algorithm.util.AESUtil;
import com.calleza.blekeylib.algorithm.util.SHAUtil;
import com.calleza.blekeylib.callback.ble.BleDemarcateCallBack;
import com.calleza.blekeylib.callback.vehicle.BleAuthCallBack;
import com.calleza.blekeylib.callback.vehicle.BlePCIAnalysisCallBack;
import com.calleza.blekeylib.callback.vehicle.ControlResultCallBack;
import com.calleza.blekeylib.database.MemoryCache;
import com.calleza.blekeylib.database.SPUtil;
import com.calleza.blekeylib.exception.DkException;
import com.calleza.blekeylib.util.HexUtil;
import com.calleza.blekeylib.util.SdkTools;
import com.calleza.blekeylib.util.TransitionUtil;

import java.util.Arrays;

/**
 * Has no state of its own beyond sendInstruct. Anything that must survive from one stage to the
 * next is kept in MemoryCache or SPUtil.
 */
public class AuthControlInstruct {

    SendInstruct sendInstruct;

    /**
     * Each call builds a new object, so two callers never share an instance.
     */
    public static AuthControlInstruct getInstance() {
        return new AuthControlInstruct();
    }

    /**
     * 处理认证的指令
     * @param bf              需要解析的指令
     * @param cmdType         下行的指令名称
     * @param type            上报错误时一并回传
     * @param authCallBack    认证回调
     * @param analysisCallBack   协商指令回调
     */

    public void  authInstruct(byte[] bf,byte[] cmdType,byte[] type,BleAuthCallBack authCallBack,BlePCIAnalysisCallBack analysisCallBack){
        // A new SendInstruct is made on every call, but the error reports below go through
        // SendInstruct.getInstance().
        sendInstruct=new SendInstruct();
        if (Arrays.equals(cmdType,SdkConfig.CMD_INFO_EXCHANGE)){
            Log.e("===","蓝牙 ====================特征交换解析======================");
            try {
                // The verify flag is cleared first, so a failure anywhere in the handshake leaves
                // the link marked as not verified until the session-key stage sets it again.
                SPUtil.getInstance().setAuthVerifySuccess(false);
                //先进行vin码的校验

                byte[] vin = SPUtil.getInstance().getVin().getBytes();

                // The decryption works on a copy of bf.
                byte[] info = new byte[bf.length];
                System.arraycopy(bf, 0, info, 0, info.length);

                //解密
                byte[] communicationKey = SPUtil.getInstance().getCommunicaationKey();
                // As read below, the plaintext holds a 17-byte VIN at offsets 0 to 16 and an
                // 8-byte rand2 at offsets 17 to 24 in standard mode. Its last byte selects the
                // auth mode.
                info = AESUtil.decryptCBC(info, communicationKey, SdkConfig.IV);
                Log.e("===","=====蓝牙特征交换车端返回=====解密后明文"+TransitionUtil.byte2HexStr(info));
                byte[] bytesVIn=new byte[17];
                System.arraycopy(info, 0, bytesVIn, 0, 17);

                // The stored VIN string is compared byte for byte, so it must encode to the same
                // 17 bytes the vehicle sends.
                if (Arrays.equals(bytesVIn,vin)){
                    Log.e("===","=====蓝牙特征交换====vin校验成功");

                    String vins=SPUtil.getInstance().getVin();

                    byte[] bytesCheckType=new byte[1];
                    // A mode byte of 0 means standard auth and 1 means fast auth. Any other value
                    // matches no branch, so nothing is sent and no callback fires.
                    System.arraycopy(info, info.length - 1, bytesCheckType, 0, 1);

                    byte[] typeOrdinary = new byte[]{0};
                    byte[] typeFast=new byte[]{0x01};
                    // Fast auth needs both mode 1 and an auth state of "1" for this VIN, which the
                    // auth-key stage sets. The fast path skips the identity and auth-key stages
                    // and goes straight to session-key negotiation.
                    if (SPUtil.getInstance().getAuthState(vins).equals("1")&&Arrays.equals(bytesCheckType,typeFast)){//已认证的状态且验证方式为快速认证
                        //快速认证
                        Log.e("===","蓝牙快速认证 ");
                        // Auth keys are stored under the first 16 characters of the VIN. The same
                        // lookup is used when the key is saved and when the session key is made.
                        byte[] authKey=SPUtil.getInstance().getAuthKey(vins.substring(0,16));
                        if (authKey != null&&authKey.length==16){
                            // mk1 is 32 fresh random bytes held in MemoryCache. The session-key
                            // stage reads it back to build the session key, so it must not be
                            // replaced between now and then.
                            byte[]mk1=SdkTools.getRand32();
                            MemoryCache.getInstance().setMk1(mk1);
                            byte[]randomIV=SdkConfig.IV;
                            byte[] instruct = CreateInstruct.getInstance().encryptAuthInstruct(mk1, authKey, randomIV);
                            Log.e("===","蓝牙 ======发送快速认证协商====== "+TransitionUtil.byte2HexStr(instruct));
                            if(instruct!=null){

                                analysisCallBack.packInstruction(instruct);
                            }
                        } else {
                            // The same error code goes to the callback and to the vehicle. The
                            // string "12000011" is hex, so it decodes to the four bytes 0x12 0x00
                            // 0x00 0x11.
                            authCallBack.AuthenticationState(false, 12000011, "认证密钥不存在");
                            byte[] sendData = HexUtil.hexStringToBytes("12000011");
                            SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                        }
                    }else if (Arrays.equals(bytesCheckType,typeOrdinary)){
                        //标准认证
                        Log.e("===","蓝牙标准认证 ");
                        // rand2 is kept for the auth-key stage, which folds it into the auth key.
                        byte[] rand2 = new byte[8];
                        System.arraycopy(info, 17, rand2, 0, 8);
                        MemoryCache.getInstance().setRand2(rand2);

                        //更新双向认证

                        byte[] identifyKey = SPUtil.getInstance().getIdentityKey();
                        // Returning here sends no identity frame, so the handshake stops at this
                        // stage.
                        if (identifyKey == null) {
                            authCallBack.AuthenticationState(false, 12000010, "身份密钥不存在");
                            byte[] sendData = HexUtil.hexStringToBytes("12000010");
                            SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                            return;
                        }
                        Log.e("===","======蓝牙开始生成双向身份认证指令 =============");
                        // The VIN and rand2 from the vehicle are sealed under the identity key for
                        // the identity-auth step.
                        byte[] encryptIdentificationInstruct = CreateInstruct.getInstance().encryptIdentificationInstruct(bytesVIn, rand2, identifyKey, SdkConfig.IV);
                        Log.e("===","蓝牙认证数据 "+TransitionUtil.byte2HexStr(encryptIdentificationInstruct));
                        if(encryptIdentificationInstruct!=null){

                            analysisCallBack.packInstruction(encryptIdentificationInstruct);
                        }
                    }else if (Arrays.equals(bytesCheckType,typeFast)){
                        //未认证状态下请求快速认证
                        authCallBack.AuthenticationState(false, 12000011, "认证密钥不存在");
                        // The vehicle asked for fast auth, but this VIN was never marked as
                        // authenticated, so it is treated as a missing auth key.
                        byte[] sendData = HexUtil.hexStringToBytes("12000011");
                        SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                    }


                } else {
                    // Here the report to the vehicle is sent before the callback fires, the
                    // reverse of the other error paths.
                    Log.e("===","=====VIN校验错误=====");
                    byte[] sendData = HexUtil.hexStringToBytes("12000004");
                    SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                    authCallBack.AuthenticationState(false, 12000004, "VIN校验错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception in this branch, such as a failed decryption or a plaintext shorter
                // than 17 bytes, is reported as a VIN error. Nothing is sent to the vehicle.
                authCallBack.AuthenticationState(false, 12000004, "VIN校验错误");
            }
        }else if (Arrays.equals(cmdType,SdkConfig.CMD_IDENTITY_AUTH)){
            Log.e("===","蓝牙 =========================双向身份认证解析=========================");
            try {
                // Clearing the flag again keeps the link unverified if the handshake is restarted
                // from this stage.
                SPUtil.getInstance().setAuthVerifySuccess(false);
                byte[] info = new byte[bf.length];
                System.arraycopy(bf, 0, info, 0, info.length);

                //解密
                byte[] identifyKey = SPUtil.getInstance().getIdentityKey();
                if (identifyKey == null) {
                    authCallBack.AuthenticationState(false, 12000010, "身份密钥不存在");
                    byte[] sendData = HexUtil.hexStringToBytes("12000010");
                    SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                    return;
                }
                // This stage decrypts with the identity key, not the communication key used for
                // the info exchange.
                info = AESUtil.decryptCBC(info, identifyKey, SdkConfig.IV);
                Log.e("===","蓝牙====双向身份认证=====解密后明文"+TransitionUtil.byte2HexStr(info));

                // The first 32 bytes must equal the SDK's mobile id decoded from hex, so a match
                // needs a 64-character hex id.
                byte[] mobileId = new byte[32];
                System.arraycopy(info, 0, mobileId, 0, 32);


                if (!Arrays.equals(mobileId, HexUtil.hexStringToBytes(DKAuthSDK.getInstance().getMobileId()))) {
                    authCallBack.AuthenticationState(false, 12000005, "mobileId校验错误");
                    byte[] sendData = HexUtil.hexStringToBytes("12000005");
                    SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                    return;
                }
                // The digital-key random is kept as a hex string and decoded here before it is
                // encrypted back to the vehicle.
                byte[] dkRand = HexUtil.hexStringToBytes(SPUtil.getInstance().getEvreZa());

                // The reply is sealed under the same identity key and IV that were just used to
                // decrypt.
                byte[] encryptDkVerifyInstruct = CreateInstruct.getInstance().encryptDkVerifyInstruct(dkRand, identifyKey, SdkConfig.IV);
                if (encryptDkVerifyInstruct != null){
                    analysisCallBack.packInstruction(encryptDkVerifyInstruct);
                }
            } catch (Exception e) {
                e.printStackTrace();
                authCallBack.AuthenticationState(false, 12000010, "身份密钥不存在");
            }
        }else if (Arrays.equals(cmdType,SdkConfig.CMD_AUTH_KEY)){
            Log.e("===","蓝牙 ======================认证密钥协商解析===================");
            try {
                 // The auth key is not trusted until the vehicle's proof below matches.
                 SPUtil.getInstance().setAuthVerifySuccess(false);
                byte[] mobile = HexUtil.hexStringToBytes(DKAuthSDK.getInstance().getMobileId());//手机ID
                byte[] rand1 = MemoryCache.getInstance().getRand1();//随机数Rand1
                byte[] vin = SPUtil.getInstance().getVin().getBytes();//VIN码
                byte[] t0 = SPUtil.getInstance().getEvreZaRandomT0();//数字密钥随机数T0
                byte[] dkId = SPUtil.getInstance().getEvreZaId();//数字密钥ID
                byte[] identityKey = SPUtil.getInstance().getIdentityKey();//身份密钥

                byte[] hsm = MemoryCache.getInstance().getRand2();//特征交换时车端返回的随机数rand2

                // The auth key is rebuilt locally from the mobile id, rand1, VIN, rand2, T0, key
                // id and identity key. Both sides must use the same inputs, so rand2 must come
                // from this run's info exchange.
                byte[] instruct = CreateInstruct.getInstance().createAuthInstruct(mobile, rand1, vin, hsm, t0, dkId, identityKey);


                byte[] info = new byte[bf.length];
                System.arraycopy(bf, 0, info, 0, info.length);
                info = AESUtil.decryptCBC(info, identityKey, SdkConfig.IV);

                // The vehicle's proof is the first 16 bytes of SHA-256 over the auth key. The
                // whole decrypted payload must equal it, so the payload has to decrypt to exactly
                // 16 bytes.
                byte[] encryptKey = SHAUtil.BCSHA256(instruct);
                byte[] identifyKey = new byte[16];
                System.arraycopy(encryptKey, 0, identifyKey, 0, 16);

                if (!Arrays.equals(info, identifyKey)) {
                    authCallBack.AuthenticationState(false, 12000012, "认证密钥校验错误");
                    byte[] sendData = HexUtil.hexStringToBytes("12000012");
                    SendInstruct.getInstance().reportErrorData(sendData, cmdType, type,analysisCallBack);
                    return;
                }
                Log.e("===","蓝牙  ==================认证密码成功=====================");
                String vins=SPUtil.getInstance().getVin();//VIN码
                // The auth key is saved under the VIN prefix that the fast path and the
                // session-key stage look up.
                SPUtil.getInstance().setAuthKey(vins.substring(0,16),instruct);//储存认证密钥
                // Marking the VIN as authenticated lets later info exchanges with mode byte 1 take
                // the fast path.
                SPUtil.getInstance().setAuthState(vins,"1");//设置为已认证
                byte[]mk1=SdkTools.getRand32();
                MemoryCache.getInstance().setMk1(mk1);//设置Mk1
                byte[]randomIV=SdkConfig.IV;
                // mk1 is sealed under the new auth key exactly as on the fast path, so both paths
                // lead to the same session-key stage.
                byte[] sendInstruction = CreateInstruct.getInstance().encryptAuthInstruct(mk1, instruct, randomIV);
                Log.e("===","蓝牙 ======会话密钥协商====== "+TransitionUtil.byte2HexStr(sendInstruction));
                if(sendInstruction!=null){

                    analysisCallBack.packInstruction(sendInstruction);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failed decryption, a missing stored value or a failed SHA step all end here.
                // The callback reports a key check error, but no frame is sent to the vehicle.
                authCallBack.AuthenticationState(false, 12000012, "认证密钥校验错误");
            }
        }else if (Arrays.equals(cmdType, SdkConfig.CMD_SESSION_KEY)) {
            Log.e("===","蓝牙 ==========================会话密钥协商解析==========================");
            try {
                byte[] info = new byte[bf.length];
                System.arraycopy(bf, 0, info, 0, info.length);

                byte[] vin = SPUtil.getInstance().getVin().getBytes();
                String strVin=SPUtil.getInstance().getVin();
                //读取认证密钥
                byte[] keycode = SPUtil.getInstance().getAuthKey(strVin.substring(0,16));

                Log.e("===","蓝牙 ====认证密钥=====" + (keycode != null ? "已读取" : "null"));
                if (keycode == null) {
                    authCallBack.AuthenticationState(false, 12000011, "认证密钥不存在");
                    byte[] sendData = HexUtil.hexStringToBytes("12000011");
                    SendInstruct.getInstance().reportErrorData(sendData, cmdType,type,analysisCallBack);
                    return;
                }

                // The vehicle's VK2 is recovered with the auth key and cached alongside mk1.
                byte[] vk2 = AESUtil.decryptCBC(info, keycode, SdkConfig.IV);

               MemoryCache.getInstance().setVK2(vk2);

                vk2 = MemoryCache.getInstance().getVK2();
                byte[] mk1 = MemoryCache.getInstance().getMk1();

                //vin码后16位
                byte[] vin_16=new byte[16];
                // Copies VIN bytes 1 to 16, the last 16 of the 17, so VIN byte 0 is left out of
                // the session key.
                System.arraycopy(vin,1,vin_16,0,16);

                byte[] mobile = HexUtil.hexStringToBytes(DKAuthSDK.getInstance().getMobileId());

                // The session key mixes both random values (mk1 and VK2), the VIN tail, the mobile
                // id and the auth key.
                byte[] sessionKey = CreateInstruct.getInstance().createSessionKey(mk1, vk2, vin_16, mobile, keycode);//生成会话密钥
                // The session key is cached for controlInstruct and bleDemarcate, which decrypt
                // with it.
                MemoryCache.getInstance().setSessionAndMacKey(sessionKey);
                byte[]randomIV=SdkConfig.IV;
                byte[] sendSessionKeyIns = CreateInstruct.getInstance().encryptSessionInstruct(sessionKey, keycode,randomIV);
                if(sendSessionKeyIns!=null){

                    analysisCallBack.packInstruction(sendSessionKeyIns);
                }
                Log.e("===","蓝牙 发送会话密钥"+TransitionUtil.byte2HexStr(sendSessionKeyIns));
                // Success is flagged only after the session-key frame has been built and handed
                // on. The auth-in-progress flag is then cleared.
                SPUtil.getInstance().setAuthVerifySuccess(true);
                authCallBack.AuthenticationState(true, 0, "认证成功");
                SPUtil.getInstance().setAuthProcess(false);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception after the auth key has been read is still reported as a missing
                // key.
                authCallBack.AuthenticationState(false, 12000011, "认证密钥不存在");
            }
        }

    }

    public void controlInstruct(byte[] instruct,byte[]cmdType,ControlResultCallBack controlResultCallBack){
        // Only control results and data transfers are handled. Other command types are ignored.
        if (Arrays.equals(cmdType,SdkConfig.CMD_CONTROL_RESULT)){

            Log.e("===","蓝牙 ===================车控指令开始解析=======================");
            try {
                byte[] sessionKey = MemoryCache.getInstance().getSessionKey();
                Log.e("===","蓝牙 sessionKey" + (sessionKey != null ? "已读取" : "null"));
                // The DkException is caught by this method's own catch and only printed, so the
                // callback is not told about the missing session key.
                if (sessionKey==null){
                    Log.e("===","控车会话密钥为空");
                    throw new DkException(12000013, "会话密钥不存在");
                }
                byte[] info = new byte[instruct.length];
                System.arraycopy(instruct,0,info,0,info.length);

                byte[] decInstruct = AESUtil.decryptCBC(info, sessionKey, SdkConfig.IV);
                Log.e("===","蓝牙 解析的控车指令"+TransitionUtil.byte2HexStr(decInstruct));

                // Only a non-null decryption reaches the callback. If decryption throws, the catch
                // only prints the error and no result is returned.
                if(decInstruct!=null){
                    controlResultCallBack.vehicleResponse(decInstruct);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (Arrays.equals(cmdType,SdkConfig.CMD_DATA_TRANSMISSION)){
            Log.e("===","蓝牙 ====================数据传输指令开始解析==========================");

            try {
                byte[] sessionKey = MemoryCache.getInstance().getSessionKey();
                Log.e("===","蓝牙 sessionKey" + (sessionKey != null ? "已读取" : "null"));
                if (sessionKey==null){
                    throw new DkException(12000013, "会话密钥不存在");
                }
                byte[] info = new byte[instruct.length];
                System.arraycopy(instruct,0,info,0,info.length);

                byte[] decInstruct = AESUtil.decryptCBC(info, sessionKey, SdkConfig.IV);


                // The decrypted bytes are copied before they are logged and passed on.
                byte[] decInstructs=new byte[decInstruct.length];
                System.arraycopy(decInstruct,0,decInstructs,0,decInstruct.length);
                Log.e("===","蓝牙 解析的控车指令"+TransitionUtil.byte2HexStr(decInstructs));

                // Data transfers go to vehicleInfoResponse, while control results go to
                // vehicleResponse.
                controlResultCallBack.vehicleInfoResponse(decInstructs);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * 蓝牙标定
     */
    public void bleDemarcate(byte[] data,BleDemarcateCallBack demarcateCallBack){
        // Byte 0 of the decrypted frame selects real-time RSSI, a calibration state, or an area
        // entry.
        Log.e("===","蓝牙 ====================蓝牙标定开始解析==========================");
        byte[] sessionKey = MemoryCache.getInstance().getSessionKey();
        if (sessionKey==null){
            // There is no try block here, so the DkException and any decryption error reach the
            // caller.
            throw new DkException(12000013, "会话密钥不存在");
        }
        byte[] desData=new byte[data.length];
        System.arraycopy(data,0,desData,0,desData.length
        );
       byte[] desDatas= AESUtil.decryptCBC(desData,sessionKey,SdkConfig.IV);
       byte[] typeData=new byte[1];
       System.arraycopy(desDatas,0,typeData,0,1);


        //返回的指令
        if (Arrays.equals(typeData, SdkConfig.CMD_DATA_DEMARCATE)) {
            byte[] rssiRawData = new byte[2];
            // Bytes 2 and 3 hold RSSI in tenths, so a decoded value of 655 is reported as 65.5.
            System.arraycopy(desDatas, 2, rssiRawData, 0, 2);
            double rssiValue = HexUtil.byteToDecimalism(rssiRawData) / 10.0;

            Log.e("===","蓝牙 解析的标定实时数据十进制"+rssiValue);

            demarcateCallBack.rssiValue(rssiRawData,rssiValue);

        } else if (Arrays.equals(typeData, SdkConfig.CMD_STATE_DEMARCATE)) {
            Log.e("===","蓝牙 设置标定成功");
            // If byte 1 is neither PS nor PE, state stays 0 but success is still reported as true.
            int state = 0;
            byte[] stateType = new byte[1];
            System.arraycopy(desDatas, 1, stateType, 0, 1);
            if (Arrays.equals(stateType, SdkConfig.CMD_STATE_PS)) {
                state = 1;
            } else if (Arrays.equals(stateType, SdkConfig.CMD_STATE_PE)) {
                state = 2;
            }
            demarcateCallBack.isDemarcateSuccess(state, true);
        } else if (Arrays.equals(typeData, SdkConfig.CMD_AREA_DEMARCATE)) {
            Log.e("===","蓝牙 进入到标定指定范围");
            byte[] stateType = new byte[1];
            System.arraycopy(desDatas, 1, stateType, 0, 1);
            if (Arrays.equals(stateType, SdkConfig.CMD_STATE_PS)) {
                // PS maps to 1 and PE to 2. Any other byte 1 gives no callback.
                demarcateCallBack.enterDesignatedArea(1);
            } else if (Arrays.equals(stateType, SdkConfig.CMD_STATE_PE)) {
                demarcateCallBack.enterDesignatedArea(2);
            }
        }

    }

    public void error(byte[] inserts, BlePCIAnalysisCallBack analysisCallBack) {

        try {
            Log.e("===", "=============蓝牙 开始解析错误数据============");

            // Error frames are decrypted with the communication key, not the session key, despite
            // the variable name.
            byte[] sessionKey = SPUtil.getInstance().getCommunicaationKey();
            byte[] info = new byte[inserts.length];
            System.arraycopy(inserts, 0, info, 0, info.length);
            info = AESUtil.decryptCBC(info, sessionKey, SdkConfig.IV);
            byte[] app = new byte[4];
            // Bytes 1 to 4 carry the error code, which is passed on as a hex string.
            System.arraycopy(info, 1, app, 0, 4);
            String errorNum = HexUtil.formatHexString(app);
            byte[] erroInstruct = new byte[2];
            System.arraycopy(info, 5, erroInstruct, 0, 2);
            // The code is paired with the last command recorded in MemoryCache, so the caller can
            // tell which request failed.
            analysisCallBack.errorResponse(errorNum, MemoryCache.getInstance().getReturnCmd());

        } catch (Exception e){
            // If decryption fails or the frame is shorter than 7 bytes, no error response is
            // delivered.
            e.printStackTrace();
        }
    }
}
