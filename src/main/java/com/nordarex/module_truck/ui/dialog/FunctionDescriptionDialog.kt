/*
 * Dialog that shows a fixed description layout and closes when the tv_i_know text view is tapped;
 * it keeps no state and sends nothing back to its caller.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_truck.R

class FunctionDescriptionDialog : BaseDialogHelper() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // XML 内联
        val view = inflater.inflate(R.layout.dialog_function_description, container, true)
        // Throws during view creation if the layout lacks this id.
        val iKnowView: android.widget.TextView = view.requireViewById(R.id.tv_i_know)
        iKnowView.setOnClickListener {
            dismiss()
        }
        return view
    }

}
