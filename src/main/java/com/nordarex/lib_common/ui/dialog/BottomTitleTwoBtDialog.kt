package com.nordarex.lib_common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.a
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R

class BottomTitleTwoBtDialog : BaseDialogHelper() {
    private var title = ""
    private var content = ""
    private var leftStr = ""
    private var rightStr = ""
    /**
     * Each button runs its callback before dismissing; both callbacks default to doing nothing.
     */
    var leftClick :()->Unit = {}
    var rightClick :()->Unit = {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireActivity()).apply {
            setContent {
                // Reads the fields when the view is built, so show assigns them all before the
                // dialog is shown.
                BottomTwoBtLayout(title, content,leftStr, rightStr,
                    {
                        leftClick()
                        dismiss()
                    },
                    {
                        rightClick()
                        dismiss()
                    })
            }
        }
    }
    companion object {
        fun show(title: String, content: String,
                 left:String="取消",
                 right:String="确定",
                 leftClick:()->Unit={},
                 rightClick:()->Unit={},
        ) {
            BottomTitleTwoBtDialog().apply {
                this.title = title
                this.content = content
                this.leftStr=left
                this.rightStr=right
                this.leftClick = leftClick
                this.rightClick = rightClick
                // Back and outside touch dismiss the dialog without calling leftClick or
                // rightClick.
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                y = 120
                setAnimations(R.style.dialog_anim_bottom)
            }.show((a.P() as FragmentActivity).supportFragmentManager)
        }
    }
}
