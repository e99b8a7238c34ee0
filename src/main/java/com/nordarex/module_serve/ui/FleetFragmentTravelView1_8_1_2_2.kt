/*
 * Handles a reported LatLng at the end of a trip. If isInCricleEnd rejects it, loading is hidden
 * and MapLocationCheckActivity opens with the position and the set_end marker; otherwise
 * journeyFirstEnter runs first.
 */
package com.nordarex.module_serve.ui

import android.content.Intent
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.activity.MapLocationCheckActivity
import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_8_1_2_2(
    private val fragment: FleetFragment
) : Lambda<Unit>(1), Function1<LatLng, Unit> {

    override fun invoke(it: LatLng) {
        if (!fragment.mViewModel.isInCricleEnd(it)) {
            fragment.mViewModel.hideLoading()
            val intent = Intent(fragment.context, MapLocationCheckActivity::class.java)
            intent.putExtra(Constans.currentLatLngKey, it)
            intent.putExtra(Constans.setoutOrSetend, Constans.set_end)
            ActivityUtils.startActivity(intent)
        } else {
            // This branch does not call hideLoading itself; the last callback in this chain does.
            fragment.mViewModel.journeyFirstEnter(FleetFragmentTravelView1_8_1_2_2_2(fragment))
        }
    }
}
