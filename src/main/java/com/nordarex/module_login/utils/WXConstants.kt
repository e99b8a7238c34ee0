/*
 * Holds constants for WeChat OAuth login: the token path and host, the grant type for exchanging
 * the code, the app credentials, and a storage permission request code.
 */
package com.nordarex.module_login.utils

class WXConstants {
    companion object{
        /**
         * 获取 Token 的请求路径
         */
        const val TOKENPATH = "sns/oauth2/access_token"


        /**
         * 微信开放平台分配的 appid 和 appSecret
         */
        const val APP_ID = "YOUR_WX_APP_ID"
        const val APP_SECRET = "YOUR_WX_APP_SECRET"

        /**
         * 固定的请求地址
         */
        const val HOST = "api.weixin.qq.com"

        /**
         * 第一步请求CODE后,请求Token部分需要用到的常量
         */
        const val AUTH_GTYPE = "authorization_code"

        /**
         * 权限定义
         */
        const val PERMISSIONS_REQUEST_STORAGE = 1
    }
}
