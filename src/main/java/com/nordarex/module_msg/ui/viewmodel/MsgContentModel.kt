/*
 * Holds one message's detail and an arrival-status label as Compose state, and fills both through
 * MsgRepository requests run by launchNet. getMsgContent must succeed first, because the journey
 * calls take no id and read journeyId from the stored msgContent. The journey lookup turns the
 * journey's state into setoutStatus, and a confirmed arrival sets that status directly.
 */
package com.nordarex.module_msg.ui.viewmodel

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.event.StopDwLocationService
import com.nordarex.module_msg.api.MsgRepository
import com.nordarex.module_msg.constans.MsgConstans
import com.nordarex.module_msg.entity.MsgDetailEntity
import com.dylanc.longan.TAG
import org.greenrobot.eventbus.EventBus

class MsgContentModel() : BaseViewModel() {

    /**
     * Created on first use and then shared by every request this model makes.
     */
    val api : MsgRepository by lazy {
        MsgRepository()
    }

    /**
     * Within this model it is only set to an empty string, MsgConstans.confirmArrival or
     * MsgConstans.alreadyArrival.
     */
    var setoutStatus by mutableStateOf("")
    /**
     * Stays null until getMsgContent's request returns a result.
     */
    var msgContent by mutableStateOf<MsgDetailEntity?>(null)


    fun getMsgContent(messageId: Int){
        launchNet(requst = {
            api.getMsgDetail(messageId)
        }, result = {
            msgContent= it

            // A missing journey id or one of exactly 0 skips the journey lookup
            if ((msgContent?.extras?.journeyId ?: 0L)!=0L){
                getDetailByjourneyId()
            }
        })

    }



    fun getDetailByjourneyId(){
        // A failed request is only logged, so setoutStatus keeps its earlier value.
        launchNet(false, true, {
            // The id can be null here when this is called without a loaded message or journey
            // id.
            api.getDetailByjourneyId(msgContent?.extras?.journeyId)
        },  error = {
            Log.d(TAG,"MsgContentModel-getDetailByjourneyId-error.it.msg: "+it.msg)

        }, result = {data->
            Log.d(TAG, "MsgContentModel-getDetailByjourneyId-JourneyDetailEntity: "+data)

            if (data ==null){
                // A null response clears any status left from an earlier lookup.
                setoutStatus=""
            }else{
                // For example, state 4 gives alreadyArrival, the same as state 3, and a state of 5
                // clears the status.
                when(data.state){
                    2-> setoutStatus= MsgConstans.confirmArrival
                    3-> setoutStatus= MsgConstans.alreadyArrival
                    4-> setoutStatus= MsgConstans.alreadyArrival
                    else -> setoutStatus=""
                }
            }
        })
    }

    /**
     * The type is passed to the request unchanged, and block runs only after a successful
     * response.
     */
    fun journeyConfirmArrived(
        type: Int,
        block:()->Unit ={}
    ){
        // On failure only a log line is written, so no toast, status change or
        // StopDwLocationService event happens.
        launchNet(true, true, {
            api.journeyConfirmArrived(msgContent?.extras?.journeyId,type)
        },  error = {
            Log.d(TAG,"MsgContentModel-journeyConfirmArrived-error.it.msg: "+it.msg)

        }, result = {data->
            Log.d(TAG,"MsgContentModel-journeyConfirmArrived-succ: ")
            block()
            ToastHelper.show("车辆已到达，本次行程结束")
            setoutStatus=MsgConstans.alreadyArrival
            EventBus.getDefault().post(StopDwLocationService())


        })
    }



}
