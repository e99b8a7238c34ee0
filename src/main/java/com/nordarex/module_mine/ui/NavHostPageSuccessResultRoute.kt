/*
 * A navigation destination that renders ShareCarResulePage with isSuccess set to true and isCancel
 * not passed, which sets it apart from the cancel route.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavHostPageSuccessResultRoute(
    private val  navController: NavHostController
){
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        ShareCarResulePage(controller = navController, isSuccess =true)
    }
}
