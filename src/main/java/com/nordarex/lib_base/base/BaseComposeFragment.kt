/*
 * Base fragment for Compose screens. onCreateView builds a ComposeView and has the subclass fill
 * it in setComposeView. onViewCreated then runs initView, initObserve and initRequestData in that
 * order. A subclass annotated with RuntimeTypeMarker is registered on the event bus in onCreate
 * and unregistered in onDestroy.
 */
package com.nordarex.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.nordarex.lib_base.utils.EventBusUtils
import com.nordarex.lib_base.utils.RuntimeTypeMarker

/**
 * Fragment whose view is a ComposeView handed to setComposeView. Subclasses marked with
 * RuntimeTypeMarker are on the event bus from onCreate to onDestroy.
 */
abstract class BaseComposeFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The annotation is looked up on the runtime class, so the concrete subclass decides.
        if (this::class.java.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
            EventBusUtils.register(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, not the fragment's,
            // so a fragment whose view is recreated builds its content again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setComposeView(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        initRequestData()
    }

    override fun onDestroy() {
        // Same check as in onCreate, so unregistering mirrors registering; it runs before
        // super.onDestroy.
        if (this::class.java.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    abstract fun setComposeView(composeView: ComposeView)

    open fun initView() {}

    open fun initObserve() {}

    open fun initRequestData() {}
}
