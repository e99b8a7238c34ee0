/*
 * Navigates to the share-car name input route, and does nothing when the controller is null.
 */
package com.nordarex.module_mine.ui

import androidx.navigation.NavHostController

class OpenShareCarInputNameAction(
    private val  controller: NavHostController?
){
    operator fun invoke() {
        controller?.navigate(ShareCarActivity.ShareCarInputNameRouter)
    }
}
