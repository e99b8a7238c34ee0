/*
 * Constraint block that places an item 6 dp after a referenced element's end. Linking both top and
 * bottom to that element centres the item vertically on it.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ChangeCarItemIconStartConstraints(private var ivState:Ref.ObjectRef<ConstrainedLayoutReference>):(ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(ivState.element.top)
            bottom.linkTo(ivState.element.bottom)
            start.linkTo(ivState.element.end, 6.dp)
        }
    }

}
