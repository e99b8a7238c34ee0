/*
 * Puts the composable's top right under the referenced title's bottom. The title reference must be
 * set before invoke runs.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Ref

internal class TitleBelowConstraint(
    private val title: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(title.element.bottom)
    }
}
