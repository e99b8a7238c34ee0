/*
 * View callback that does nothing with the view it receives, null included.
 */
package com.nordarex.lib_common.ui.dialog

import android.view.View

internal object TimeDialogEmptyViewAction : (View?) -> Unit {
    override fun invoke(view: View?) {}
}
