/*
 * Wraps the update endpoint: initApi supplies the Retrofit service, and appUpdate fills in the
 * installed app's version code, so callers pass nothing.
 */
package com.nordarex.lib_update.api

import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.lib_common.bean.UpdateBean

class ApkUpdateRepository: BaseRepository<ApkUpdateApi>() {


    override fun initApi(): ApkUpdateApi =
        RetrofitManager.createApiTSP(ApkUpdateApi::class.java)

    /**
     * The version code is read from the installed package at each call rather than cached.
     */
    suspend fun appUpdate(): BaseResult<UpdateBean> = api.appUpdate(
        versionCode = AppUtils.getAppVersionCode(),
    )

}
