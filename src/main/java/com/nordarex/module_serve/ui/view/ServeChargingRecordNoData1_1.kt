package com.nordarex.module_serve.ui.view

import com.nordarex.module_serve.ui.activity.RecordChargingActivity
import com.blankj.utilcode.util.ActivityUtils

/**
 * Each invocation passes the RecordChargingActivity class to ActivityUtils.startActivity.
 */
object ServeChargingRecordNoData1_1 : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(RecordChargingActivity::class.java)
    }
}
