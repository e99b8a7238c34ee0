/*
 * Handles a reported LatLng when a trip is to start. If isInCricleStart rejects the position,
 * MapLocationCheckActivity opens with that position and the set_out marker. Otherwise a two-button
 * dialog asks for confirmation, and its right button runs FleetFragmentTravelView1_8_1_2_1_2.
 */
package com.nordarex.module_serve.ui

import android.content.Intent
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.activity.MapLocationCheckActivity
import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_8_1_2_1(
    private val fragment: FleetFragment
) : Lambda<Unit>(1), Function1<LatLng, Unit> {

    override fun invoke(it: LatLng) {
        if (!fragment.mViewModel.isInCricleStart(it)) {
            fragment.mViewModel.hideLoading()
            val intent = Intent(fragment.context, MapLocationCheckActivity::class.java)
            intent.putExtra(Constans.currentLatLngKey, it)
            intent.putExtra(Constans.setoutOrSetend, Constans.set_out)
            ActivityUtils.startActivity(intent)
        } else {
            // hideLoading runs in both branches, before the new screen or the dialog appears.
            fragment.mViewModel.hideLoading()
            BottomTitleTwoBtDialog.show(
                "是否确定开始本次行程",
                "",
                "暂不",
                "确定出发",
                rightClick = FleetFragmentTravelView1_8_1_2_1_2(fragment)
            )
        }
    }
}
