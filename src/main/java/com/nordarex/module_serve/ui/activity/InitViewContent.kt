/*
 * Wraps RecordChargingDetialActivity.ContentLayout as a composable function object, forwarding the
 * composer but always passing 0 as flags.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class InitViewContent(private val activity: RecordChargingDetialActivity) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        activity.ContentLayout(composer, 0)
    }

}
