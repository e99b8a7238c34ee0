package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Interface definition for a BaseQuickAdapter module template to support the pull-up historical data
 */
interface UpFetchModule {
    /**
     * Return the [BaseUpFetchModule]
     *
     * @param baseQuickAdapter The BaseQuickAdapter need to add BaseUpFetchModule
     */
    fun addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule {
        // Default implementation: each call returns a new module bound to the given adapter.
        return BaseUpFetchModule(baseQuickAdapter)
    }
}
