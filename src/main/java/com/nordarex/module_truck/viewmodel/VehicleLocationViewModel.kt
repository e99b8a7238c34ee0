/*
 * Tracks one vehicle on a Baidu map by polling the backend and animating a car marker. Two polling
 * loops run on a main-looper Handler: each message starts one network request, and the request's
 * finally callback posts the same message again after DELAY_TIME, so the next poll waits for the
 * previous one to end. Results are emitted into shared flows on Constans for other code to
 * collect. addCarIcon must run before moveLooper, because it creates mMoveMarker and sets
 * startPoint, which moveLooper reads with a non-null assertion and then moves forward after each
 * animation.
 */
package com.nordarex.module_truck.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.helper.CarAngleUtil
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_truck.api.TruckRepository
import com.nordarex.module_truck.ui.other.Constans

class VehicleLocationViewModel : BaseViewModel() {
    val api: TruckRepository by lazy { TruckRepository() }
    var map: BaiduMap? = null
    var mapView: MapView? = null
    var mMoveMarker: Marker? = null
    var GET_VEHICLE_INFO = 112
    var GET_VEHICLE_FLEET_INFO = 113
    var DELAY_TIME = 5 * 1000L
    private var vinFromFleet: String = ""
    private var tenantId: Long = 0
    private var MAP_ZOOM = 18f
    private val mHandler = VehicleHandler(Looper.getMainLooper())
    private var startPoint: LatLng? = null

    /**
     * Returns count evenly spaced points strictly between point1 and point2, with both ends left
     * out. The step is the gap divided by count + 1; for example, latitudes 0 to 4 with count 3
     * give 1, 2 and 3. A count of 0 or less gives an empty list.
     */
    private fun getDengLatLng(
        point1: LatLng, //起点
        point2: LatLng, //终点
        count: Int //插值的点的个数
    ): List<LatLng> {
        val latLngList: MutableList<LatLng> = mutableListOf()
        for (index in 1..count) {
            latLngList.add(
                LatLng(
                    point1.latitude - (point1.latitude - point2.latitude) / (count + 1) * index,
                    point1.longitude + (point2.longitude - point1.longitude) / (count + 1) * index
                )
            )
        }
        return latLngList
    }

    /**
     * 添加车的marker
     */
    fun addCarIcon(icon: BitmapDescriptor, position: LatLng) {
        // Recording the marker's position here gives moveLooper its first starting point.
        startPoint = position
        val options: MarkerOptions = MarkerOptions()
            .flat(true)
            .anchor(0.5f, 0.5f)
            .icon(icon)
            .position(position)
            .rotate(0f)
        // mMoveMarker is kept so that moveLooper can later reposition and rotate this same
        // overlay.
        mMoveMarker = map?.addOverlay(options) as Marker
    }

