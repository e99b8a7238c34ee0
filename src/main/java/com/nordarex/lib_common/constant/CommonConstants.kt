/*
 * Holds app-wide keys, result codes and user-facing text, plus a few mutable globals such as the
 * device id, registration id and current VIN, which other code reads and writes directly on this
 * object.
 */
package com.nordarex.lib_common.constant

object CommonConstants {
    var msgDeviceId = ""
    const val config_Info_json                     = "config_Info_json"
    const val FETCH_TOKEN_SUCCESS                  = 2000    // peach   获取极光认证秘钥成功
    const val VERIFY_CONSISTENT                   = 9000  //  极光认证和peach核验成功
    const val CODE_LOGIN_SUCCESS                  = 6000  //  极光授权登录
    var registrationID                             = ""
    const val CODE_LOGIN_CANCELD                  = 6002    //           用户取消授权登录
    /**
     * Callback for turning keep-alive on or off; it does nothing until another part of the app
     * assigns a handler.
     */
    var isOpenKeepLive:(Boolean)->Unit ={}
    const val IS_AGREE                           ="isAgree"
    const val OPENKEEPLIVE                       ="OPENKEEPLIVE"      // boolean 是否开启保活
    const val FLAG_NEED_LOGIN                    = 1
    const val scene                               ="scene"                     // Int 当前登录场景
    const val TruckData                  = "TruckData"

    /**
     * 接口错误码
     */
    const val CODE_LOGIN_NETWORK_NOT_ABLE        = 2003                 //不具备发起认证请求的条件
    const val CODE_LOGIN_TIMEOUT                  = 2005      //    页面超时

    /**
     * 常量
     */
   const val NET_ERROR                           = "网络异常，请检查网络设置"



    /***
     * 存储车架号
     */
    lateinit var Vin_Code:String
    var LastVin                                    = "LastVin"


    /**
     * Chinese display names of three map apps.
     */
    const val BaiDu_MAP                  = "百度地图"
    const val Tencent_MAP                = "腾讯地图"
    const val GaoDe_MAP                  = "高德地图"

    /**
     * 应用包名
     */
    const val APP_PACKAGE_NAME = "com.nordarex.dw"
    /**
     * Both constants hold the same package name string.
     */
    const val APPLICATION_ID = "com.nordarex.dw"
}
