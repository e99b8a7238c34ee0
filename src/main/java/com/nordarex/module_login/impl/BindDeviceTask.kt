/*
 * Binds a device to a user through CommonRepository.bindDevice with the fixed channel "J_DW". Each
 * item the repository flow emits becomes one true, which makes BaseTrainingTask stop polling.
 */
package com.nordarex.module_login.impl

import com.nordarex.lib_common.api.CommonRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BindDeviceTask(private val deviceId:String, private  val userId: String, private  val operateType: String):BaseTrainingTask() {
    private  val comRep: CommonRepository = CommonRepository()
    override suspend fun requstImp(): Flow<Boolean> {
        return flow {
            comRep.bindDevice(deviceId,userId,operateType, channel = "J_DW").collect {
                emit(true)
            }
        }
    }
}
