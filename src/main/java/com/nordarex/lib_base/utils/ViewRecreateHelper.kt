package com.nordarex.lib_base.utils

import android.os.Bundle

/**
 * Activity重建机制
 */
open class ViewRecreateHelper(bundle: Bundle? = null) {

  /** Key for whether or not this activity is being recreated. */
  private val KEY_RECREATE = "recreate"

  /** 第一层重建标志 */
  var isRecreate = false
    private set

  init {
    // A non-null bundle only gets the flag written; isRecreate stays false until
    // onRestoreInstanceStatus reads it.
    if (bundle != null) {
      this.onSaveInstanceState(bundle)
    }
  }

  /**
   * Called on activity's onRestoreInstanceState(); Effective for first level of reconstruction
   * 第一层重建的后设置调用
   *
   * @param savedInstanceState the bundle
   */
  open fun onRestoreInstanceStatus(savedInstanceState: Bundle?) {
    isRecreate = savedInstanceState?.getBoolean(KEY_RECREATE) ?: false
  }

  /**
   * Called on activity's onSaveInstanceState(); Effective for first level of reconstruction
   * 第一层重建的后设置调用
   *
   * @param bundle the bundle
   */
  open fun onSaveInstanceState(bundle: Bundle) {
    // Every saved state carries true, so any restored bundle reads as recreated.
    bundle.putBoolean(KEY_RECREATE, true)
  }
}
