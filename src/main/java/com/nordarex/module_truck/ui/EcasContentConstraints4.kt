package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

// The image reference is read when the constraints are applied, not when this is created.
internal class EcasContentConstraints4(private val img: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            // This is placed 23dp below the image and centred. img.element must already be set
            // when the layout applies these constraints.
            top.linkTo(img.element.bottom, margin = 23.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
