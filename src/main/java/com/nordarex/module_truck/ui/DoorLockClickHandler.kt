/*
 * Handles a tap on the door lock. It refuses while a control command is loading or the function is
 * unauthorized. Otherwise it opens the lock dialog, whose confirm, close and cancel choices go to
 * view-model calls. Close goes through openDoor when BleKeyConstans.bleConnecting is set, and
 * through a password check otherwise.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.LockContralDialog
import com.nordarex.module_truck.ui.other.Constans

class DoorLockClickHandler(private val fragment: TruckFragment) : ()-> Unit {

    override fun invoke() {
        DKLOG("doorlock click")
        // The loading check runs before the auth check, so an unauthorized user still sees the
        // loading tip first.
        if(Constans.isControlLoading){
            ToastHelper.show(Constans.controlLoadingTip)
            return
        }
        if(fragment.mViewModel.isAuth().not()) {
            ToastHelper.show("功能未授权")
            return
        }
        // Control status is reset before the dialog opens when bleConnecting is set, and cancel
        // resets it again.
        if(BleKeyConstans.bleConnecting) fragment.mViewModel.resetCarControlStatus()
        //弹出门锁对话框
        LockContralDialog.show(
            confirmFun = DoorLockConfirmHandler(fragment),
            closeFun = {
                DKLOG("closeDoor click")
                if(BleKeyConstans.bleConnecting) fragment.mViewModel.openDoor(false)
                else fragment.mViewModel.getUserAndVerifyPasswordIsValid(
                    CloseDoorPasswordHandler(
                        fragment
                    )
                )
            },
            cancelFun = { fragment.mViewModel.resetCarControlStatus() }
        )
    }

}
