/*
 * Fills a lazy column with one row per charging record held by the activity's view model, each
 * drawn by ChargingRecordItemLambda with its index and entry.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.lazy.LazyListScope

/**
 * 充电详情列表部分
 */
class ChargingRecordListLambda(
    private val activity: RecordChargingActivity
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // A null list adds no rows.
        getMViewModel(activity).chargingRecordRelatedInfoEntity?.let { list ->
            lazyColumn.items(count = list.size) { index ->
                ChargingRecordItemLambda(activity).invoke(index, getMViewModel(activity).chargingRecordRelatedInfoEntity!![index])
            }
        }
    }
}
