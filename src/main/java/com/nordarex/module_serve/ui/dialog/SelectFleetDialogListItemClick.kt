/*
 * Handles a tap on a fleet row by switching the current fleet stored in Constans. It does nothing
 * for the already-current fleet, and it stops with a toast when the name or the tenant id is
 * unusable. Otherwise it writes the new values first and then calls getSelectEntAuth. The result
 * callback either flags the change and runs SelectFleetDialog.block, or restores the saved values.
 * The dialog is dismissed in both cases.
 */
package com.nordarex.module_serve.ui.dialog

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_serve.constant.Constans
import kotlin.jvm.internal.Ref

/**
 * Implements () -> Unit, so an instance can be passed directly as a click lambda. The Ref boxes
 * are read at tap time, not at construction.
 */
internal class SelectFleetDialogListItemClick(
    private val fleetName: Ref.ObjectRef<String?>,
    private val tenantId: Ref.ObjectRef<String?>,
    private val dialog: SelectFleetDialog,
) : () -> Unit {
    override fun invoke() {
        // Only names are compared, so a row with the same name but another tenant id counts as
        // already selected.
        if (Constans.curFleetName == fleetName.element) {
            return
        }
        // Compares with the four-letter text "null", not with a Kotlin null.
        if (fleetName.element == "null") {
            ToastHelper.show("车队名称获取失败")
            return
        } else {
            // Saved before the overwrite below, so the failure branch can roll back.
            val curFleetName = Constans.curFleetName
            val curFleetTenantId = Constans.curFleetTenantId
            // Example: "1024" gives 1024L; "abc" or a null element gives null and stops here
            // before any state changes.
            val newTenantId = tenantId.element?.toLongOrNull()
            if (newTenantId == null) {
                ToastHelper.show("车队切换失败")
                return
            }
            // Set before the request finishes, so other readers of Constans see the new fleet
            // while it is pending.
            Constans.curFleetName = fleetName.element!!
            // The tenantId is known to be present and numeric at this point.
            Constans.curFleetTenantId = tenantId.element!!
            SelectFleetDialog.mViewModel!!.belongEntListEntity = SelectFleetDialog.mViewModel!!.belongEntListEntity
            SelectFleetDialog.mViewModel!!.getSelectEntAuth(
                newTenantId,
                fleetName.element!!,
                { success, _ ->
                    if (success) {
                        Constans.isFleetChanged = true
                        SelectFleetDialog.block.invoke()
                        ToastHelper.show("车队切换成功")
                    } else {
                        // Switching failed, restore the previous fleet
                        Constans.curFleetName = curFleetName
                        Constans.curFleetTenantId = curFleetTenantId
                        ToastHelper.show("车队切换失败")
                    }
                    // Reached after either toast, so the dialog closes whatever the outcome.
                    dialog.dismiss()
                },
            )
        }
    }
}
