/*
 * Centers a reference horizontally by linking its start and end to the parent's edges; its
 * vertical position is left open.
 */
package com.nordarex.module_serve.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

internal object RecordChargingActivityListItem2Scope1 : Function1<ConstrainScope, Unit> {
    override operator fun invoke(alarmText2: ConstrainScope) {
        alarmText2.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
