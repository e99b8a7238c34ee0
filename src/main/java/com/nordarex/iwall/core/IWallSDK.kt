/*
 * Top-level wrappers that each forward one call, with the same arguments, to the DKAuthSDK
 * singleton. They keep no state and add no checks, so any exception from the SDK reaches the
 * caller. Only getMobileId returns a value. The instruction helpers cover packaging, splitting,
 * sending and splitting the vehicle's replies, and callers chain them in that order.
 */
package com.nordarex.iwall.core

import android.app.Application
import android.content.Context

import com.calleza.blekeylib.DKAuthSDK

import java.util.HashMap

/**
 * 清除密钥信息
 */
fun clearData(){
    // Forwards directly to the SDK. Nothing is cleared on this side.
    DKAuthSDK.getInstance().clearData()

}

fun destroySession(){
    //销毁session信息
    DKAuthSDK.getInstance().destroySession()

}

fun startBleDemarcate(){
    //启动BLE定标
    DKAuthSDK.getInstance().startBleDemarcate()

}

/**
 * type and demarcateValue go to the SDK unvalidated.
 */
fun setBleDemarcate(type: Int, demarcateValue: Double){
    //蓝牙信号定标
    DKAuthSDK.getInstance().setBleDemarcate(type, demarcateValue)
}

/**
 * Reads the SDK property on every call, with no caching here.
 */
fun getMobileId(): String {
    //获取MobileId
    return DKAuthSDK.getInstance().mobileId

}

/**
 * The MTU lengths are passed as given. No check here ensures that validMTULength does not exceed
 * maxMTULength.
 */
fun initBle(application: Application, validMTULength: Int, maxMTULength: Int){
    //初始化BLE相关配置
    DKAuthSDK.getInstance().initBle(application, validMTULength, maxMTULength)

}

/**
 * Forwards to the SDK method spelled configeNotification.
 */
fun configNotification(title: String, content: String, icon: Int){
    //Notification配置
    DKAuthSDK.getInstance().configeNotification(title, content, icon)
}


fun initBleConfig(serviceUUID: String, readUUID: String, writeUUID: String){
    //初始化BLE配置
    DKAuthSDK.getInstance().initBleConfig(serviceUUID, readUUID, writeUUID)

}

fun initSDK(application: Application, userId: String, domainName: String){
    //初始化SDK
    DKAuthSDK.getInstance().initSDK(application, userId, domainName);

}

/**
 * The certificate strings, passwords and header map are handed over as they are. The two Boolean
 * flags choose whether the server certificate and the domain name are verified.
 */
fun initHttpsConfig(application: Application, serverCer: String, serverCerPwd: String, clientCer: String, clientCerPwd: String, requestHeader: HashMap<String, String>, verifyServerCer: Boolean, verifyDomainName: Boolean){
    //HTTPS配置
    DKAuthSDK.getInstance().initHttpsConfig(application, serverCer, serverCerPwd, clientCer, clientCerPwd, requestHeader, verifyServerCer, verifyDomainName)

}

fun splitInstruction(instruction: ByteArray){
    //指令拆分
    DKAuthSDK.getInstance().splitInstruction(instruction);

}

/**
 * This is the same SDK call that DWControlManager makes directly for find, door and window
 * commands.
 */
fun packageInstruction(instruction: ByteArray, permissionMask: String, type: Int){
    //指令封装
    DKAuthSDK.getInstance().packageInstruction(instruction, permissionMask, type)

}

fun sendInstruction(instruction: ByteArray){
    //蓝牙发送指令
    DKAuthSDK.getInstance().sendInstruction(instruction)

}

fun resSplitInstruction(instruction: ByteArray){
    //拆分TBOX返回的指令
    DKAuthSDK.getInstance().resSplitInstruction(instruction)

}

fun pushTeldaRa(sdkMessage: String){
    //透传方式初始化密钥
    DKAuthSDK.getInstance().pushTeldaRa(sdkMessage)

}

/**
 * The cast is an upcast, because Application is a Context, so it cannot fail.
 */
fun startScanBleService(application: Application){
    //启用低能耗蓝牙扫描服务
    DKAuthSDK.getInstance().startScanBleService(application as Context)
}

fun stopScanBleService(){
    //停止低能耗蓝牙扫描服务
    DKAuthSDK.getInstance().stopScanBleService()

}

fun setCurrentVehicleDK(dkId: String){
    //设置当前车端使用的数字钥匙，与 getCurrentVehicleDK() 结合使用
    DKAuthSDK.getInstance().setCurrentVehicleDK(dkId)
}
