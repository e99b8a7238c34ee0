/*
 * Compose activity base that obtains its view model from BindingReflex, drives LoadingDialog from
 * apiLoading, and registers with EventBusUtils only when the subclass carries RuntimeTypeMarker.
 * Registration happens in onCreate and removal in onDestroy under the same annotation check, so
 * every registered instance is also unregistered.
 */
package com.nordarex.lib_base.mvvm.v

import android.os.Bundle
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.BindingReflex
import com.nordarex.lib_base.utils.EventBusUtils
import com.nordarex.lib_base.utils.RuntimeTypeMarker

abstract class MVVMComposeActivity<VM : BaseViewModel> : BaseComposeActivity() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so base setup finds the lateinit field already assigned.
        mViewModel = BindingReflex.reflexViewModel(this::class.java, this) as VM
        super.onCreate(savedInstanceState)
        mViewModel.apiLoading.observe(this) {
            if (it) {
                LoadingDialog.show(this)
            } else {
                LoadingDialog.dissmis(this)
            }
        }
        // Only subclasses carrying the marker annotation take part in the event bus
        if (this::class.java.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
            EventBusUtils.register(this)
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, mirroring the check made in onCreate.
        if (this::class.java.isAnnotationPresent(RuntimeTypeMarker::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }
}
