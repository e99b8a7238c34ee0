/*
 * Renders the list row at index by taking that item from the activity's view model and passing it
 * to ListItem.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.nordarex.module_serve.entity.ChargingRecordRelatedInfoEntityItem

internal class RecordChargingActivityContentLayoutItem(
    private val activity: RecordChargingActivity,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws if the entity list is null, and index must be within its bounds.
        val item: ChargingRecordRelatedInfoEntityItem = activity.mViewModel.chargingRecordRelatedInfoEntity!![index]
        activity.ListItem(item,index)
    }

}
