/*
 * Retrofit interface through which the update check reaches the server.
 */
package com.nordarex.lib_update.api

import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_common.bean.UpdateBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ApkUpdateApi {

    /**
     * Sends versionCode as a query parameter and suspends until the wrapped result returns.
     */
    @GET("/nordarex-app/index/v1/appUpdate")
    suspend fun appUpdate(
        @Query("versionCode") versionCode: Int,
    ): BaseResult<UpdateBean>

}
