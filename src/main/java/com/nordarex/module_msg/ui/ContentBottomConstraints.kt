/*
 * Constraint block that only aligns a composable's bottom edge with the content text's bottom and
 * leaves all other edges unlinked.
 */
package com.nordarex.module_msg.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ContentBottomConstraints(private val tvContent: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(tvContent.element.bottom)
    }
}
