/*
 * Address callback with an empty body that drops whatever string it receives.
 */
package com.nordarex.module_truck.viewmodel

internal object GetAddressEmptyCallback : (String) -> Unit {
    override fun invoke(address: String) = Unit
}
