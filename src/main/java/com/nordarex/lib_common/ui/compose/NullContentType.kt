/*
 * Content-type function that returns null for every item, so all rows share one type.
 */
package com.nordarex.lib_common.ui.compose

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
