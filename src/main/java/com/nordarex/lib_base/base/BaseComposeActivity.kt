package com.nordarex.lib_base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the Compose screens: the subclass sets its content in initView; the observers and the
 * first requests follow.
 */
abstract class BaseComposeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initObserve()
        initRequestData()
    }

    abstract fun initView()

    open fun initObserve() {}

    open fun initRequestData() {}
}
