/*
 * Right-button action of the start dialog; it calls journeyMoving with a callback that hides
 * loading.
 */
package com.nordarex.module_serve.ui

import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_8_1_2_1_2(
    private val fragment: FleetFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.journeyMoving(FleetFragmentTravelView1_8_1_2_1_2_1(fragment))
    }
}
