/*
 * No-argument callback that calls jumpToPowerConsumptionCankingActivity on the held FleetFragment.
 */
package com.nordarex.module_serve.ui

private class ElectricityRankingJumpPowerConsumption(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToPowerConsumptionCankingActivity()
    }
}
