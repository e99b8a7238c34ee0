/*
 * Handles a tap on the window control. An unauthorized user only gets a toast. When bleConnecting
 * is set, the window opens directly. Otherwise the view model reports whether a security password
 * is needed. If so, the window opens only after checkSecurePassword accepts the entered text.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.SecurityPassWordDialog

/**
 * 窗户控制弹窗事件
 */
class WindowClickHandler(private val fragment: TruckFragment) : ()-> Unit {
    override fun invoke() {
        DKLOG("window click")
        if(fragment.mViewModel.isAuth().not()) {
            ToastHelper.show("功能未授权")
            return
        }
        if(BleKeyConstans.bleConnecting) fragment.mViewModel.openWindow()
        else fragment.mViewModel.getUserAndVerifyPasswordIsValid {
            // A false result opens the window at once without asking for a password.
            if(it){
                // 需要安全密码时，先校验密码再开窗
                SecurityPassWordDialog.show{dialog, content ->
                    fragment.mViewModel.checkSecurePassword(content) {
                        // Dismissal and opening happen only inside checkSecurePassword's callback.
                        dialog.dismiss()
                        fragment.mViewModel.openWindow()
                    }
                }

            }else {
                fragment.mViewModel.openWindow()
            }

        }
    }
}
