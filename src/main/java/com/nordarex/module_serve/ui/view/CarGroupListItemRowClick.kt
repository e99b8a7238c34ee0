/*
 * Zero-argument click callback that passes the stored row to block each time it is invoked.
 */
package com.nordarex.module_serve.ui.view

import com.nordarex.module_serve.entity.CarGroupList

private class CarGroupListItemRowClick(
    private val block: ((CarGroupList.Row) -> Unit),
    private val data: CarGroupList.Row
) : () -> Unit {
    override fun invoke() {
        block.invoke(data)
    }
}
