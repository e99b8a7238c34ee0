/*
 * Wraps CommonApi calls in Flows through getNotNullData from the base repository. pullUserInfo
 * runs the caller's error callback on failure, and bindDevice posts four string fields as a
 * request body.
 */
package com.nordarex.lib_common.api

import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.bean.UserInfo
import com.nordarex.lib_https.net.RetrofitManager
import kotlinx.coroutines.flow.Flow

class CommonRepository : BaseRepository<CommonApi>() {
    override fun initApi(): CommonApi = RetrofitManager.createApiTSP(CommonApi::class.java)

    /**
     *  拉取用户信息
     */
    suspend fun pullUserInfo(error: () -> Unit): Flow<UserInfo> =
        getNotNullData({
            api.getUserInfo()
        }, onError = {
            error()
        })

    /**
     *  绑定设备
     */
    suspend fun bindDevice(deviceId: String, userId: String, operateType: String, channel: String): Flow<Any> =
        getNotNullData({
            // The four fields go onto the map from getParamsMap, so any keys it already holds with
            // these names are overwritten.
            api.bindDevice(getRequestBody(getParamsMap().apply {
                this["deviceId"] = deviceId
                this["userId"] = userId
                this["operateType"] = operateType
                this["channel"] = channel
            }))
        })
}
