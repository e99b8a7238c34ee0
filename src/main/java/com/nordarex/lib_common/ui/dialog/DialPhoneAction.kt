/*
 * Click handler that closes the dialog first, then opens the system dialer with the dialog's phone
 * number prefilled as a tel: URI.
 */
package com.nordarex.lib_common.ui.dialog

import android.content.Intent
import android.net.Uri

internal class DialPhoneAction(private val dialog: CallPhoneDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        with(Intent()) {
            action = Intent.ACTION_DIAL

            data = Uri.parse("""tel:${dialog.phone}""")
            dialog.startActivity(this)
        }
    }
}
