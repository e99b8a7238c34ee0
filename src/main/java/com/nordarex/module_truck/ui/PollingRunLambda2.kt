/*
 * Handles a long-poll push: only type 2/507 content is parsed into a LongPoolResult, and its
 * reason is toasted when its id matches the activity's eventid. Other pushes and null parse
 * results do nothing.
 */
package com.nordarex.module_truck.ui

import com.blankj.utilcode.util.GsonUtils
import com.nordarex.iwall.entity.LongPoolResult
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.bean.LongPoolEntity

internal class PollingRunLambda2(private val activity: BatteryManagerActivity) :
    Function1<LongPoolEntity, Unit> {

    override fun invoke(data: LongPoolEntity) {
        if (data.pushType1 == 2 && data.pushType2 == 507) {
            val longPoolResult = GsonUtils.fromJson(data.content, LongPoolResult::class.java)
            if (longPoolResult != null) {
                if (longPoolResult.id.toLong() == activity.eventid) {
                    ToastHelper.show(longPoolResult.reason, true)
                }
            }
        }
    }
}
