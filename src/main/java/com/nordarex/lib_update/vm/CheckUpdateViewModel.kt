/*
 * Starts the update check through the repository without a loading indicator and publishes the
 * returned record in updateBean for observers.
 */
package com.nordarex.lib_update.vm

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_update.api.ApkUpdateRepository
import com.nordarex.lib_common.bean.UpdateBean

class CheckUpdateViewModel: BaseViewModel() {

    /**
     * Built lazily, on first use in appUpdate.
     */
    private val repository: ApkUpdateRepository by lazy { ApkUpdateRepository() }

    var updateBean = MutableLiveData<UpdateBean>()

    fun appUpdate() {
        launchNet(
            showLoading = false,
            requst = { repository.appUpdate() },
            result = {
                updateBean.value = it
                LogUtils.e("appUpdate===$it")
            }
        )
    }
}
