package com.nordarex.module_main.api

import android.os.Build
import com.blankj.utilcode.util.x_2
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

    suspend fun configInfo(): BaseResult<ConfigInfo> = getApi().configInfo()

    suspend fun getUnreadCount(): BaseResult<MsgCount> = getApi().getUnreadCount()

    suspend fun report(): BaseResult<Any> {
        return getApi().report(
            getRequestBody(paramsMap.also {
                it["mobileId"] = DKHelper.mobileId
                it["mobileName"] = Build.MANUFACTURER
                it["mobileBrand"] = Build.PRODUCT
                it["mobileModel"] = x_2.k()
                it["osVersion"] = x_2.m()
                it["msgDeviceId"]= CommonConstants.msgDeviceId
            })
        )
    }
}
