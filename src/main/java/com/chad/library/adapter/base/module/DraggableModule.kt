package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Interface definition for a BaseQuickAdapter module template to support the Draggable
 */
interface DraggableModule {
    /**
     * Return the [BaseDraggableModule]
     *
     * @param baseQuickAdapter The BaseQuickAdapter need to add BaseDraggableModule
     */
    fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        // Default implementation: each call returns a new module bound to the given adapter.
        return BaseDraggableModule(baseQuickAdapter)
    }
}