    private inner class VehicleHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message code alone picks which request runs, and each branch re-posts only its
            // own code.
            when (msg.what) {
                GET_VEHICLE_INFO -> {
                    Log.d("VehicleLocationViewModel", "handleMessage: getSelectedVehicle")
                    getSelectedVehicle {
                        Log.d("VehicleLocationViewModel", "handleMessage: getSelectedVehicle--end")
                        sendEmptyMessageDelayed(GET_VEHICLE_INFO, DELAY_TIME);
                    }
                }
                GET_VEHICLE_FLEET_INFO -> {
                    Log.d("VehicleLocationViewModel", "handleMessage: getVehicleFleetDetail")
                    getVehicleFleetDetail {
                        Log.d(
                            "VehicleLocationViewModel",
                            "handleMessage: getVehicleFleetDetail--end"
                        )
                        sendEmptyMessageDelayed(GET_VEHICLE_FLEET_INFO, DELAY_TIME);
                    }
                }
            }
        }
    }

    /**
     * 回到中心
     */
    fun backToCenter(truckLatLng:LatLng) {
        // Every call hides the scale and zoom controls and turns off rotate gestures before
        // centering, so the map view is reset even when it is already centered.
        if (mapView != null) {
            mapView!!.showScaleControl(false)
            mapView!!.showZoomControls(false)
            mapView!!.map?.uiSettings?.isRotateGesturesEnabled = false
            mapView!!.map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(truckLatLng, MAP_ZOOM));
        }
    }

    /**
     * 获取选中的车辆信息
     */
    fun getSelectedVehicle(mobileId: String = DKHelper.mobileId, function: (() -> Unit)? = null) {
        // The callback is never invoked on this early return, so a GET_VEHICLE_INFO polling chain
        // stops while the user is logged out.
        if(!DUserManagerUtils.isLogin()){
            //说明是未登录
            return;
        };
        launchNet(requst = {
            api.getSelectedVehicle(mobileId,BleKeyConstans.vin_Code)
        }, start = {}, error = {}, finally = {function?.invoke()} ,result = {
            Constans.truckData.emit(it)
        })
    }

    /**
     * 获取车队管理车辆信息
     */
    fun startGetVehicleFleetDetail(vin: String, tenantId: Long) {
        // These fields are stored because getVehicleFleetDetail reads them again on each poll
        // without taking arguments.
        this.vinFromFleet = vin;
        this.tenantId = tenantId;
        mHandler.sendEmptyMessage(GET_VEHICLE_FLEET_INFO)
    }

    /**
     * 获取车队管理车辆信息
     */
    fun getVehicleFleetDetail(function: (() -> Unit)? = null) {
        launchNet(requst = {
            api.vehicleDetail(vinFromFleet, tenantId)
        }, error = {}, finally = {function?.invoke()}, result = {
            Constans.truckFleetData.emit(it)
        })
    }

    fun startGetSelectedVehicle() {
        mHandler.sendEmptyMessage(GET_VEHICLE_INFO)
    }

    fun stopGetSelectedVehicle() {
        // This removes only a message that is still queued; it does not cancel a request already
        // in flight.
        mHandler.removeMessages(GET_VEHICLE_INFO)
    }

    fun stopGetVehicleFleetDetail() {
        mHandler.removeMessages(GET_VEHICLE_FLEET_INFO)
    }

    /**
     * 移动目的
     */
    fun moveLooper(endPoint: LatLng) {
        val distance = DistanceUtil.getDistance(startPoint,endPoint)
        Log.d("demo_user", "moveLooper-distance: $distance")
        // A repeated position, with a distance of 0, leaves the marker and startPoint unchanged.
        if (distance <= 0) {
            Log.d("demo_user", "moveLooper: distance <= 0")
            return
        }
        // This "speed" is the animation time in seconds: 2 points per metre at 5 ms each, so 100 m
        // gives 200 points and 1 s. Above 4.5 s (more than 450 m) the animation is skipped and
        // the marker and startPoint are set straight to endPoint.
        var speed = 2 * distance *5/ 1000;
        Log.d("demo_user", "moveLooper-loopTime: $speed")
        if (speed > 4.5){
            Log.d("demo_user", "moveLooper-loopTime > 4.5: ")
            mMoveMarker?.setPositionWithInfoWindow(endPoint)
            startPoint = endPoint
            return
        }
        //移动到中心
        map?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(startPoint, MAP_ZOOM))
        // The marker is turned to face from the old point to the new one before it starts moving,
        // so it points along its path.
        mMoveMarker?.rotate=CarAngleUtil.getAngle(startPoint!!,endPoint).toFloat()
        Log.d("demo_user", "moveLooper-rotate: ${mMoveMarker?.rotate}")
        // The animation runs on its own thread so that the 5 ms sleeps between steps do not block
        // the main thread.
        val myRunnable = Thread {
            try {
                // toInt drops the fraction, so a distance under 0.5 m gives no points; the map is
                // still recentered and startPoint is still updated.
                val latLngList: List<LatLng> = getDengLatLng(startPoint!!,endPoint,(2*distance).toInt());
                Log.d("demo_user", "moveLooper-setMapStatus-latLngList.size: ${latLngList.size}")
                latLngList.forEach {
                    mMoveMarker?.setPositionWithInfoWindow(it)
                    Thread.sleep(5L)
                }
                Log.d("demo_user", "moveLooper-=============================end")
                //移动到中心
                map?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(endPoint, MAP_ZOOM))
                // startPoint changes only after the last step, so the next moveLooper call starts
                // from where this animation ended.
                startPoint = endPoint
            } catch (e: Exception) {
                Log.e("demo_user", "moveLooper-Exception: ", e)
            }
        };
        myRunnable.start()
    }
}
