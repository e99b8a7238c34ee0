/*
 * Runs the caller's list content on the given scope, then adds one item built by
 * commonLazyColumnEndItem, so that item follows every caller item.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.lazy.LazyListScope

internal class CommonLazyColumnItemsLambda(val content: LazyListScope.() -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        content.invoke(scope)
        // Trailing item after the caller's content
        scope.item(content = commonLazyColumnEndItem())
    }
}
