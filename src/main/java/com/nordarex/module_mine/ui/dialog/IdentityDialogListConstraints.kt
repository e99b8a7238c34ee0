/*
 * Centers a composable horizontally in the parent and places it 24 dp below the bottom of the
 * referenced list element; with no size or bottom link set, its size comes from content.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class IdentityDialogListConstraints(private val  list: Ref.ObjectRef<ConstrainedLayoutReference>):(ConstrainScope)->Unit{
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(list.element.bottom, margin = 24.dp)
        }
    }
}
