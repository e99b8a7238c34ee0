/*
 * ARouter degrade service at /service/Degrade: when navigation finds no route target, it opens the
 * common error page instead. init only logs.
 */
package com.nordarex.lib_common.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Degrade service: opens the common error page when a route has no target.
 */
@Route(path = "/service/Degrade")
class DegradeServiceImp : DegradeService {
    override fun onLost(context: Context?, postcard: Postcard?) {
        // greenChannel skips all interceptors, so GlobalInterceptor cannot block this fallback.
        // The lost postcard and context are ignored.
        ARouter.getInstance().build("/common/ErrorActivity")
            .greenChannel()
            .navigation()
    }
    override fun init(context: Context?) {
        ARouter.logger.info("DegradeServiceImp", DegradeServiceImp::class.java.name + " has init.")
    }
}
