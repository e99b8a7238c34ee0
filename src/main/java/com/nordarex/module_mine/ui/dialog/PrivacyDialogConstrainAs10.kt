/*
 * Constraint lambda that centres an element horizontally in its parent and places it 38 dp below
 * the reference held in the tvPrivacy box, read when invoke runs.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Ref

internal class PrivacyDialogConstrainAs10(
    val tvPrivacy: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.top.linkTo(tvPrivacy.element.bottom, 38.dp)
    }
}
