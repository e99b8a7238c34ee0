package com.nordarex.module_serve.ui.activity

import android.content.Intent

class PowerConsumptionRankingListSearchAction(private val activity: PowerConsumptionRankingListActivity) : Function0<Unit> {
    override fun invoke() {
        // The intent names the search screen class directly, so only that activity is started.
        val intent = Intent(activity, PowerConsumptionSearchActivity::class.java)
        // Tells the search screen it was opened from the car group list
        intent.putExtra("openFromWhere", "openFromCarGroupList")
        activity.startActivity(intent)
    }
}
