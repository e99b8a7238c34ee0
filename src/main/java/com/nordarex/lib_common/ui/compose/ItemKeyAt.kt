/*
 * Index-to-key adapter that returns the key function's result for items[index].
 */
package com.nordarex.lib_common.ui.compose

internal class ItemKeyAt (
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }

}
