/*
 * Keeps fleet, journey and vehicle-position state for the fleet service screens. Most results go
 * into the shared Constans object rather than into this ViewModel; only the belonging-fleet list
 * and the top energy ranking are held as Compose state. An authorisation call (getOpenService or
 * getSelectEntAuth) comes first. On success it fills the fleet fields and tenant id, then fetches
 * the fleet's latest journey and, once per instance, every vehicle's position; on failure it
 * clears those fields. The journey detail sets trip status, labels, clock-in radius and route
 * endpoints, which the radius checks and the cancel, move and arrive calls then read.
 */
package com.nordarex.module_serve.vm

import com.blankj.utilcode.util.Utils
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.JourneyDetailEntity
import com.nordarex.lib_common.helper.DistanceUtil
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.BelongEntListEntity
import com.nordarex.module_serve.entity.EntOpenServiceResp
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import com.nordarex.module_serve.service.DwLocationService
import com.dylanc.longan.TAG
import com.dylanc.longan.application
import java.text.SimpleDateFormat

/**
 * Every request goes through launchNet from BaseViewModel, passing a request lambda plus error,
 * result and sometimes finally callbacks; the first argument is false in every call here.
 */
class FleetViewModel : BaseViewModel() {

    /**
     * Lets only the first successful authorisation of this instance load all vehicle positions;
     * later fleet switches skip that load.
     */
    private var isFirst = true

    val api: ServiceRepository by lazy {
        ServiceRepository()
    }

    /**
     * Backed by mutableStateOf, so Compose readers recompose when getBelongEnt assigns it; it
     * stays null until the first successful response and keeps its old value on error.
     */
    var belongEntListEntity: BelongEntListEntity? by mutableStateOf(null)

    /**
     * Holds at most three rows, cut down by powerConsumeRanking, and stays null until the first
     * successful ranking response.
     */
    var electricityConsumptionRankList: List<PowerConsumeRankingItemEntity.Row>? by mutableStateOf(null)



    /**
     * Copies route name, departure time, journey id, vehicle identity and station coordinates from
     * a journey detail into Constans, so later calls such as journeyMoving and the radius checks
     * act on this journey.
     */
    private fun updateRouteInfo(it: JourneyDetailEntity) {
        // An empty route name leaves the previous Constans.routeName in place, unlike the
        // departure time below, which is cleared to an empty string.
        if (!TextUtils.isEmpty(it.routeName)) {
            Constans.routeName = it.routeName
        }
        if (TextUtils.isEmpty(it.beginTime)) {
            Constans.tvSetoutTime = ""
        } else {
            Constans.tvSetoutTime = it.beginTime
        }
        Constans.journeyId = it.journeyId
        // Falls back to the VIN when the plate is empty, so a journey with plate "" and vin "X1"
        // shows "X1".
        val journeyPlate = if (TextUtils.isEmpty(it.plate)) it.vin else it.plate
        Constans.tripVin = it.vin
        Constans.journeyPlate = journeyPlate
        // A missing station leaves the previous endpoint untouched; only resetJourneyDataStr sets
        // the endpoints back to null.
        if (it.startStation != null) {
            Constans.latLngStart = LatLng(it.startStation!!.latitude, it.startStation!!.longitude)
        }
        if (it.endStation != null) {
            Constans.latLngEnd = LatLng(it.endStation!!.latitude, it.endStation!!.longitude)
        }
    }

    /**
     * Clears fleet membership after a failed authorisation; the tenant id becomes "0", so later
     * toLong calls on it still parse.
     */
    private fun updateTeamEntFail() {
        Constans.isOpenMonitoringService = false
        Constans.isFleetPermissionEnable = false
        Constans.isDriver = false
        Constans.curFleetName = ""
        Constans.curFleetTenantId = "0"
        Constans.myNumInFleetList = 0
    }

