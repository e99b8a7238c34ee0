/*
 * Sends a delete request for one charging record by id through the service repository and shows a
 * toast on success.
 */
package com.nordarex.module_serve.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.api.ServiceRepository

class RecordChargingDetailViewModel : BaseViewModel() {

    val api: ServiceRepository by lazy { ServiceRepository() }

    fun deleteChargingRecord(id:Long){
        // The error handler adds nothing here, so on success the toast is the only effect.
        launchNet(true, false, requst = { api.deleteChargingRecord(id) }, error = {}, result = {
            ToastHelper.show("充电记录删除成功")

        })
    }
}
