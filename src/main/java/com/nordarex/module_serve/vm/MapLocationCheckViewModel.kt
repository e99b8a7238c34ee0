/*
 * Runs the journey lifecycle for one vehicle trip (detail lookup, marking arrival, departure,
 * confirming arrival and cancellation) against ServiceRepository. Each public method passes a
 * request, an error handler and a result handler to the inherited launchNet, and every request
 * except the detail lookup sends the id stored in Constans.journeyId. Success handlers write into
 * the shared static Constans fields, so other screens reading them see the change. journeyMoving
 * starts DwLocationService and sets tripStatus to "2". The two arrival methods reset the trip
 * fields and stop that service, while cancelJourney only resets the trip fields.
 */
package com.nordarex.module_serve.vm

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.service.DwLocationService
import com.dylanc.longan.TAG
import com.dylanc.longan.application
import java.text.SimpleDateFormat

/**
 * markArrivedTime and arrivedTime are written only by getJourneyDetailByTenantId, so they hold the
 * last values that call received and start out empty.
 */
class MapLocationCheckViewModel : BaseViewModel() {
    /**
     * The repository is created on the first request made through this ViewModel, not when the
     * ViewModel is constructed.
     */
    val api: ServiceRepository by lazy { ServiceRepository() }
    // 标记到位时间
    var markArrivedTime= ""
    // 到达时间
    var arrivedTime= ""

    /**
     * Restores the Constans trip fields to their idle defaults: tripStatus "0", "- -"
     * placeholders, zero ids and null coordinates. cancelJourney calls its callback before this
     * reset, so that callback still sees the old trip, while both arrival methods reset first, so
     * their callbacks already see the cleared values.
     */
    private fun resetJourneyDataStr(){
        Constans.tripStatus = "0"
        Constans.routeName = "- -"
        Constans.tvSetoutStatus = "- -"
        Constans.tvSetoutTime = ""
        Constans.btSetoutStatus = ""
        // clear journeyId
        Constans.journeyId = 0
        // clear journeyPlate
        Constans.journeyPlate = ""
        // 开始途径点的经纬度
        Constans.latLngStart = null
        // 结束途径点的经纬度
        Constans.latLngEnd = null
        // 车辆编码
        Constans.tripVin = ""

        // The chosen route is cleared along with the trip, so the next journey does not inherit
        // the previous route selection.
        Constans.chooseRouteId = 0
        Constans.chooseRouteName = ""

    }

    /**
     * 取消行程
     */
    fun cancelJourney(block: () -> Unit = {}) =
        launchNet(
            showLoading = true,
            showTip = true,
            requst = {
                api.cancelJourney(
                    id = Constans.journeyId
                )
            },
            error = {
                Log.d(TAG, "MapLocationCheckViewModel-cancelJourney-error.it.msg: ${it.msg}")
            },
            result = {
                Log.d(TAG, "MapLocationCheckViewModel-cancelJourney-succ: ")
                block()
                resetJourneyDataStr()
            }
        )

    /**
     * 按租户查询当前行程详情
     */
    fun getJourneyDetailByTenantId(block: (Boolean) -> Unit = {}) =
        launchNet(
            showLoading = false,
            showTip = true,
            requst = {
                api.getJourneyDetailByTenantId(
                    tenantId = Constans.curFleetTenantId.toLong()
                )
            },
            result = {
                Log.d(TAG, "MapLocationCheckViewModel-getJourneyDetailByTenantId-JourneyDetailEntity: ${it}")
                if (!TextUtils.isEmpty(it.arrivedTime))
                arrivedTime = it.arrivedTime
                if (it.state == 2){
                    // An empty firstEnterTime is ignored rather than stored, so markArrivedTime
                    // keeps whatever it held before, the same rule applied to arrivedTime above.
                    if (!TextUtils.isEmpty(it.firstEnterTime))
                    // This copy happens only when state is 2, so a detail in any other state never
                    // changes markArrivedTime.
                    markArrivedTime = it.firstEnterTime
                    // The callback receives true only for state 2; for example, a detail with
                    // state 2 and firstEnterTime "08:30" stores "08:30" and then reports true.
                    block(true)
                }else{
                    // Every other state reports false, and on a failed request the callback is not
                    // called at all, so callers cannot tell a failure from no reply.
                    block(false)
                }
            },
            error = {
                Log.d(TAG, "MapLocationCheckViewModel-getJourneyDetailByTenantId-error.it.msg: ${it.msg}")
            }
        )

    /**
     * 行程结束
     */
    fun journeyConfirmArrived(type: Int, block: () -> Unit = {}) = launchNet(
        showLoading = true,
        showTip = true,
        requst = {
            api.journeyConfirmArrived(
                id = Constans.journeyId,
                type = type
            )
        },
        error = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyConfirmArrived-error.it.msg: ${it.msg}")
        },
        result = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyConfirmArrived-succ: ")
            ToastHelper.show("车辆已到达，本次行程结束")
            resetJourneyDataStr()
            block()
            // 停止定位服务
            val intent = Intent(application.applicationContext, DwLocationService::class.java)
            application.applicationContext.stopService(intent)
        }
    )
    /**
     * 标记到位
     */
    fun journeyFirstEnter(block: () -> Unit = {}) = launchNet(
        showLoading = false,
        showTip = true,
        requst = {
            api.journeyFirstEnter(
                id = Constans.journeyId
            )
        },
        error = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyFirstEnter-error.it.msg: ${it.msg}")
        },
        result = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyFirstEnter-succ: ")
            block()
        }
    )
    /**
     * 车辆出发
     */
    fun journeyMoving(block: () -> Unit = {}) = launchNet(
        showLoading = false,
        showTip = true,
        requst = {
            api.journeyMoving(
                id = Constans.journeyId
            )
        },
        error = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyMoving-error.it.msg: ${it.msg}")
        },
        result = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyMoving-succ: ")
            block()
            ToastHelper.show("车辆已出发，本次行程开始")
            Constans.tripStatus="2"
            Constans.tvSetoutStatus="已出发"
            val sdf = SimpleDateFormat("MM.dd HH:mm")
            val dateTime = TimeUtils.millis2String(System.currentTimeMillis(), sdf)
            Constans.tvSetoutTime=dateTime
            Constans.btSetoutStatus="到达"
            // 开启定位服务
            val intent = Intent(application.applicationContext, DwLocationService::class.java)
            application.applicationContext.startService(intent)
        }
    )
    /**
     * 车辆到达
     */
    fun journeyReplenishArrived(block: () -> Unit = {}) = launchNet(
        showLoading = false,
        showTip = true,
        requst = {
            api.journeyReplenishArrived(
                id = Constans.journeyId
            )
        },
        error = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyReplenishArrived-error.it.msg: ${it.msg}")
        },
        result = {
            Log.d(TAG, "MapLocationCheckViewModel-journeyReplenishArrived-succ: ")
            ToastHelper.show("车辆已到达，本次行程结束")
            resetJourneyDataStr()
            block()
            // 停止定位服务
            val intent = Intent(application.applicationContext, DwLocationService::class.java)
            application.applicationContext.stopService(intent)
        }
        )

}
