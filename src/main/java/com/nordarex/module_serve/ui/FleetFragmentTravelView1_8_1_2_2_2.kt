/*
 * Callback passed to journeyFirstEnter; it calls journeyConfirmArrived with 0 and a callback that
 * hides loading.
 */
package com.nordarex.module_serve.ui

import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_8_1_2_2_2(
    private val fragment: FleetFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.journeyConfirmArrived(0, FleetFragmentTravelView1_8_1_2_2_2_1(fragment))
    }
}
