/*
 * Wraps a click callback as a function object, and each invocation forwards to that callback.
 */
package com.nordarex.module_truck.ui

class ChangeCarItemClickHandler(private var click:() -> Unit):() -> Unit {
    override fun invoke() {
        click()
    }

}
