/*
 * Gives the content type for an index by passing the item at that index to the content type
 * function.
 */
package com.nordarex.lib_common.ui.compose

internal class CommonLazyColumnDatasItems3(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
