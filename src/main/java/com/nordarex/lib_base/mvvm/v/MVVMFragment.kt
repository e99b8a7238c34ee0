/*
 * View-binding fragment base that obtains its view model from BindingReflex before base setup and
 * mirrors apiLoading onto a LoadingDialog shown on the host activity.
 */
package com.nordarex.lib_base.mvvm.v

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.nordarex.lib_base.base.BaseFrameFragment
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.BindingReflex

abstract class MVVMFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFrameFragment<VB>() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned ahead of super.onCreate so base-class setup can already read mViewModel.
        mViewModel = BindingReflex.reflexViewModel(this::class.java, this) as VM
        super.onCreate(savedInstanceState)
        mViewModel.apiLoading.observe(this) {
            if (it) {
                LoadingDialog.show(requireActivity())
            } else {
                LoadingDialog.dissmis(requireActivity())
            }
        }
    }

}
