package com.nordarex.lib_base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.nordarex.lib_base.utils.BindingReflex

/**
 * View-binding screen: the binding of the generic argument is inflated and set as the content,
 * then initView, initObserve and initRequestData run in that order.
 */
abstract class BaseFrameActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BindingReflex.reflexViewBinding(javaClass, layoutInflater)
        setContentView(mBinding.root)
        initView()
        initObserve()
        initRequestData()
    }

    abstract fun initView()

    abstract fun initObserve()

    abstract fun initRequestData()
}
