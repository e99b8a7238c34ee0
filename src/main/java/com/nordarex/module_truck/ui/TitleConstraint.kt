/*
 * Places an element 27dp after the end of the reference in titleRef; the holder must be filled
 * before this block runs, because element is read then.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref.ObjectRef

class TitleConstraint(private val titleRef: ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        with(c) {
            start.linkTo(titleRef.element.end, margin = 27.dp)
        }
    }
}