    private fun updateTeamEntSucc(entOpenServiceResp: EntOpenServiceResp) {
        // Monitoring counts as open whenever the openService value is non-empty, whatever its
        // contents.
        val openService = !entOpenServiceResp.openService.isEmpty()
        Constans.isOpenMonitoringService = openService
        Constans.isFleetPermissionEnable = entOpenServiceResp.admin
        Constans.isDriver = entOpenServiceResp.driver
        // Treats the text "null" in any letter case the same as an empty name, so neither is shown
        // as the fleet name.
        if (TextUtils.isEmpty(entOpenServiceResp.entName) || "null".equals(
                entOpenServiceResp.entName, true
            )
        ) {
            Constans.curFleetName = ""
        } else {
            Constans.curFleetName = entOpenServiceResp.entName
        }
        Constans.curFleetTenantId = entOpenServiceResp.tenantId.toString()
        Constans.myNumInFleetList = entOpenServiceResp.driverHasVinCount

        // Runs only after the tenant id above is stored, because the journey request reads
        // Constans.curFleetTenantId.
        getJourneyDetailByTenantId()
        // Flipped before the request is sent, so the positions load is not repeated even if this
        // first attempt fails.
        if (isFirst) {
            isFirst = false
            //第一次才去获取全部车辆状态
            getAllVehicleStatus()
        }


    }

    /**
     * 当前位置判断经纬度是否在预期终点范围内
     */
    fun isInCricleEnd(currentLatLng: LatLng): Boolean {
        // Requires Constans.latLngEnd to be set, which happens when a journey detail with an end
        // station passes through updateRouteInfo; Constans.clockRadius is passed to
        // DistanceUtil.isWithinRadius as the radius.
        return DistanceUtil.isWithinRadius(
            Constans.latLngEnd!!.latitude,
            Constans.latLngEnd!!.longitude,
            currentLatLng.latitude,
            currentLatLng.longitude,
            Constans.clockRadius
        )
    }

    /**
     * 当前位置判断经纬度是否在预期起点范围内
     */
    fun isInCricleStart(currentLatLng: LatLng): Boolean {
        // Same check against the start station; Constans.latLngStart must be non-null, and
        // resetJourneyDataStr sets it to null.
        return DistanceUtil.isWithinRadius(
            Constans.latLngStart!!.latitude,
            Constans.latLngStart!!.longitude,
            currentLatLng.latitude,
            currentLatLng.longitude,
            Constans.clockRadius
        )
    }

    /**
     * 重置行程数据
     */
    fun resetJourneyDataStr() {
        // tripStatus "0" is the no-journey state, and the "- -" texts are the placeholders shown
        // for it; the chosen route is cleared as well.
        Constans.tripStatus = "0"
        Constans.routeName = "- -"
        Constans.tvSetoutStatus = "- -"
        Constans.tvSetoutTime = ""
        Constans.btSetoutStatus = ""
        Constans.journeyId = 0L
        Constans.journeyPlate = ""
        Constans.latLngStart = null
        Constans.latLngEnd = null
        Constans.tripVin = ""
        Constans.chooseRouteId = 0L
        Constans.chooseRouteName = ""
    }

    /**
     * 取消行程
     */
    fun cancelJourney() {
        // Cancels the journey held in Constans.journeyId and shows a tip; journey fields are reset
        // only on success, so on error the current journey stays in Constans.
        launchNet(
            false,
            showTip = true,
            requst = { api.cancelJourney(Constans.journeyId!!) },
            error = {
                Log.d(TAG, "FleetViewModel-cancelJourney-error.it.msg: ${it.msg}")
            },
            result = {
                Log.d(TAG, "FleetViewModel-cancelJourney-succ: ")
                resetJourneyDataStr()
            })
    }

    /**
     * 车队运营车辆当前车辆状态
     */
    fun getAllVehicleStatus(function: (() -> Unit)? = null) {
        // Loads the current position of every vehicle in the fleet selected by
        // Constans.curFleetTenantId; the optional function runs in finally, so callers are
        // notified whether the request succeeded or failed.
        launchNet(
            false,
            showTip = false,
            requst = {
                api.allVehicleStatus(Constans.curFleetTenantId.toLong())
            },
            error = {
                Log.d(TAG, "FleetViewModel-getAllVehicleStatus-exception: ${it}")
            },
            result = {
                Log.d(TAG, "FleetViewModel-getAllVehicleStatus-it.size: ${it.size}")
                for (item in it) {
                    val vin = item.vin
                    val lantLng = LatLng(item.latitude, item.longitude)
                    // Keyed by VIN, so a repeated VIN overwrites the earlier point, and points
                    // from earlier calls stay in the map unless replaced.
                    Constans.mapMonitorPoints.put(vin, lantLng)
                }
            },
            finally = {
                function?.invoke()
            })
    }

