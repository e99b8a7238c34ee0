/*
 * Clears InputMethodManager references to views of a closing activity so the activity can be
 * garbage-collected. It reads four hidden fields by reflection and nulls each one whose view
 * shares the activity window's root view.
 */
package com.nordarex.lib_base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.Utils

class AndroidBugFixUtils {
    fun fixSoftInputLeaks(activity: Activity) {
        val imm = Utils.getApp()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val leakViews = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
        for (leakView in leakViews) {
            // Each field is handled alone: a missing field throws NoSuchFieldException and, like
            // any other error, is swallowed.
            try {
                val leakViewField = InputMethodManager::class.java.getDeclaredField(leakView)
                    ?: continue
                if (!leakViewField.isAccessible) {
                    leakViewField.isAccessible = true
                }
                val obj = leakViewField[imm] as? View ?: continue
                if (obj.rootView == activity.window.decorView.rootView) {  // 被InputMethodManager持有引用的context是想要目标销毁的
                    leakViewField[imm] = null // 置空，破坏掉path to gc节点
                }
            } catch (t: Throwable) {
            }
        }
    }
}
