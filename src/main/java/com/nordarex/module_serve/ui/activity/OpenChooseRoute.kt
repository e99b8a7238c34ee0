package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.a

/**
 * Stateless singleton, so it can be passed wherever a no-argument callback is expected.
 */
object OpenChooseRoute : () -> Unit {

    override fun invoke() {
        openChooseRoute()
    }

    private fun openChooseRoute(){
        a.I0(ChooseRouteActivity::class.java)
    }
}
