/*
 * A navigation destination that shows ShareCarInputPhoneLayout, passing it the NavHostController
 * this route was built with; the back-stack entry goes unused.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class NavHostPageInputPhoneRoute(
    private val navController: NavHostController
){
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        ShareCarInputPhoneLayout(controller = navController)
    }
}
