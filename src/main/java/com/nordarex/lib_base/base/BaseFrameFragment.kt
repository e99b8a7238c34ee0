/*
 * Fragment base that inflates its view binding by reflection from the subclass's generic argument
 * and hands setup to three hooks. onCreateView makes mBinding and returns its root, and
 * onViewCreated then runs the hooks, so mBinding is set before any of them. Event-bus registration
 * follows the fragment's own lifecycle, not its view's, so a subscriber stays registered while its
 * view is destroyed and made again.
 */
package com.nordarex.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.nordarex.lib_base.utils.BindingReflex
import com.nordarex.lib_base.utils.EventBusUtils
import com.nordarex.lib_base.utils.RuntimeTypeMarker

/**
 * View-binding fragment: the binding of the generic argument is its view. Subclasses marked with
 * RuntimeTypeMarker are on the event bus from onCreate to onDestroy.
 */
abstract class BaseFrameFragment<VB : ViewBinding> : Fragment() {

    lateinit var mBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // this::class.java is the runtime subclass, so the annotation is looked up on the concrete
        // fragment class.
        if (this::class.java.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
            EventBusUtils.register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        initRequestData()
    }

    override fun onDestroy() {
        if (this::class.java.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    abstract fun initView()

    abstract fun initObserve()

    abstract fun initRequestData()
}
