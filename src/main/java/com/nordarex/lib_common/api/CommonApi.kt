/*
 * Retrofit service with three suspend endpoints: an update check by version code, a user-info
 * fetch, and a batch device operation posted as a raw body. Each response is wrapped in
 * BaseResult.
 */
package com.nordarex.lib_common.api

import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_common.bean.UpdateBean
import com.nordarex.lib_common.bean.UserInfo
import com.nordarex.lib_https.model.BaseResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommonApi {
    /**
     * versionCode defaults to the installed app's version code, read on every call because Kotlin
     * evaluates defaults at the call site.
     */
    @GET("/nordarex-app/index/v1/appUpdate")
    suspend fun appUpdate(
        @Query("versionCode") versionCode: Int = AppUtils.getAppVersionCode()
    ): BaseResult<UpdateBean?>

    @GET("/nordarex-app/login/user/getOne")
    suspend fun getUserInfo(): BaseResult<UserInfo>

    @POST("/msg-manager/device/operate/batch")
    suspend fun bindDevice(@Body body: RequestBody): BaseResult<Any>
}
