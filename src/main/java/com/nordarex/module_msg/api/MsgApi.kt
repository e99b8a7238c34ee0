/*
 * Declares the Retrofit endpoints for message and team-journey calls as suspend functions, each
 * returning its payload wrapped in BaseResult; MsgRepository calls them and supplies the arguments
 * and request bodies.
 */
package com.nordarex.module_msg.api

import com.nordarex.lib_common.bean.JourneyDetailEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_msg.entity.MsgDetailEntity
import com.nordarex.module_msg.entity.MsgEntity
import com.nordarex.module_msg.entity.MsgIndexEntity
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MsgApi {


    @GET("/msg-manager/msg/dw/index")
    suspend fun getMsgIndex(): BaseResult<List<MsgIndexEntity>>


    @GET("/msg-manager/msg/dw/list/v2")
    suspend fun getMsgListv2(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: String
    ): BaseResult<MsgEntity>


    @GET("/msg-manager/msg/dw/getDetail")
    suspend fun getDetail(@Query("messageId") messageId: Int): BaseResult<MsgDetailEntity>


    @POST("/nordarex-app/team/journey/v1/confirmArrived")
    suspend fun journeyConfirmArrived(@Body body: RequestBody): BaseResult<Any>

    @GET("/nordarex-app/team/journey/v1/detail")
    suspend fun getDetailByjourneyId(@Query("journeyId") messageId: Long?): BaseResult<JourneyDetailEntity>


}
