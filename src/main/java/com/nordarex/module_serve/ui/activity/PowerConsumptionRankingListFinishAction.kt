/*
 * Wraps the held activity's finish call as a no-argument function value for use as a callback.
 */
package com.nordarex.module_serve.ui.activity

class PowerConsumptionRankingListFinishAction(private val activity: PowerConsumptionRankingListActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
