/*
 * Constraint block that places a composable 10dp below the title and aligns it with the title's
 * start edge. It leaves the end and bottom unlinked, and it reads the title reference when it
 * runs.
 */
package com.nordarex.module_msg.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ViewBelowTitleConstraints(private val tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.element.bottom, margin = 10.dp)
        constrainAs.start.linkTo(tvTitle.element.start)
    }
}
