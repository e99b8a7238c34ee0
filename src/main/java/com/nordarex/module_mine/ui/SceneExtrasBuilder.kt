package com.nordarex.module_mine.ui

import route.RouteBundle

internal object SceneExtrasBuilder : Function1<RouteBundle, Unit> {

    override fun invoke(p1: RouteBundle) {
        // Used only for the verify-code jump in PasswordRouteAction.
        p1.withInt("Scene", 4)
    }
}
