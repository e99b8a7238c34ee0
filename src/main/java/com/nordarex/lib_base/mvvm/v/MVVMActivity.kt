/*
 * Activity base that obtains its view model from BindingReflex using the subclass's runtime class,
 * then shows LoadingDialog while the view model's apiLoading is true and dismisses it when it
 * turns false.
 */
package com.nordarex.lib_base.mvvm.v

import android.os.Bundle
import com.nordarex.lib_base.base.BaseFrameActivity
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_base.utils.BindingReflex
import androidx.viewbinding.ViewBinding

abstract class MVVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseFrameActivity<VB>() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so base-class setup can already read the lateinit field.
        mViewModel = BindingReflex.reflexViewModel(this::class.java, this) as VM
        super.onCreate(savedInstanceState)
        mViewModel.apiLoading.observe(this) {
            if (it) {
                LoadingDialog.show(this)
            } else {
                LoadingDialog.dissmis(this)
            }
        }
    }

}
