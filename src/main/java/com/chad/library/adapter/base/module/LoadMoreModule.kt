package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Interface definition for a BaseQuickAdapter module template to support the LoadMore function
 */
interface LoadMoreModule {
    /**
     * Return the [BaseLoadMoreModule]
     *
     * @param baseQuickAdapter The BaseQuickAdapter need to add BaseLoadMoreModule
     */
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // Default implementation: each call returns a new module bound to the given adapter.
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
