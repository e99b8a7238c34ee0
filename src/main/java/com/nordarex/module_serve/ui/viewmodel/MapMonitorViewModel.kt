/*
 * Keeps a map screen's vehicle data current. A main-looper Handler fetches the full vehicle status
 * list, then the status counts, and publishes each to LiveData. After the status request finishes,
 * the Handler re-arms itself to run again after DELAY_TIME. Stopping bumps pollGeneration and
 * removes queued messages, so a request still in flight does not schedule another round. Vehicle
 * detail lookups are written to a shared Constans field, and a local generator can fill the status
 * list with synthetic items.
 */
package com.nordarex.module_serve.ui.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.AllVehicleStatus
import com.nordarex.module_serve.entity.AllVehicleStatusItem
import com.nordarex.module_serve.entity.MapVehicleDetail
import com.nordarex.module_serve.entity.StatusCount
import com.dylanc.longan.TAG

class MapMonitorViewModel : BaseViewModel() {
    val api by lazy {ServiceRepository()}

    var statusCountEntity = MutableLiveData<StatusCount>()
    var allVehicleStatusEntity = MutableLiveData<AllVehicleStatus>()

    private var GET_FLEET_CARS = 112
    private var DELAY_TIME = 60 * 1000L

    /**
     * Raised by stopGetFleetCars. Each poll records it before requesting and reschedules only if
     * it is unchanged afterwards.
     */
    private var pollGeneration = 0

    // Polls vehicle status, then the status counts, and reschedules itself every DELAY_TIME.
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == GET_FLEET_CARS) {
                Log.d("MapMonitorViewModel", "handleMessage: getAllVehicleStatus")
                val generation = pollGeneration
                // The callback is passed as launchNet's finally block, so the counts request and
                // the reschedule follow the status request rather than running beside it.
                getAllVehicleStatus {
                    getStatusCount()
                    Log.d("MapMonitorViewModel", "handleMessage: getAllVehicleStatus--end")
                    // Example: a poll records 3, then stop raises it to 4, so no new message is
                    // queued.
                    if (generation == pollGeneration) {
                        sendEmptyMessageDelayed(GET_FLEET_CARS, DELAY_TIME)
                    }
                }

            }
        }
    }

    private fun makeLocalDataSmallZoom(): List<AllVehicleStatusItem> {
        val list = mutableListOf<AllVehicleStatusItem>()
        // Makes 198 items (i = 1..198), with the first and third arguments each dropping by 0.02
        // per step; even i get "1", odd i get "2".
        for (i in 1 until 199) {
            if (i % 2 == 0) {
                list.add(AllVehicleStatusItem(28.963175 - 0.02 * i, "京A000$i", 115.369199 - 0.02 * i, "1", "testuser$i", 50))
            } else {
                list.add(AllVehicleStatusItem(28.963175 - 0.02 * i, "京A000$i", 115.369199 - 0.02 * i, "2", "testuser$i", 50))
            }
        }
        return list
    }

    fun mockAllVehicleStatusEntity() {
        val list = AllVehicleStatus()
        list.addAll(makeLocalDataSmallZoom())
        allVehicleStatusEntity.value = list
    }

    fun getAllVehicleStatus(function: (() -> Unit)? = null) {
        launchNet(false, true, {
            api.allVehicleStatus()
        },result = {
            Log.d(TAG, "MapMonitorViewModel-getAllVehicleStatus-it.size: ${it.size}")
            allVehicleStatusEntity.value = it
        },finally = {
            function?.invoke()
        },error = {
            Log.d(TAG, "MapMonitorViewModel-getAllVehicleStatus-exception: $it")
        })
    }

    fun getStatusCount() {
        launchNet(false, false, {
           api.statusCount()
        },result = {
            Log.d(TAG, "MapMonitorViewModel-getStatusCount-it: $it")
            statusCountEntity.value = it
        },error = {
            Log.d(TAG, "MapMonitorViewModel-getStatusCount-exception: $it")
        })
    }

    /**
     * The result goes to a global field rather than LiveData, so nothing is notified when it
     * arrives.
     */
    fun getVehicleDetail(vin: String) {
        launchNet(false, false, {
           api.vehicleDetail(vin)
        },result = {
            Log.d(TAG, "MapMonitorViewModel-getVehicleDetail-it: $it")
            Constans.mapVehicleDetail = it
        },error = {
            Log.d(TAG, "MapMonitorViewModel-getVehicleDetail-exception: $it")
        })
    }

    /**
     * Messages are not deduplicated; calling this twice without stopping starts two polling loops.
     */
    fun startGetFleetCars() {
        mHandler.sendEmptyMessage(GET_FLEET_CARS)
    }

    /**
     * The first poll waits DELAY_TIME (60 000 ms) instead of running immediately.
     */
    fun startGetFleetCarsDelay() {
        mHandler.sendEmptyMessageDelayed(GET_FLEET_CARS, DELAY_TIME)
    }

    fun stopGetFleetCars() {
        // A queued message is removed; a request already in flight does not queue the next poll
        // when it finishes.
        pollGeneration++
        mHandler.removeMessages(GET_FLEET_CARS)
    }
}
