package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Left upper corner (45dp from the top, 34dp from the start).
 */
internal val TopStartConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 45.dp)
    start.linkTo(parent.start, 34.dp)
}
