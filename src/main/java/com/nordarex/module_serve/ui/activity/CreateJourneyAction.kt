/*
 * Starts journey creation; its completion callback hides loading and then closes the activity.
 */
package com.nordarex.module_serve.ui.activity

class CreateJourneyAction(private val activity: CreateJourneyActivity): () -> Unit {
    override fun invoke() {
        activity.mViewModel.createJourney { activity.mViewModel.hideLoading();activity.finish() }
    }
}
