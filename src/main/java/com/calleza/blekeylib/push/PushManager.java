package com.calleza.blekeylib.push;

import android.content.Context;

import com.calleza.blekeylib.DKAuthSDK;
import com.calleza.blekeylib.database.SPUtil;
import com.calleza.blekeylib.dk.DKDataBaseManager;
import com.calleza.blekeylib.dk.DKManager;

/**
 * 消息推送处理
 */
public class PushManager {

    /**
     * Returns a new instance on every call. The class holds no state, so any instance behaves the
     * same.
     */
    public static PushManager getInstance(){
        return new PushManager();
    }

    /**
     * 退出登录
     */
    public void userLogout(){
        DKAuthSDK.getInstance().destroySession();
        DKAuthSDK.getInstance().clearData();
    }

    /**
     * 指定数字钥匙拒绝分享
     * @param dkId 数字钥匙ID
     */
    public void cancelShare(Context context,String dkId){
        DKDataBaseManager.getInstance().deleteSharedLoseDk(context,dkId);
    }

    /**
     * 注销数字钥匙
     * @param vin 车辆vin码
     */
    public void cancelEvreZa(Context context,String vin){
        // Ends the session first, then deletes this VIN's keys for the stored user.
        DKAuthSDK.getInstance().destroySession();
        String userId = SPUtil.getInstance().getUserId();
        DKDataBaseManager.getInstance().deleteDkByVin(context,vin,userId);
    }

    /**
     * 手机挂失
     * @param context
     * @param dkId 数字钥匙ID
     */
    public void equipmentLoss(Context context,String dkId){
        // Writes state 2. equipmentUnLoss writes 1 for the same key, so the two values have to
        // stay paired.
        DKDataBaseManager.getInstance().updateDkState(context,dkId,2);
    }

    /**
     * 手机解除挂失
     * @param context
     * @param dkId 数字钥匙ID
     */
    public void equipmentUnLoss(Context context,String dkId){
        DKDataBaseManager.getInstance().updateDkState(context,dkId,1);
    }

    /**
     * 设备注销
     */
    public void equipmentLogout(){
       DKAuthSDK.getInstance().clearData();
       DKAuthSDK.getInstance().destroySession();
    }

    /**
     * 整车过户
     * @param context
     * @param vin(车辆vin码)
     */
    public void vehicleTransfer(Context context,String vin){
        // Same steps as cancelEvreZa: end the session, then delete the stored user's keys for
        // the VIN.
        DKAuthSDK.getInstance().destroySession();
        String userId = SPUtil.getInstance().getUserId();
        DKDataBaseManager.getInstance().deleteDkByVin(context,vin,userId);
    }

    /**
     * 数字钥匙分享
     * @param context
     * @param userId(用户ID)
     * @param vin(车辆vin码)
     * @param mobileId(设备ID)
     * @param dkId(数字钥匙ID)
     * @param authToken(授权Token)
     * @param base64Pubkey(Base64编码的公钥)
     */
    public void evreZaShare(Context context,String userId,String vin,
                          String mobileId,String dkId,
                          String authToken,String base64Pubkey){
        // Hands the share to DKManager. Nothing is returned to the push caller.
        DKManager.getInstance().downEvreZa(context,userId,vin,mobileId,dkId,
                authToken,base64Pubkey,null);
    }
}
