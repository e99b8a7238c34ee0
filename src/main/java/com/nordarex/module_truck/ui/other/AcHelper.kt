/*
 * Runs a remote air-conditioning session: toggling it, counting down to an automatic close, and
 * copying state from a vehicle report. State is shared through the Constans flags and the fields
 * here: timeInt holds the seconds left, job holds the one live countdown, and timer holds the text
 * the UI shows. Each countdown start cancels the previous job. When a countdown reaches zero it
 * calls ac_close_open, which turns the AC off, clears the quick hot and cold flags and resets the
 * temperature to the configured default.
 */
package com.nordarex.module_truck.ui.other

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.StringUtils
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.module_truck.entity.VehicleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

object AcHelper {
    /**
     * The completion handlers treat 0 as natural expiry, so a job cancelled early leaves a nonzero
     * value and does not close the AC.
     */
    var timeInt=0
    var job: Job?= null
    /**
     * Compose state, so every tick that writes it makes observing UI recompose.
     */
    var timer by mutableStateOf("10:00")

    /**
     * Turning it on always starts a fresh 600-second countdown with the default toast behaviour.
     */
    fun ac_close_open(){
        Constans.ac_open_state=!Constans.ac_open_state
        if(!Constans.ac_open_state){
            job?.cancel()
            Constans.hot_open=false
            Constans.cold_open=false

            Constans.ac_temperature=ConfigUtils.congfig.tboxRmtAcTempDefault.toDouble()
            ToastHelper.show(Constans.ac_close_tip)
        }else{
            startTimer()
        }
    }

    fun cancelJob(){
        if(job?.isActive==true){
            job?.cancel()
        }
    }

    fun startCirtualCloseTimer(second:Int=10*60,isHot:Boolean){
        timeInt=second
        if(!Constans.ac_open_state){Constans.ac_open_state=true}

        if(Constans.isVirtual){
            if(isHot){
                if(!Constans.hot_open){
                    ToastHelper.show("速热关闭成功")
                }
            }else{
                if(!Constans.cold_open){ToastHelper.show("速冷关闭成功")}
            }
        }
        job?.cancel()
        job = GlobalScope.launch {
            flow {
                // The delay comes before each emit, so with second=600 the value 600 arrives after
                // one second and 0 arrives after 601 seconds.
                for (i in second downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.flowOn(Dispatchers.Default).onCompletion {
                // This closes only when the countdown reached 0 and the AC is still marked open.
                if(timeInt==0 && Constans.ac_open_state){
                    ac_close_open()
                }
            }.collect {
                timeInt=it
                timer = StringUtils.sumSecondToTime(it)
            }

        }
    }


    /**
     * This locks the same object monitor as the synchronized blocks below, so a restart and a tick
     * or completion from the old job cannot interleave.
     */
    @Synchronized fun startTimer(second:Int=10*60,isShow:Boolean=true){
        timer = StringUtils.sumSecondToTime(second)
        timeInt=second
        if(!Constans.ac_open_state){Constans.ac_open_state=true}

        if(Constans.isVirtual && isShow){
            if(Constans.hot_open){
                ToastHelper.show("速热开启成功，10分钟后自动关闭")
            }else if(Constans.cold_open){
                ToastHelper.show("速冷开启成功，10分钟后自动关闭")
            }else{
                if(Constans.ac_open_state){ToastHelper.show(Constans.ac_open_tip)}
            }
        }
        // The cancelled job is no longer job, so it neither writes timeInt nor closes the AC.
        job?.cancel()
        job= GlobalScope.launch {
            flow {
                for (i in second downTo 0) {
                    delay(1000)
                    emit(i)
                }
            }.flowOn(Dispatchers.Default).onCompletion {
                Log.d("AcHelper", "job-startTimer: 1")
                // Here coroutineContext[Job] is the launched coroutine, so a countdown that has
                // since been replaced fails this check and leaves the AC alone.
                synchronized(this@AcHelper) { if(timeInt==0 && job==coroutineContext[Job]){
                    Log.d("AcHelper", "job-startTimer: 2")
                    if(Constans.ac_open_state){
                        ac_close_open()
                    }
                } }
            } .collect {
                // Ticks from a replaced job are dropped, so the displayed time cannot jump back.
                synchronized(this@AcHelper) { if(job==coroutineContext[Job]) {
                timeInt=it
                timer = StringUtils.sumSecondToTime(it)
                } }
            }
        }
    }




    /**
     * This clears isVirtual, so startTimer shows no toasts. The temperature and countdown change
     * only for positive values; otherwise the earlier temperature and any running job remain.
     */
    fun syncVehicleState(vehicleState: VehicleEntity.VehicleState){
        Constans.isVirtual=false
        //此处进行数据同步
        Constans.ac_open_state=vehicleState.acState==1
        if(vehicleState.temp>0){Constans.ac_temperature=vehicleState.temp}
        Constans.cold_open=vehicleState.isQuickCold==1
        Constans.hot_open=vehicleState.isQuickHot==1
        if(vehicleState.remainingTime>0){startTimer(vehicleState.remainingTime)}

        Log.d("AcHelper", "syncVehicleState-Constans.ac_open_state: ${Constans.ac_open_state}")
        Log.d("AcHelper", "syncVehicleState-Constans.hot_open: ${Constans.hot_open}")
        Log.d("AcHelper", "syncVehicleState-Constans.cold_open: ${Constans.cold_open}")
        Log.d("AcHelper", "syncVehicleState-vehicleState.remainingTime: ${vehicleState.remainingTime}")
    }
}
