/*
 * Key function that returns null for any key passed to it.
 */
package com.nordarex.lib_common.ui.compose

internal object CommonLazyColumnDatasItems1 : (Any?) -> Nothing? {
    override fun invoke(key: Any?): Nothing? = null
}
