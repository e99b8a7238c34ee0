/*
 * Loads the map monitor's data for the current fleet tenant: a list of vehicle statuses and a
 * status summary, both published through LiveData. A main-looper Handler runs the polling loop.
 * Each GET_FLEET_CARS message fetches all vehicle statuses, requests the status count when that
 * call finishes, and then queues itself again after DELAY_TIME. It skips the requeue if
 * stopGetFleetCars has run in the meantime. updateMapMonitorPoints copies the loaded list into the
 * shared Constans.mapMonitorPoints, so it needs allVehicleStatusEntity to be set first.
 */
package com.nordarex.module_serve.vm

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.AllVehicleStatus
import com.nordarex.module_serve.entity.AllVehicleStatusItem
import com.nordarex.module_serve.entity.StatusCount
import com.dylanc.longan.getTAG

class MapMonitorViewModel : BaseViewModel() {
    val api by lazy { ServiceRepository() }
    var allVehicleStatusEntity = MutableLiveData<AllVehicleStatus>()  //车辆基础信息
    var statusCountEntity = MutableLiveData<StatusCount>()  //监控概述

    /**
     * Builds 198 items, because until excludes 199. Both coordinates drop by 0.02 per step, so i=1
     * gives 28.943175 and 115.349199, placing the points on a diagonal line. Even i get status "1"
     * and odd i get "2".
     */
    private fun makeLocalDataSmallZoom(): List<AllVehicleStatusItem> {
        val arrayList = ArrayList<AllVehicleStatusItem>()
        var count = 199
        for (i in 1 until count) {
            if (i % 2 == 0) {
                arrayList.add(AllVehicleStatusItem(28.963175 - i * 0.02, "京A000${i}", 115.369199 - i * 0.02, "1", "driver${i}", 50))
            } else {
                arrayList.add(AllVehicleStatusItem(28.963175 - i * 0.02, "京A000${i}", 115.369199 - i * 0.02, "2", "driver${i}", 50))
            }
        }
        return arrayList
    }
    /**mock车辆状态数据*/
    fun mockAllVehicleStatusEntity(){
        val vehicleBasicInfoTmp = AllVehicleStatus()
        val vehicleBasicInfoJsonTmp = makeLocalDataSmallZoom()
        vehicleBasicInfoTmp.addAll(vehicleBasicInfoJsonTmp)
        allVehicleStatusEntity.value = vehicleBasicInfoTmp
    }

    fun updateMapMonitorPoints(){
        // The !! throws if no list has been loaded or mocked yet. A repeated VIN overwrites the
        // earlier point, and entries for VINs missing from the new list are not removed.
        allVehicleStatusEntity.value!!.forEach {
            val vin = it.vin
            val latLng = LatLng(it.latitude,it.longitude)
            Constans.mapMonitorPoints[vin] = latLng
        }
    }

    /**车辆信息-位置、状态、名称、VIN*/
    fun getAllVehicleStatus(block:(()->Unit)? =null ) {
        // The caller's block is passed as the finally callback, which is where the polling loop
        // schedules its next round.
        launchNet(
            false,
            true,
            {
                api.allVehicleStatus(Constans.curFleetTenantId.toLong())
            }, result = {
                Log.d(getTAG(this@MapMonitorViewModel), "MapMonitorViewModel-getAllVehicleStatus-it.size: ${it.size}")
                allVehicleStatusEntity.value = it
            },
            error = {
                Log.d(getTAG(this), "MapMonitorViewModel-getAllVehicleStatus-exception: $it")
            },
            finally = {
                block?.invoke()
            }
        )
    }

    /**获取监控概述*/
    fun getStatusCount() {
        launchNet(
            false,
            false,
            {
                api.statusCount(Constans.curFleetTenantId.toLong())
            }, result = {
                Log.d(getTAG(this@MapMonitorViewModel), "MapMonitorViewModel-getStatusCount-it: $it")
                statusCountEntity.value = it
            },
            error = {
                Log.d(getTAG(this), "MapMonitorViewModel-getStatusCount-exception: $it")
            },
        )
    }

    /**获取车辆位置*/
    fun getVehicleDetail(vin: String, block:()->Unit = {}) {
        // On success the detail is stored in the shared Constans.mapVehicleDetail before block
        // runs, so block can read it. On error only a toast is shown and block is not called.
        launchNet(
            true,
            false,
            {
                api.vehicleDetail(vin,Constans.curFleetTenantId.toLong())
            }, result = {
                Log.d(getTAG(this@MapMonitorViewModel), "MapMonitorViewModel-getVehicleDetail-it: $it")
                Constans.mapVehicleDetail = it
                block()
            },
            error = {
                Log.d(getTAG(this), "MapMonitorViewModel-getVehicleDetail-exception: $it")
                ToastHelper.show("车辆位置获取失败")
            },
        )
    }

    private var GET_FLEET_CARS = 112
    private var DELAY_TIME = 60*1000L
    /**
     * Incremented by stopGetFleetCars. Each poll captures this value before its request and
     * compares it afterwards, so a request started before a stop does not reschedule.
     */
    private var pollGeneration = 0

    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                GET_FLEET_CARS ->{
                    //循环执行该方法 获取车队对应车辆维护表
                    Log.d("MapMonitorViewModel", "handleMessage: getAllVehicleStatus")
                    val generation = pollGeneration
                    getAllVehicleStatus {
                        // Runs in parallel with the wait for the next poll; its result is not
                        // awaited.
                        getStatusCount()
                        Log.d("MapMonitorViewModel", "handleMessage: getAllVehicleStatus--end")
                        if (generation == pollGeneration) {
                            sendEmptyMessageDelayed(GET_FLEET_CARS, DELAY_TIME)
                        }
                    }
                }
            }
        }
    }

    fun startGetFleetCars(){
        // Polls at once. Each call queues another message, so calling it while a loop is already
        // running starts a second chain.
        mHandler.sendEmptyMessage(GET_FLEET_CARS)
    }

    fun startGetFleetCarsDelay(){
        // The first poll happens only after DELAY_TIME, which is 60 seconds.
        mHandler.sendEmptyMessageDelayed(GET_FLEET_CARS, DELAY_TIME)
    }

    fun stopGetFleetCars(){
        // Removes the queued poll message and keeps an in-flight request from scheduling the next one.
        pollGeneration++
        mHandler.removeMessages(GET_FLEET_CARS)
    }
}
