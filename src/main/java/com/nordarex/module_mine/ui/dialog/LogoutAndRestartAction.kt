/*
 * Clears request headers, logs the user out, removes two stored user keys and saves the selected
 * domain, then relaunches the app after a delay and dismisses the dialog.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState

import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.lib_https.net.RetrofitManager

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LogoutAndRestartAction(
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val selectDelegate: MutableState<String>,
    private val dialog: ChnageDomainDialog
) : Function0<Unit> {

    override fun invoke() {
        RetrofitManager.clearHead()
        // The logout completion callback is empty, so none of the following steps waits on it.
        DUserManagerUtils.logout(true) { }
        MMKVUtils.removeKey("userInfo_data")
        MMKVUtils.removeKey("user_data")
        // Reads selectDelegate.value at click time, so the latest selection is the one stored.
        HTTPUrlMannage.putUrlDomain(
            selectDelegate.value
        )
        scope.element.launch {
            // Waits one second before AppUtils.relaunchApp(true) and dismissing; scope.element is read when
            // invoked.
            delay(1000L)
            AppUtils.relaunchApp(true)
            dialog.dismiss()
        }
    }
}
