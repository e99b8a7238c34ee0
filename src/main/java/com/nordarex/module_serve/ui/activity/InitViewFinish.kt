/*
 * Zero-argument function object that calls finish on the held activity when invoked.
 */
package com.nordarex.module_serve.ui.activity

class InitViewFinish(private val activity: RecordChargingDetialActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
