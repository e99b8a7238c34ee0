/*
 * Chain-of-responsibility base for the connection steps: a handler does its work in handleTask,
 * then calls onNext. onNext hands the same params and callback to the next handler, or reports
 * success with the given status when no handler follows. After cancel, onNext fails with
 * ConnectCancel instead.
 */
package com.nordarex.iwall.ble

import com.nordarex.iwall.ble.handlers.StartHandler

abstract class BleHandler{
    private var mIsCancel=false
    private var mStartHandler:StartHandler?=null
    private var mNextHandler:BleHandler?=null
    open fun getNext():BleHandler?{
        return mNextHandler
    }

    open fun setNext(nextHandler:BleHandler?){
        mNextHandler=nextHandler
    }
    open fun setStart(startHandler: StartHandler?){
        mStartHandler=startHandler
        // Re-points the start handler's next link at this step, so it tracks the step now running.
        startHandler?.setNext(this)
    }
    open fun getStart():StartHandler?{
        return mStartHandler
    }

    open fun cancel(){
        setStart(null)
        mIsCancel=true
    }
    abstract fun handleTask(params:HashMap<String,Any>,callback: (Boolean,Int)->Unit)
    fun onNext(params:HashMap<String,Any>,status:Int,callback: (Boolean,Int)->Unit){
        if(mIsCancel){
            callback(false, BleConnectStatus.ConnectCancel)
            return
        }
        val next=getNext()
        if(next==null){
            callback(true, status)
        }else{
            next.setStart(getStart())
            next.handleTask(params,callback)
        }
    }
}
