/*
 * Function object that closes the given activity by calling finish when invoked.
 */
package com.nordarex.module_truck.ui

class FinishAction(private val activity: EcasActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
