/*
 * A row callback that ignores the given row and does nothing.
 */
package com.nordarex.module_serve.ui.view

import com.nordarex.module_serve.entity.CarGroupList

internal data object CarGroupListItemRowAction : (CarGroupList.Row) -> Unit {
    override fun invoke(row: CarGroupList.Row) = Unit
}
