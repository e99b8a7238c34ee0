/*
 * Constraint block that puts the confirm text 16dp from the parent's end and centres it vertically
 * on the title, whose reference is read from the shared holder when the block runs.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ConfirmConstraint(
    val titleRef: Ref.ObjectRef<ConstrainedLayoutReference>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainBlock: ConstrainScope) {
        constrainBlock.end.linkTo(constrainBlock.parent.end, 16.dp)
        constrainBlock.top.linkTo(titleRef.element.top)
        constrainBlock.bottom.linkTo(titleRef.element.bottom)
    }
}
