/*
 * Shows a bottom tip dialog over the current top activity and remembers, through SPUtils, that the
 * user has acknowledged it. The companion keeps one shared instance: show() builds it on first use
 * and shows it again on later calls. onDestroy clears that reference. Tapping the button stores
 * false under Constans.SCAN_SHOW_DIALOG before dismissing.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.other.Constans

class ScanTipsDiolog : BaseDialogHelper() {

  companion object {
    /**
     * Shared instance reused by every show() call until this dialog is destroyed.
     */
    var dialog: ScanTipsDiolog? = null

    private fun calculateYPosition(): Int {
      // Converts 36 dp to pixels using the top activity's density; for example, a density of 3.0
      // gives 108 px above the bottom edge.
      return (36 * ActivityUtils.getTopActivity().resources.displayMetrics.density).toInt() // 转换为像素
    }

    fun show() {
      if (dialog == null) {
        dialog = ScanTipsDiolog().apply {
          setCanceledBack(false)
          setGravity(Gravity.BOTTOM)
          setY(calculateYPosition())
          setCanceledOnTouchOutside(false)
          setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
        }

      }
      // The top activity must be a FragmentActivity, or this cast throws ClassCastException.
      val supportFragmentManager = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
      dialog?.show(supportFragmentManager)
    }
  }


  private var mTvContinuePlay: TextView? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.dialog_scan_tips, container, false)
    mTvContinuePlay = view.findViewById(R.id.tv_i_know)
    mTvContinuePlay?.setOnClickListener {
      setChecked()
      dismiss()
    }
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    // The identity check keeps an older instance being destroyed from clearing a newer one already
    // held in the companion.
    if (Companion.dialog === this) {
      Companion.dialog = null
    }
  }

  /**
   * 设置该确认弹窗是否显示
   */
  private fun setChecked() {
    // Always writes false, whatever the name of this method suggests.
    SPUtils.getInstance().put(Constans.SCAN_SHOW_DIALOG, false)
  }
}
