/*
 * Keys and values passed when routing between pages: PAGE_NAME chooses which password page variant
 * to show, SCENE gives the login scene, and RouteValue holds the integers for both.
 */
package com.nordarex.lib_common.constant

object RouteKey {
    const val PAGE_NAME  ="pageName" // 界面格式
    const val SCENE="Scene" //登陆场景
    const val isFromJGLogin = "isFromJGLogin" //JG是否登录
    object RouteValue{
        /**
         * Values 1 to 4 go with PAGE_NAME.
         */
        const val PAGE_NAME_SET_PWD = 1     //初次设置
        const val PAGE_NAME_RESET_PWD = 2     //重置密码
        const val PAGE_NAME_FIND_PWD = 3     //忘记密码
        const val PAGE_NAME_SET_PWD_FROM_SETTING = 4//设置密码

        const val SCENE_UNLOGINSTATUS_LOGIN =  1     //未登录状态进行登陆
        const val SCENE_UNLOGINSTATUS_RESETPWD =  3        //未登录状态重置密码
        const val SCENE_LOGINSTATUS_MODIFYPWD =  4        //登陆状态修改密码-设置密码

        const val SCENE_LOGINSTATUS_UNREGISTER =  5        //注销账号
    }

    const val UNREGISER_TYPE = "unregiser_type" //退出方式

}
