/*
 * Constraint lambda that pins the confirm text 16dp in from the parent's end and centres it
 * vertically on the title. The title reference is read through the ObjectRef only when the lambda
 * runs.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ConfirmTitleLinks(private val tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {


        constrainAs.end.linkTo(
            constrainAs.parent.end,
            margin = 16.dp,
        )

        constrainAs.top.linkTo(tvTitle.element.top)
        constrainAs.bottom.linkTo(tvTitle.element.bottom)

    }
}
