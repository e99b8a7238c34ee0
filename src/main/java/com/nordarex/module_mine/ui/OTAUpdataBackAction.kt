/*
 * Back callback that closes the OTA screen by finishing its activity.
 */
package com.nordarex.module_mine.ui

class OTAUpdataBackAction(private val activity: OTAUpdataActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
