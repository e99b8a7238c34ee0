/*
 * Holds the view model for a journey screen: it creates and cancels journeys and searches vehicles
 * by plate number. Every request runs through the base class's launchNet, with IDs read from
 * shared Constans fields at call time, so those fields must be set first. Search text flows in
 * through searchStr and search results come back out through the Compose state searchList.
 */
package com.nordarex.module_serve.vm

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.RelatedVinAndPlateEntityItem
import com.dylanc.longan.TAG
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.sample

class CreateJourneyViewModel : BaseViewModel() {

    /**
     * Stays null until the first search response, and each later response replaces the whole list.
     */
    var searchList: ArrayList<RelatedVinAndPlateEntityItem>? by mutableStateOf(null)

    private val api by lazy { ServiceRepository() }

    fun cancelJourney(errorBlock: () -> Unit = {}, block: () -> Unit = {}) {
        launchNet(
            showLoading = false,
            showTip = true,
            requst = {
                api.cancelJourney(Constans.journeyId)
            },
            error = {
                Log.d(
                    TAG, "FleetViewModel-cancelJourney-error.it.msg: ${it.msg}"
                )
                errorBlock()
            },
            result = {
                Log.d(
                    TAG, "FleetViewModel-cancelJourney-succ: "
                )
                block()
            })
    }

    /**
     * Sent as the last argument of createJourney and read when the request runs, so it must be
     * assigned before calling.
     */
    var input: String? = null

    //flow搜索字符串
    val searchStr = MutableStateFlow("")

    //创建行程
    fun createJourney(errorBlock: () -> Unit = {}, block: () -> Unit = {}) {
        // On success, it updates the shared trip status fields in Constans before calling block,
        // so anything reading them sees the new journey.
        launchNet(
            showLoading = false,
            showTip = true,
            requst = {
                api.createJourney(
                    Constans.curFleetTenantId.toLong(),
                    Constans.tripVin,
                    Constans.chooseRouteId,
                    input
                )
            },
            error = {
                Log.d(
                    TAG,
                    "CreateJourneyViewModel-createJourney-error.it.msg: ${it.msg}"
                )
                errorBlock()
            },
            result = {
                Log.d(
                    TAG,
                    "CreateJourneyViewModel-createJourney-CreateJourneyEntity: ${it}"
                )
                Constans.tripStatus = "1"
                Constans.tvSetoutStatus = "未出发"
                Constans.btSetoutStatus = "出发"
                block()
            })
    }

    //按搜索字符串查询车辆VIN和车牌
    fun getAllVinAndPlate() {
        launch {
            // sample(500) forwards at most the newest text per 500 ms, so a value replaced within
            // the same window is never queried.
            searchStr.sample(500).collect {
                // Each sampled value starts its own request, and whichever response finishes last
                // sets searchList.
                launchNet(
                    requst = {
                        api.getAllVinAndPlate(
                            vin = null,
                            plateNo = it,
                            deviceType = Constans.curFleetTenantId.toLong()
                        )
                    },
                    result = {
                        searchList = it
                    })
            }
        }
    }
}
