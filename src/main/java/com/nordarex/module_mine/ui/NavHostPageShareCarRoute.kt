/*
 * A navigation destination that calls ShareCarLayout as a member of the given ShareCarActivity, so
 * the layout runs with that activity as its receiver and gets the controller.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavHostPageShareCarRoute(
    private val activity: ShareCarActivity,
    private val navController: NavHostController
){
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        activity.ShareCarLayout(controller = navController)
    }
}
