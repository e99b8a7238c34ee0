/*
 * Semantics block that sets the measurer as the node's designInfoProvider, so layout design
 * information can be obtained through the semantics tree.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ShareCarInputPhoneSemantics constructor(measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
  val measurer: Measurer
  init {
    this.measurer = measurer
  }

  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = measurer
  }

}
