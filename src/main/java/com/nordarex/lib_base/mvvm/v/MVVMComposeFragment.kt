/*
 * Compose fragment base that obtains its view model from BindingReflex and shows or dismisses
 * LoadingDialog on the host activity as apiLoading changes.
 */
package com.nordarex.lib_base.mvvm.v

import android.os.Bundle
import com.nordarex.lib_base.base.BaseComposeFragment
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.BindingReflex

abstract class MVVMComposeFragment<VM : BaseViewModel> : BaseComposeFragment() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = BindingReflex.reflexViewModel(this::class.java, this) as VM
        super.onCreate(savedInstanceState)
        mViewModel.apiLoading.observe(this) {
            if (it) {
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the flag changes.
                LoadingDialog.show(requireActivity())
            } else {
                LoadingDialog.dissmis(requireActivity())
            }
        }
    }

}
