package com.nordarex.lib_common.ui.dialog

/**
 * 默认的结果回调，不做任何处理
 */
val CarGroupDialogResultCallback: (String, String) -> Unit = { _, _ ->
}
