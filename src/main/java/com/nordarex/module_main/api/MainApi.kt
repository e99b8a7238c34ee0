/*
 * Declares Retrofit suspend endpoints for the unread message count, device info reporting and
 * config info, each wrapped in BaseResult.
 */
package com.nordarex.module_main.api

import com.nordarex.lib_common.bean.ConfigInfo
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_main.entity.MsgCount
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MainApi {

    /**
     * 消息未读数量
     */
    @GET("/msg-manager/msg/dw/unreadCount")
    suspend fun getUnreadCount(): BaseResult<MsgCount>

    /**
     * 上报设备信息
     */
    @POST("/nordarex-app/v1/mobile/report")
    suspend fun report(@Body body: RequestBody): BaseResult<Any>


    /**
     * 配置信息
     */
    @GET("/nordarex-app/index/v1/configInfo")
    suspend fun configInfo():BaseResult<ConfigInfo>
}
