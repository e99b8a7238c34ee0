/*
 * Looks up a scanned label through the service repository and exposes the returned state, result
 * text and code as Compose state for the screen to read.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.SaleLabelState

class ScanQRCodeResultModel : BaseViewModel() {

    private val serviceRepository: ServiceRepository by lazy { ServiceRepository() }

    var isTruce by mutableStateOf(0)     //是否回流车 状态值
    var labelCode by mutableStateOf("")     //车白模型编号
    var labelStateResult by mutableStateOf("")      //标签状态结果

    /**
     * Each successful response overwrites all three fields together; until then they keep their
     * initial values.
     */
    fun getLabelTruce(label: String) {
        launchNet(
            true,
            requst = { serviceRepository.getLabelTruce(label) },
            result = {
                isTruce = it.labelState
                labelStateResult = it.labelStateResult
                labelCode = it.labelCode
            },
        )
    }
}
