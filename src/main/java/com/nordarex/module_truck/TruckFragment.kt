package com.nordarex.module_truck

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Adds a 30dp spacer item at the end of a lazy list
internal fun LazyListScope.bottomSpacer() {
    // The spacer is a real list item, so it counts in item indices and scrolls with the content.
    item {
        Box(Modifier.height(30.dp))
    }
}
