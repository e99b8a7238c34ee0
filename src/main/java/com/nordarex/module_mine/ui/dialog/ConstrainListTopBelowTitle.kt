/*
 * Constraint block that places an element's top 24dp under the title's bottom edge and links no
 * horizontal or bottom anchor.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * 将分支列表垂直置于标题下方
 */
class ConstrainListTopBelowTitle(val tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val topAnchor = constrainScope.top
        // Reads the title reference from the shared holder at call time.
        val titleBottom = tvTitle.element.bottom
        topAnchor.linkTo(titleBottom, 24.dp)
    }

}
