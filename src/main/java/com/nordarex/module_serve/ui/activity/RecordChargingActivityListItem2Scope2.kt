/*
 * Pins a reference 16 dp in from the parent's end edge and centers it vertically by linking both
 * top and bottom to the parent.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object RecordChargingActivityListItem2Scope2 : Function1<ConstrainScope, Unit> {
    override operator fun invoke(checkIcon2: ConstrainScope) {
        checkIcon2.apply {
            end.linkTo(parent.end, margin = 16.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
