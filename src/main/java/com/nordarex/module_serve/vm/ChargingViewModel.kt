/*
 * Drives a charging session's network calls through ServiceRepository. endCharge asks the server
 * to stop a connector's order and, once that request succeeds, hands its callbacks to
 * startLongPpollReceive. That method keeps re-issuing the long-poll request until a 2/504 push
 * arrives. getChargingSts collects a status flow, copying each emitted entity into chargingEntity
 * before reporting it through the callback.
 */
package com.nordarex.module_serve.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordarex.lib_base.training.BaseTrainingTask
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.ChargingEntity
import com.nordarex.module_serve.entity.EndChargingEntity
import kotlinx.coroutines.launch

class ChargingViewModel : BaseTrainingTask() {
    private val serviceRepository by lazy { ServiceRepository() }

    var chargingEntity: MutableLiveData<ChargingEntity> = MutableLiveData()

    fun startLongPpollReceive(
        success: () -> Unit, onFinally: () -> Unit
    ) {
        // Polling only runs for a logged-in user; otherwise the call returns without invoking
        // either callback, so a loop started by endCharge stops here.
        if (DUserManagerUtils.isLogin()) {
            launchNet(
                showLoading = false,
                requst = { serviceRepository.getLongPpollReceive() },
                error = {
                    // Keep polling after a failed request
                    startLongPpollReceive(success, onFinally)
                },
                result = {
                    // Push type 2/504 carries the end-of-charging result; anything else keeps polling
                    if (it.pushType1 == "2" && it.pushType2 == "504") {
                        // The push content is a JSON string parsed into EndChargingEntity; status
                        // 0 means the stop succeeded, and any other status shows the server's
                        // reason, then finishes through onFinally.
                        val endChargingEntity = GsonUtils.fromJson(it.content, EndChargingEntity::class.java)
                        endChargingEntity?.let { endCharging->
                            if(endChargingEntity.status==0){
                                success()
                            }else{
                                ToastHelper.show(endCharging.reason)
                                onFinally()
                            }
                        }
                    }else{
                        // Each non-matching push starts a fresh request, so the loop only ends on
                        // a 2/504 push or when the user is no longer logged in.
                        startLongPpollReceive(success, onFinally)
                    }
                }
            )
        }
    }

    fun endCharge(
        chargeOrderId: String, connectorId: String,error:()->Unit, onFinally: () -> Unit, success: () -> Unit
    ){
        launchNet(
            requst = {
                serviceRepository.endCharge(
                    chargeOrderId = chargeOrderId, connectorId = connectorId
                )
            },
            error = {
                error()
            },
            result = {
                startLongPpollReceive(success, onFinally)
            }
        )
    }


    override fun getChargingSts(
        bizId: String,
        onChargingBlock: (Boolean, Any?, Exception?) -> Unit,
    ) {
        viewModelScope.launch() {
            val getChargingSts = serviceRepository.getChargingSts(
                bizId = bizId,
                error = {
                    onChargingBlock(false, null, it)
                }
            )
            // Each emission updates the LiveData before the callback runs, so observers and the
            // callback see the same entity.
            getChargingSts.collect { chargingEntity.value = it
                onChargingBlock(true, it, null)
            }
        }
    }

}
