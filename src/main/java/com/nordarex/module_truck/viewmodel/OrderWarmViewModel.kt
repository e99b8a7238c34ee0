/*
 * Wraps the warm-up booking calls in a view model. The paged history list goes through
 * TruckRepository via pager, and each loaded page publishes the total row count and an empty flag
 * as Compose state. Each other method forwards to a lazily created GMNetControlImp and hands its
 * result to the caller's callback. The isFirst flag links the flow's start, which shows loading,
 * to the first page that arrives, which hides it.
 */
package com.nordarex.module_truck.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData

import com.nordarex.iwall.entity.BatteryStatusEntity
import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.iwall.helper.control.GMNetControlImp
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.compose.pager
import com.nordarex.module_truck.api.TruckRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * 预约  预热  的API调用
 */
class OrderWarmViewModel : BaseViewModel() {

    val api by lazy {
        GMNetControlImp()
    }
    var warmHistoryEntity by mutableStateOf<WarmHistoryEntity?>(null)

    val truckApi by lazy { TruckRepository() }

    /**
     * Holds totalRows from the most recently loaded page; empty is set true only when that count
     * is 0.
     */
    var carNum by mutableStateOf(0)
    var empty by mutableStateOf(false)
    var isFirst = true
    fun getWarmHistoryList(
        vin: String = ""
    ): Flow<PagingData<WarmHistoryEntity.Row>> {
        // On failure, loading is hidden and the message is toasted, except the two
        // coroutine-cancellation messages, so a cancelled load stays silent.
        return pager(
            onException = {
                hideLoading()
                it.message?.let { str ->
                    if (str != "StandaloneCoroutine was cancelled" && str != "Job was cancelled") {
                        ToastHelper.show(str)
                    }
                }
            },getDatas = { page ->
                val res = truckApi.getWarmHistoryList(page, vin)
                val value = res.data
                if (isFirst) {
                    // Only the first page after each collection start hides loading; later pages
                    // leave the indicator untouched.
                    hideLoading()
                    isFirst = false
                }
                carNum = value.totalRows
                empty = carNum == 0
                value.rows
            }
        ).onStart {
            // Reset on every new collection so the first page of that run hides the loading shown
            // here.
            isFirst = true
            showLoading()
        }
    }

    /**
     * 查询预热记录
     */
    fun getWarmHistoryListOld() {
        api.getWarmHistoryList({}, {
            warmHistoryEntity = it
        })
    }

    /**
     * 取消预约
     */
    fun cancelOrderWarm(block: (Boolean) -> Unit) {
        api.cancelOrderWarm {
            block(it)
        }
    }

    /**
     * 关闭预热
     */
    fun closeWarm(block: (Boolean) -> Unit) {
        api.closeWarm {
            block(it)
        }
    }

    /**
     * 查询预热预约
     */
    fun getOrderWarmStatus(block: (isSuccess:Boolean, batteryStatusEntity: BatteryStatusEntity?) -> Unit) {
        // The caller's callback is passed through unchanged rather than wrapped in a lambda.
        api.getOrderWarmStatus(block)
    }

    /**
     * 修改 预约 预热 时间
     */
    fun modifyOrderWarmTime(
        updateTime: String,
        block: (Boolean) -> Unit
    ) {
        api.modifyOrderWarmTime(updateTime) {
            block(it)
        }
    }

    /**
     * 即时  预热
     */
    fun nowWarm(block: (Boolean) -> Unit) {
        api.nowWarm {
            block(it)
        }
    }

    /**
     * 预约  预热
     */
    fun orderWarm(orderTime: String, block: (Boolean) -> Unit) {
        api.orderWarm(orderTime) {
            block(it)
        }
    }
}
