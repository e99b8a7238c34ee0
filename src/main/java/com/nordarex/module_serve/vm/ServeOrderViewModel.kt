/*
 * Builds paged order lists per order type and keeps each built flow in a Compose-observable map
 * keyed by that type.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.mutableStateMapOf
import androidx.paging.PagingData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.EnergyOrder
import kotlinx.coroutines.flow.Flow

class ServeOrderViewModel : BaseViewModel() {

    private val api: ServiceRepository by lazy { ServiceRepository() }

    val hashMap = mutableStateMapOf<Int, Flow<PagingData<EnergyOrder.Record>>>()

    fun getOrDerPage(type: Int) : Flow<PagingData<EnergyOrder.Record>> {
        // Requests pages of 10 records of the given type, passing the pager's argument straight to
        // the repository.
        val flow: Flow<PagingData<EnergyOrder.Record>> = pager {
            api.getEnergyOrderPage(type, it, 10).data.records
        }
        // Every call builds a new flow and replaces any earlier one stored for the same type.
        hashMap[type] = flow
        return flow
    }
}
