/*
 * Stateless singleton callback that shows a fixed toast message.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.lib_base.utils.ToastHelper

internal object RefreshToastAction : () -> Unit {
    override fun invoke() {
        ToastHelper.show("数据已刷新")
    }
}
