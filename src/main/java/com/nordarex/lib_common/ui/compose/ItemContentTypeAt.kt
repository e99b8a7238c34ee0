/*
 * Index-to-content-type adapter that returns contentType's result for items[index].
 */
package com.nordarex.lib_common.ui.compose

internal class ItemContentTypeAt (
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : ((Int) -> Any?) {
    override fun invoke(
        index: Int
    ): Any? {
        return contentType.invoke(items[index])
    }

}
