/*
 * A navigation destination that renders ShareCarResulePage in its failure form, with isSuccess set
 * to false; the back-stack entry argument goes unused.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavHostPageFailureResultRoute(
    private val navController: NavHostController
){
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        ShareCarResulePage(controller = navController, isSuccess =false)
    }
}
