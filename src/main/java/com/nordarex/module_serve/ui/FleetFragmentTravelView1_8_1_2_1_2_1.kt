/*
 * Completion callback passed to journeyMoving; it only calls hideLoading on the view model.
 */
package com.nordarex.module_serve.ui

import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_8_1_2_1_2_1(
    private val fragment: FleetFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.hideLoading()
    }
}
