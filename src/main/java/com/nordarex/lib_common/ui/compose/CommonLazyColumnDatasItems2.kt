/*
 * Gives the key for an index by passing the item at that index to the key function.
 */
package com.nordarex.lib_common.ui.compose

internal class CommonLazyColumnDatasItems2(
    val key: (Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
