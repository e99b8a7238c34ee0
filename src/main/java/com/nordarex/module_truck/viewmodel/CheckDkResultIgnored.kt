/*
 * Boolean callback with an empty body, so any result passed in is discarded.
 */
package com.nordarex.module_truck.viewmodel

internal object CheckDkResultIgnored : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = Unit
}
