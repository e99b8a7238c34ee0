/*
 * A no-argument callback with no state that calls DistanceUtil.enableLocationSettings when
 * invoked.
 */
package com.nordarex.module_serve.ui

import com.nordarex.lib_common.helper.DistanceUtil
import kotlin.jvm.internal.Lambda

object FleetFragmentTravelView1_8_1_1 : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        DistanceUtil.enableLocationSettings()
    }
}
