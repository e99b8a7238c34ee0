package com.nordarex.module_serve.ui.view

import com.blankj.utilcode.util.a
import com.nordarex.module_serve.ui.activity.RecordChargingActivity

/**
 * Each invocation passes the RecordChargingActivity class to a.I0.
 */
object ServeChargingRecordNoData1_1 : () -> Unit {
    override fun invoke() {
        a.I0(RecordChargingActivity::class.java)
    }
}
