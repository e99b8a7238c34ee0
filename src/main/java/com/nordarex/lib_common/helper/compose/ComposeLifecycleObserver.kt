/*
 * Holds one callback and runs it each time the observed lifecycle owner reaches the resumed state.
 */
package com.nordarex.lib_common.helper.compose

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 自定义Lifecycle, 用于Compose中使用
 */
class ComposeLifecycleObserver : DefaultLifecycleObserver {

  private var resume: (() -> Unit)? = null

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    resume?.invoke()
  }

  /**
   * Replaces any earlier callback, so only the latest one runs.
   */
  fun onLifeResume(scope: () -> Unit) {
    this.resume = scope

  }
}
