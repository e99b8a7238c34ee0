/*
 * Implements a ConstrainScope callback that centres an element vertically on the referenced
 * element and links its end to that element's end with an 8dp margin.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ServeComposeKtMyTextField336(private val btfTv : Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(btfTv.element.top)
        it.bottom.linkTo(btfTv.element.bottom)
        it.end.linkTo(btfTv.element.end, margin = 8.dp)
    }
}
