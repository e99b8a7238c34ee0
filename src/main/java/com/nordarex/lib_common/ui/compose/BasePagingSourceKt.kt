/*
 * Builds a cached paging flow for a ViewModel from a suspend page loader. It makes a PagingConfig,
 * passes it to the caller's callback, then wraps the loader and error callback in a new
 * BasePagingSource whenever the pager asks for one. PagingData emitted while offline is dropped
 * with a toast, and the rest is cached in viewModelScope.
 */
@file:JvmName("BasePagingSourceKt")

package com.nordarex.lib_common.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

fun <T : Any> ViewModel.pager(
    pageSize: Int = 10,
    onException: (Exception) -> Unit = {},
    pagingConfig: (PagingConfig) -> Unit = {},
    getDatas: suspend (page: Int) -> List<T>,
): Flow<PagingData<T>> {
    val config = PagingConfig(pageSize)
    pagingConfig(config)
    return Pager(
        config = config,
        pagingSourceFactory = {
            object : BasePagingSource<T>() {
                override suspend fun getDataList(page: Int): List<T> {
                    return getDatas(page)
                }

                override fun onException(e: Exception) {
                    onException(e)
                }

            }
        }
    ).flow.filter {
        // Drop pages while offline and tell the user
        val connected = NetworkUtils.isConnected()
        // The check runs for each emitted PagingData, so an offline emission is skipped, not
        // retried.
        if (!connected) {
            ToastHelper.show("网络异常，请检查网络设置")
        }
        connected
    }.cachedIn(viewModelScope)
}
