package com.nordarex.lib_common.arouter

import android.content.Context
import k3.g_2
import o0.a
import p0.d_2
import s0.c

/**
 * Degrade service: opens the common error page when a route has no target.
 */
@d_2(path = "/service/Degrade")
class DegradeServiceImp : c {
    override fun onLost(context: Context?, postcard: a?) {
        // Every lost route goes to the error page; the lost postcard is never used.
        u0.a.j().d("/common/ErrorActivity")
            .I()
            .K()
    }
    override fun init(context: Context?) {
        g_2.q("DegradeServiceImp", DegradeServiceImp::class.java.name + " has init.")
    }
}
