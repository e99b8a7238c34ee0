/*
 * Constraint block that only puts a composable's top edge at the content text's bottom, so it
 * starts directly beneath that text.
 */
package com.nordarex.module_msg.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ContentTopConstraints(private val tvContent: Ref.ObjectRef<ConstrainedLayoutReference>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvContent.element.bottom)
    }
}
