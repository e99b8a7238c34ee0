/*
 * Callback that hides the activity's loading indicator and then finishes the activity.
 */
package com.nordarex.module_serve.ui.activity

class CloseAfterLoading(private val activity: CreateJourneyActivity):() -> Unit {
    override fun invoke() {
        activity.mViewModel.hideLoading()
        activity.finish()
    }
}
