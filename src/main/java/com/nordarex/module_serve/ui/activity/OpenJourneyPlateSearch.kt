/*
 * Callback with no state that starts JourneyPlateSearchActivity through
 * ActivityUtils.startActivity.
 */
package com.nordarex.module_serve.ui.activity

import com.blankj.utilcode.util.ActivityUtils

object OpenJourneyPlateSearch : () -> Unit{

    override fun invoke() {
        openPlateSearch()
    }

    private fun openPlateSearch(){
        ActivityUtils.startActivity(JourneyPlateSearchActivity::class.java)
    }
}
