package com.nordarex.module_main.api

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_common.bean.ConfigInfo
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_main.entity.MsgCount

class MainRepository: BaseRepository<MainApi>() {
    override fun initApi(): MainApi {
        return RetrofitManager.createApiIOV(MainApi::class.java)
    }

    suspend fun configInfo(): BaseResult<ConfigInfo> = api.configInfo()

    suspend fun getUnreadCount(): BaseResult<MsgCount> = api.getUnreadCount()

    suspend fun report(): BaseResult<Any> {
        return api.report(
            getRequestBody(getParamsMap().also {
                it["mobileId"] = DKHelper.mobileId
                it["mobileName"] = Build.MANUFACTURER
                it["mobileBrand"] = Build.PRODUCT
                it["mobileModel"] = DeviceUtils.getModel()
                it["osVersion"] = DeviceUtils.getSDKVersionName()
                it["msgDeviceId"]= CommonConstants.msgDeviceId
            })
        )
    }
}
