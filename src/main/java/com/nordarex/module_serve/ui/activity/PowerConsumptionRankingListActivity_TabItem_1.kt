/*
 * Callback whose invoke body is empty, so calling it changes nothing.
 */
package com.nordarex.module_serve.ui.activity

internal object PowerConsumptionRankingListActivity_TabItem_1 : Function0<Unit> {
    override fun invoke() {}
}
