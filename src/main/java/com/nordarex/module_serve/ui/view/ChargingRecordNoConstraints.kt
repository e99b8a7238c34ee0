/*
 * Adds no links, so constrainAs registers the reference without constraining any edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope

object ChargingRecordNoConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // no-op
    }
}
