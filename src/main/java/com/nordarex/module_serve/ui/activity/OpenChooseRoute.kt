/*
 * Callback with no state that starts ChooseRouteActivity through ActivityUtils.startActivity.
 */
package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object OpenChooseRoute : () -> Unit {

    override fun invoke() {
        openChooseRoute()
    }

    private fun openChooseRoute(){
        ActivityUtils.startActivity(ChooseRouteActivity::class.java)
    }
}
