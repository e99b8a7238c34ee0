/*
 * A navigation destination that renders ShareCarResulePage with both isSuccess and isCancel set to
 * true, and ignores the back-stack entry it is given.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavHostPageCancelResultRoute(
    private val  navController: NavHostController
){
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        ShareCarResulePage(controller = navController, isSuccess =true, isCancel = true)
    }
}
