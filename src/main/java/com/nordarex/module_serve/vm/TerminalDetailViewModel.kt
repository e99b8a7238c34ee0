/*
 * Loads a charging terminal's details into observable state, starts a charge and then long-polls
 * until a start result arrives. getDetail publishes detailEntity and flips showError so the view
 * can tell loaded from failed. startCharge hands its callbacks on to startLongPpollReceive once
 * the start request succeeds. That method calls itself again after an error or any unrelated push.
 */
package com.nordarex.module_serve.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.StartChargeSuccessEntity
import com.nordarex.module_serve.entity.TerminalDetailEntity

class TerminalDetailViewModel : BaseViewModel() {
    private val serviceRepository: ServiceRepository by lazy {
        ServiceRepository()
    }

    var detailEntity = MutableLiveData<TerminalDetailEntity>()

    /**
     * Set to false on each successful detail load and true on failure.
     */
    var showError = MutableLiveData<Boolean>()

    /**
     * 终端详情
     */
    fun getDetail(connectorId: String) {
        launchNet(
            showLoading = true, requst = { serviceRepository.getTerminalDetail(connectorId) },
            error = {
                showError.value = true
            }, result = {
                showError.value = false
                detailEntity.value = it
            })
    }

    /**
     * 开始充电
     */
    fun startCharge(connectorId: String, finally: () -> Unit, error: () -> Unit, success: (chargeOrderId: String) -> Unit) {
        // The error callback covers only the start request; failures while polling just trigger
        // another poll.
        launchNet(
            requst = { serviceRepository.startCharge(connectorId) },
            error = {
                error.invoke()
            }, result = {
                startLongPpollReceive(success, finally)
            })
    }

    /**
     * 长连接接收接口
     */
    fun startLongPpollReceive(success: (chargeOrderId: String) -> Unit, finally: () -> Unit) {
        launchNet(
            showTip = false,
            requst = { serviceRepository.getLongPpollReceive() },
            error = {
                startLongPpollReceive(success, finally)
            }, result = {
                if (it.pushType1 == "2" && it.pushType2 == "503") {
                    // If parsing yields null, no callback runs and polling stops.
                    val result = GsonUtils.fromJson(it.content, StartChargeSuccessEntity::class.java)
                    result?.let { bean ->
                        if (bean.status == 0) {
                            success.invoke(bean.chargeOrderId)
                        } else {
                            ToastHelper.show(bean.reason)
                            finally.invoke()
                        }
                    }
                } else startLongPpollReceive(success, finally)
            })
    }
}
