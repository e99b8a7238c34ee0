/*
 * Constraint block that puts an element's top edge directly under the bottom of the element held
 * in the title reference, read each time it runs.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class TimeDialogTitleBelowConstraint(
    private val title: Ref.ObjectRef<ConstrainedLayoutReference>,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(title.element.bottom)
        }
    }
}
