/*
 * Wraps MsgApi so callers get BaseResult values unchanged: initApi supplies the service instance
 * the base repository exposes as api, and each suspend method forwards straight to the matching
 * endpoint. Only arrival confirmation does more, building its request body from a parameter map.
 */
package com.nordarex.module_msg.api

import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.bean.JourneyDetailEntity
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_msg.entity.MsgDetailEntity
import com.nordarex.module_msg.entity.MsgEntity
import com.nordarex.module_msg.entity.MsgIndexEntity

class MsgRepository : BaseRepository<MsgApi>() {
    override fun initApi(): MsgApi {
        return RetrofitManager.createApiIOV(MsgApi::class.java)
    }

    suspend fun getDetailByjourneyId(messageId: Long?): BaseResult<JourneyDetailEntity> =
        api.getDetailByjourneyId(messageId)


    suspend fun getMsgDetail(messageId: Int): BaseResult<MsgDetailEntity> = api.getDetail(messageId)

    suspend fun getMsgIndex(): BaseResult<List<MsgIndexEntity>> = api.getMsgIndex()

    suspend fun getMsgListv2(page: Int, pageSize: Int, type: String): BaseResult<MsgEntity> =
        api.getMsgListv2(page, pageSize, type)


    suspend fun journeyConfirmArrived(journeyId: Long?, type: Int): BaseResult<Any> {

        return api.journeyConfirmArrived(
            getRequestBody(getParamsMap().apply {
                // journeyId is left out of the body when null, while type is always put in, so the
                // request carries either both keys or only type.
                if (journeyId != null) {
                    this["journeyId"] = journeyId
                }
                this["type"] = type
            })
        )
    }

}
