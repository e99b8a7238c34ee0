/*
 * Implements a no-argument function whose invoke does nothing when called.
 */
package com.nordarex.module_serve.ui.view

object ServeComposeKtPowerConsumptionRankingListItem1 : () -> Unit {
    override fun invoke() {
    }
}
