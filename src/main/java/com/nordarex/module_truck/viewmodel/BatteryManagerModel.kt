/*
 * Wraps battery-related truck requests for a view: each method hands a repository or API call to
 * launchNet from BaseViewModel and passes the result to a caller-supplied callback. Most calls go
 * through a lazily built TruckRepository, while polling uses its own Retrofit client. The cooling
 * and heating commands also forward error and finally callbacks, so the caller decides how
 * failures and cleanup are handled. batteryConf and getPollResult pass neither, and wakeup passes
 * only error.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.mvvm.vm.DWException
import com.nordarex.lib_common.bean.LongPoolEntity
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_truck.api.TruckApi
import com.nordarex.module_truck.api.TruckRepository
import com.nordarex.module_truck.entity.BatteryConf
import com.nordarex.module_truck.entity.EventId

class BatteryManagerModel : BaseViewModel() {
    /**
     * Built on first access and shared by every call except getPollResult.
     */
    val api by lazy { TruckRepository() }

    // Separate Retrofit client on the "iov" base URL, used for long polling
    private val longPollApi by lazy {
        RetrofitManager.getRetrofit(HTTPUrlMannage.getUrl("iov")).create(
            TruckApi::class.java
        )
    }

    /**
     * The VIN is read from DKHelper when the request block runs, not when this method is called.
     */
    fun batteryConf(block: (BatteryConf) -> Unit) {
        launchNet(
            requst = {
                api.batteryConf(DKHelper.VIN)
            }, result = {
                block(it)
            })
    }

    /**
     * Only this call passes showTip = false. No error callback is given, so a failed poll never
     * reaches block.
     */
    fun getPollResult(block: (LongPoolEntity) -> Unit) {
        launchNet(
            showTip = false,
            requst = {
                longPollApi.getPollResult()
            }, result = {
                block(it)
            })
    }

    /**
     * The action code goes to the repository unchanged; this method does no checks on it.
     */
    fun immediateStartOrStopCooling(
        action: Int,
        block: (EventId) -> Unit,
        error: (DWException) -> Unit,
        `finally`: () -> Unit
    ) {
        launchNet(
            requst = {
                api.immediateStartOrStopCooling(action)
            }, result = {
                block(it)
            }, error = error, finally = `finally`)
    }

    fun immediateStartOrStopHeating(
        action: Int,
        block: (EventId) -> Unit,
        error: (DWException) -> Unit,
        `finally`: () -> Unit
    ) {
        launchNet(
            requst = {
                api.immediateStartOrStopHeating(action)
            }, result = {
                block(it)
            }, error = error, finally = `finally`)
    }

    /**
     * appointTime is forwarded as given along with action, with no range check here.
     */
    fun makeOrCancelAppointmentCooling(
        action: Int,
        appointTime: Long,
        block: (EventId) -> Unit,
        error: (DWException) -> Unit,
        `finally`: () -> Unit
    ) {
        launchNet(
            requst = {
                api.makeOrCancelAppointmentCooling(action, appointTime)
            }, result = {
                block(it)
            }, error = error, finally = `finally`)
    }

    fun makeOrCancelAppointmentHeating(
        action: Int,
        appointTime: Long,
        block: (EventId) -> Unit,
        error: (DWException) -> Unit,
        `finally`: () -> Unit
    ) {
        launchNet(
            requst = {
                api.makeOrCancelAppointmentHeating(action, appointTime)
            }, result = {
                block(it)
            }, error = error, finally = `finally`)
    }

    /**
     * Only error is forwarded, so the caller has no finally hook for this request.
     */
    fun wakeup(block: (Boolean) -> Unit, error: (DWException) -> Unit) {
        launchNet(requst = {
            api.wakeup(DKHelper.VIN)
        }, result = {
            block(it)
        }, error = error)
    }

}
