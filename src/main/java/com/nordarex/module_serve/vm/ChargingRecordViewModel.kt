/*
 * Loads charging records for the current fleet tenant as a paged list and as search suggestions.
 * getChargingRecordList returns a paging flow that shows loading when collection starts, hides it
 * after the first page, and updates the total and empty flag from each page.
 * getChargingRecordListTips must be called once to start watching searchStr, which then fills
 * searchList.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample

class ChargingRecordViewModel : BaseViewModel(){


    val api: ServiceRepository  by lazy {
        ServiceRepository()
    }



    /**
     * Set true when collection starts and cleared after the first page, so hideLoading runs once
     * per collection rather than once per page.
     */
    var isFirst :Boolean = true
    var sortIndex by mutableStateOf(1)
    //充电记录总数
    var carNum by mutableStateOf(0)
    //列表数据是否为空
    var empty by mutableStateOf(false)




    /**
     * The tenantId default is evaluated at each call, so it reads Constans.curFleetTenantId when
     * the caller omits it.
     */
    fun getChargingRecordList(
        licensePlate : String?=null,
        tenantId: Long?=Constans.curFleetTenantId.toLong(),
        vin: String?=null,
        sortType:Int?=null,
        pageSize : Int?=10
    ): Flow<PagingData<ChargingRecordItemEntity.Row>> {

        return pager(onException= {
            hideLoading()
            if(it.message!=null){
                // Cancellation messages are skipped so that leaving the screen does not show a
                // toast.
                if (it.message!="StandaloneCoroutine was cancelled"&&it.message!="Job was cancelled"){
                    ToastHelper.show(it.message.toString())
                }
            }
        }, getDatas = { pageIndex ->

            val it=api.getChargingRecordList(
                licensePlate,
                vin,
                sortType,
                pageIndex,
                pageSize,
                tenantId
            )
            if(isFirst){
                hideLoading()
                isFirst = false
            }
            carNum = it.data.totalRows
            empty = carNum == 0
            it.data.rows
        }).onStart {
            // Runs on every new collection, so each one shows the loader again and re-arms the
            // first-page hide.
            isFirst=true
            showLoading()
        }
    }

    val searchStr = MutableStateFlow("")

    var searchList by mutableStateOf<List<ChargingRecordItemEntity.Row>?>(null)

    fun getChargingRecordListTips() {
        // sample(500) passes at most the latest text per 500 ms window, and blank text is dropped,
        // so clearing the field leaves searchList unchanged.
        launch {
            searchStr
                    .sample(500)
                    .filter {
                        it.isNotBlank()
                    }
                    .collect {
                        // Each sampled term starts its own request, passed as licensePlate with
                        // the other filters null.
                        launchNet(requst = {
                            api.getChargingRecordList(
                                    it,
                                    null,
                                    null,
                                    null,
                                    null,
                                    Constans.curFleetTenantId.toLong()
                            )
                        }, result = { bean ->
                            searchList = bean.rows
                        })
                    }
        }
    }


}