    /**
     * 查询当前用户归属的车队列表-用于角色选择界面
     */
    fun getBelongEnt() {
        // Errors are ignored here, so belongEntListEntity keeps whatever it held before.
        launchNet(
            false,
            showTip = false,
            requst = {
                api.getBelongEnt()
            },
            error = {
            },
            result = {
                belongEntListEntity = it
            })
    }

    /**
     * 通过租户id查看当前车队的最新行程数据
     */
    fun getJourneyDetailByTenantId() {
        // Fetches the fleet's latest journey and maps its state into Constans: 0 means not
        // departed, 1 and 2 mean departed, and any other state or a null body means no journey.
        launchNet(
            false,
            showTip = false,
            requst = {
                api.getJourneyDetailByTenantId(Constans.curFleetTenantId.toLong())
            },
            error = {
                Log.d(TAG, "FleetViewModel-getJourneyDetailByTenantId-error.it.msg: ${it.msg}")
            },
            result = {
                Log.d(TAG, "FleetViewModel-getJourneyDetailByTenantId-JourneyDetailEntity: $it")
                if (it == null) {
                    // A null body means the fleet has no current journey; resetJourneyDataStr then
                    // clears every journey field and writes tripStatus "0" again.
                    Constans.tripStatus = "0"
                    resetJourneyDataStr()
                } else {
                    when (it.state) {
                        0 -> {
                            // tripStatus "1" marks a journey waiting to depart and "2" one under
                            // way; the button text names the next step, either departing or
                            // arriving.
                            Constans.tripStatus = "1"
                            Constans.tvSetoutStatus = "未出发"
                            Constans.btSetoutStatus = "出发"
                            //使用出发点的半径
                            if (it.startStation.radius != 0.0) {
                                // A zero radius keeps the previous clock-in radius; otherwise the
                                // value is truncated, so 150.7 becomes 150.
                                Constans.clockRadius = it.startStation.radius.toInt()
                            }

                            updateRouteInfo(it)

                        }
                        // States 1 and 2 share the departed labels and the end station's radius,
                        // which isInCricleEnd then uses for the arrival check.
                        1, 2 -> {
                            Constans.tripStatus = "2"
                            Constans.tvSetoutStatus = "已出发"
                            Constans.btSetoutStatus = "到达"
                            //使用终点的半径
                            if (it.endStation.radius != 0.0) {
                                Constans.clockRadius = it.endStation.radius.toInt()
                            }
                            updateRouteInfo(it)
                        }
                        else -> {
                            // Unknown states change only tripStatus and leave any earlier
                            // journey's route fields in Constans.
                            Constans.tripStatus = "0"
                        }
                    }

                    // Only state 1 starts location tracking, and only when DwLocationService
                    // reports it is not already running; state 2 never starts it here.
                    if (it.state == 1 && !DwLocationService.isServiceStart) {
                        val service =
                            Intent(Utils.getApp(), DwLocationService::class.java)
                        Utils.getApp().startService(service)
                    }
                }
            })
    }

    /**
     * 判断当前角色是否开通了服务
     */
    fun getOpenService(requestCallBack: (Boolean, Boolean) -> Unit = { isSucc: Boolean, isOpen: Boolean -> }) {
        // Checks the current role's fleet authorisation; the callback receives true and the
        // monitoring flag set by updateTeamEntSucc, or false and false after updateTeamEntFail.
        launchNet(
            false,
            showTip = false,
            requst = {
                api.teamAuth()
            },
            error = {
                Log.d(TAG, "FleetViewModel-getOpenService-exception: ${it}")
                updateTeamEntFail()
                requestCallBack?.invoke(false, false)
            },
            result = {
                Log.d(TAG, "FleetViewModel-getOpenService-it: ${it}")
                updateTeamEntSucc(it)
                requestCallBack?.invoke(true, Constans.isOpenMonitoringService)
            })
    }

