/*
 * A View callback that ignores its view and does nothing.
 */
package com.nordarex.lib_common.ui.dialog

import android.view.View

internal object NoOpViewAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
