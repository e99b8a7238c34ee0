/*
 * Turns a page-number fetch into a paging source: subclasses supply each page's list and an error
 * hook, and load wraps results as pages or errors.
 */
package com.nordarex.lib_common.ui.compose

import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class BasePagingSource<T : Any> : PagingSource<Int, T>() {
    /**
     * Returning null makes every refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val key = params.key ?: 1
        return try {
            val list = getDataList(key)
            // Page 1 has no previous key, and an empty list ends paging, so key 3 with items gives
            // prev 2 and next 4.
            LoadResult.Page(
                data = list,
                prevKey = if (key == 1) null else key - 1,
                nextKey = if (list.isNotEmpty()) key + 1 else null
            )
        } catch (e: Exception) {
            onException(e)
            LoadResult.Error(e)
        }
    }

    abstract suspend fun getDataList(page: Int): List<T>

    abstract fun onException(e: Exception)
}