    /**
     * Works like getOpenService but authorises the fleet given by tenantId and entName; on success
     * that fleet's latest journey is loaded next.
     */
    fun getSelectEntAuth(
        tenantId: Long,
        entName: String,
        requestCallBack: (Boolean, Boolean) -> Unit = { isSucc: Boolean, isOpen: Boolean -> })
    {
        launchNet(
            false,
            showTip = false,
            requst = {
                api.getSelectEntAuth(tenantId, entName)
            },
            error = {
                Log.d(TAG, "FleetViewModel-getSelectEntAuth-exception: ${it}")
                updateTeamEntFail()
                requestCallBack?.invoke(false, false)
            },
            result = {
                Log.d(TAG, "FleetViewModel-getSelectEntAuth-it: ${it}")
                updateTeamEntSucc(it)
                requestCallBack?.invoke(true, Constans.isOpenMonitoringService)
            })
    }


    /**
     * 确认到达
     */
    fun journeyConfirmArrived(type: Int,block: () -> Unit = {}) {
        // The caller's block runs before resetJourneyDataStr, so it still sees the arrived
        // journey's id and route in Constans; afterwards the location service is stopped.
        launchNet(
            false,
            showTip = true,
            requst = { api.journeyConfirmArrived(Constans.journeyId, type) },
            error = {
                Log.d(TAG, "FleetViewModel-journeyConfirmArrived-error.it.msg: ${it.msg}")
            },
            result = {
                Log.d(TAG, "FleetViewModel-journeyConfirmArrived-succ: ")
                block()
                ToastHelper.show("车辆已到达，本次行程结束")

                resetJourneyDataStr()

                val service =
                    Intent(Utils.getApp(), DwLocationService::class.java)
                Utils.getApp().stopService(service)

            })
    }

    /**
     * 确认进入
     */
    fun journeyFirstEnter(block: () -> Unit = {}) {
        // Reports first entry for the current journey id and then runs block; Constans is not
        // changed here.
        launchNet(
            false,
            showTip = true,
            requst = { api.journeyFirstEnter(Constans.journeyId) },
            error = {
                Log.d(TAG, "FleetViewModel-journeyFirstEnter-error.it.msg: ${it.msg}")
            },
            result = {
                Log.d(TAG, "FleetViewModel-journeyFirstEnter-succ: ")
                block()
            })
    }

    /**
     * 车辆开始移动
     */
    fun journeyMoving(block: () -> Unit = {}) {
        // On success sets the departed state locally instead of reloading the journey, stamps the
        // departure time from the device clock as month.day hour:minute, and starts the location
        // service without checking isServiceStart.
        launchNet(
            false,
            showTip = true,
            requst = { api.journeyMoving(Constans.journeyId) },
            error = {
                Log.d(TAG, "FleetViewModel-journeyMoving-error.it.msg: ${it.msg}")
            },
            result = {
                Log.d(TAG, "FleetViewModel-journeyMoving-succ: ")
                block()
                ToastHelper.show("车辆已出发，本次行程开始")

                Constans.tripStatus = "2"
                Constans.tvSetoutStatus = "已出发"
                Constans.tvSetoutTime = TimeUtils.millis2String(
                    System.currentTimeMillis(), SimpleDateFormat("MM.dd HH:mm")
                )!!
                Constans.btSetoutStatus = "到达"

                val service =
                    Intent(Utils.getApp(), DwLocationService::class.java)
                Utils.getApp().startService(service)
            })
    }

    /**
     * 驾驶员能耗排行
     */
    fun powerConsumeRanking(
        startDate: String? = null,
        endDate: String? = null,
        dateType: Int? = null,
        powerConsumeKwhOrder: String? = null,
        pageSize: Int? = 10,
        plateNo: String? = null,//车牌号
        block: () -> Unit = {}
    ) {
        // Always asks for page 1 of the ranking for the current fleet tenant; block runs on both
        // error and success, so callers can end their loading state either way.
        launchNet(
            false,
            showTip = false,
            requst = {
                api.powerConsumeRanking(
                    startDate,
                    endDate,
                    dateType,
                    powerConsumeKwhOrder,
                    1,
                    pageSize,//每页有多少数据
                    Constans.curFleetTenantId,
                    plateNo
                )
            },
            error = {
                Log.d(TAG, "FleetViewModel-powerConsumeRanking-error.it.msg: ${it.msg}")
                block()
            },
            result = {
                if (it.rows.size > 3){
                    // Keeps only the first three rows, so a page of ten yields three entries while
                    // a page of two is kept whole.
                    electricityConsumptionRankList = it.rows.subList(0,3)//只显示前3
                }else{
                    electricityConsumptionRankList = it.rows
                }
                block()
            })

    }

}
