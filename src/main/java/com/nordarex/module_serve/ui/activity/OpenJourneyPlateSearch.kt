package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.a

/**
 * Stateless singleton, so it can be passed wherever a no-argument callback is expected.
 */
object OpenJourneyPlateSearch : () -> Unit{

    override fun invoke() {
        openPlateSearch()
    }

    private fun openPlateSearch(){
        a.I0(JourneyPlateSearchActivity::class.java)
    }
}
