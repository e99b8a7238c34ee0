/*
 * Polls for the user's info through CommonRepository.pullUserInfo. Each UserInfo received is
 * passed to onRespBlock before true is emitted, which stops the polling. The callback runs in the
 * collecting coroutine, which is on BaseTrainingTask's IO scope.
 */
package com.nordarex.module_login.impl

import com.nordarex.lib_common.api.CommonRepository
import com.nordarex.lib_common.bean.UserInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PullUserInfoTask(internal val onRespBlock:(userInfo:UserInfo)->Unit):BaseTrainingTask() {
    private  val comRep: CommonRepository = CommonRepository()
    override suspend fun requstImp(): Flow<Boolean> {
        return flow {
            comRep.pullUserInfo{
            }.collect {
                onRespBlock.invoke(it)
                emit(true)
            }
        }
    }

}
