/*
 * Item content wrapper that passes the lazy item scope to an optional composable, and draws
 * nothing when that composable is null.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class CommonLazyColumnDatasItemLambda(
    val foodContent: (@Composable (LazyItemScope) -> Unit)?
) : @Composable() ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        foodContent?.invoke(lazyItemScope)
    }
}
