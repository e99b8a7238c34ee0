/*
 * A routable screen for the Common error route that only shows the activity_error layout.
 */
package com.nordarex.lib_common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.nordarex.lib_common.R
import com.nordarex.lib_common.constant.RouteUrl

@Route(path = RouteUrl.Common.ErrorActivity)
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so the activity is set up before its layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
    }
}
