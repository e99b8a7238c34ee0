/*
 * Asks the server, through teamAuth, whether the current user has any open service and admin
 * rights, and stores the answers in the shared Constans flags that other code reads. The request
 * runs with no loading indicator and no tip.
 */
package com.nordarex.module_serve.ui.viewmodel

import android.util.Log

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.dylanc.longan.TAG

class ServeViewModel : BaseViewModel() {

    /**
     * Created on first access and then reused for every request from this view model.
     */
    val api: ServiceRepository by lazy {
        ServiceRepository()
    }

    /**
     * 查询当前用户是否开通服务
     */
    fun getOpenService() {

        // Monitoring is on only when openService is non-empty, and fleet permission follows the
        // admin flag. Any failure sets both flags to false rather than keeping earlier values.
        launchNet(
            showLoading = false,
            showTip = false,
            requst = {
                api.teamAuth()
            },
            error ={
                Log.d(TAG,"ServeViewModel-getOpenService-exception: $it")
                Constans.isOpenMonitoringService=false
                Constans.isFleetPermissionEnable = false
            },
            result = {
                Log.d(TAG,"ServeViewModel-getOpenService-it.openService.isNotEmpty: ${it.openService.isNotEmpty()}")
                Log.d(TAG,"ServeViewModel-getOpenService-it.admin: ${it.admin}")
                Constans.isOpenMonitoringService=it.openService.isNotEmpty()
                Constans.isFleetPermissionEnable = it.admin
            }
        )
    }
}
