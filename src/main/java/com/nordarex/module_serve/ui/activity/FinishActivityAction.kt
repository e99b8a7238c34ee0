/*
 * A no-argument callback that closes the given CreateJourneyActivity when invoked.
 */
package com.nordarex.module_serve.ui.activity

private class FinishActivityAction(
    private val activity: CreateJourneyActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
