package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable

// Places the content inside a plain Box
@Composable
fun BoxWrapper(content: @Composable () -> Unit) {
    // With no modifier the Box wraps its content, and several children stack on top of each other.
    Box {
        content()
    }
}
