/*
 * Shows a vehicle detail card as a bottom dialog built with Compose. The companion's show creates
 * the dialog, stores the caller's callbacks, sets it up through the BaseDialogHelper setters and
 * shows it on the top activity. A companion flag blocks a second dialog until onDismiss clears it.
 * onCreateView hosts ItemCarDetailLayout in a ComposeView. The card body is handed to
 * ItemCarDetailConstraintLayoutContent along with the dialog itself. The vehicle name comes from
 * the shared Constans.mapVehicleDetail.
 */
package com.nordarex.module_serve.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_1A0066FF
import com.nordarex.lib_common.ui.compose.cl_1A34C759
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_F4D9D9
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_FCE8D6
import com.nordarex.lib_common.ui.compose.cl_FE9500
import com.nordarex.lib_common.ui.compose.cl_FEFFFF
import com.nordarex.lib_common.ui.compose.cl_FF352C
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.channels.Channel

class ItemCarDetailDialog : BaseDialogHelper() {

    /**
     * Callbacks start as no-op lambdas, so invoking them before show assigns them does nothing.
     * This one is internal, so other code in the module can reach it, while the other two stay
     * private.
     */
    internal var locationClick: () -> Unit = {}
    private var refreshClick: () -> Unit = {}
    private var dismissClick: () -> Unit = {}

    @Composable
    private fun ItemCarDetailLayout() {
        // Children of this Box are drawn in order, so the side image declared last paints over the
        // top-right of the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(380.dp)
                .background(Color.Transparent)
                .padding(bottom = 23.dp)
        ) {
            // The 16dp inward offset lines the 36dp refresh button up with the card's 16dp end
            // padding.
            Box(
                modifier = Modifier
                    .width(36.dp)
                    .align(Alignment.TopEnd)
                    .offset(x = (-16).dp)
                    .height(36.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(cl_FEFFFF)
                    .click {
                        refreshClick.invoke()
                    },
                contentAlignment = Alignment.TopStart
            ) {
                ImageCompose(
                    R.drawable.ic_refresh,
                    Modifier
                        .align(Alignment.Center)
                        .size(24.dp, 24.dp)
                )
            }

            // The 51dp top padding leaves room above the card for the refresh button. Bottom
            // alignment keeps the card on the dialog's lower edge.
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = 51.dp, start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(321.dp)
                    .align(Alignment.BottomCenter)
                    .clip(RoundedCornerShape(16.dp))
                    .background(cl_F5F7F8)
            ) {
                // The card's rows: plate and state, speed, charge, mileage, place, update time, actions
                ItemCarDetailConstraintLayoutContent(
                    remember { mutableStateOf(Unit) }, remember { Ref() }, this, 0, remember { mutableStateOf(null) },
                    remember { mutableStateOf(null) }, remember { Channel(Channel.CONFLATED) }, this@ItemCarDetailDialog
                )()
            }

            // The side image is pushed 36dp down, just past the 36dp refresh button, so the two do
            // not overlap.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-(16).dp), y = 36.dp)
                    .width(150.dp)
                    .height(124.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ImageCompose(
                    R.drawable.pic_control_side,
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                )
            }
        }
    }

    /**
     * Uses the plate when it is non-null and non-empty, else the VIN. Precondition:
     * Constans.mapVehicleDetail must be set and one of the two must be non-null, or the !! throws
     * a NullPointerException.
     */
    private fun getVehicleName(): String{
        val vehicleFlag = !TextUtils.isEmpty(Constans.mapVehicleDetail?.licensePlate)
        val vehicleName = if(vehicleFlag) Constans.mapVehicleDetail?.licensePlate else Constans.mapVehicleDetail?.vin
        return vehicleName!!
    }

    /**
     * The codes mean 1 driving, 2 stationary and 3 charging. Any other string, including an empty
     * one, reads as offline.
     */
    internal fun getVehicleStatusStr(status: String) = when (status) {
        "1" -> "行驶中"
        "2" -> "静止中"
        "3" -> "充电中"
        else -> "离线"
    }

    /**
     * Uses the same codes as getVehicleStatusStr. Keep this block and the two beside it in step
     * when adding a status.
     */
    internal fun getVehicleStatusColor(status: String) = when (status) {
        "1" -> cl_0a59f7
        "2" -> cl_FE9500
        "3" -> cl_36B748
        else -> cl_939494
    }

    /**
     * Gives the tinted background matching each foreground color above, with the same fallback for
     * unknown codes.
     */
    internal fun getVehicleStatusColorBg(status: String) = when (status) {
        "1" -> cl_1A0066FF
        "2" -> cl_FCE8D6
        "3" -> cl_1A34C759
        else -> cl_E7E8EA
    }

    /**
     * Only "1" means a finance lock. Every other value, even an unknown one, shows as speed
     * limited.
     */
    private fun getLockStatusStr(status: String) = if(status == "1") "金融锁车" else "金融限速"

    /**
     * Pairs with getLockStatusStr. Red is used only for "1" and orange for the rest.
     */
    private fun getLockStatusColor(status: String) = if(status == "1") cl_FF352C else cl_FE9500

    private fun getLockStatusColorBg(status: String) = if(status == "1") cl_F4D9D9 else cl_FCE8D6

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireActivity throws if the dialog is not attached, so the view can only be built
        // while it is shown.
        return ComposeView(requireActivity()).apply {
            setContent {
               ItemCarDetailLayout()
            }
        }
    }

    /**
     * The caller's dismiss callback runs first. Then the flag is cleared so show can open a new
     * dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissClick.invoke()
        showing = false
    }

    companion object {

        // Keeps a second dialog from being shown while one is open
        private var showing = false

        fun show(
            canceledBack: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            dismissClick: () -> Unit = {},
            refreshClick: () -> Unit = {},
            locationClick: () -> Unit = {},
        ) {
            // A call made while a dialog is open is dropped without effect, and its callbacks are
            // never kept.
            if (!showing) {
                ItemCarDetailDialog().apply {
                    this.dismissClick = dismissClick
                    this.refreshClick = refreshClick
                    this.locationClick = locationClick
                    setCanceledBack(canceledBack)
                    setCanceledOnTouchOutside(canceledOnTouchOutside)
                    setGravity(Gravity.BOTTOM)
                    setDimEnabled(false)
                    // The top activity must be a FragmentActivity. A null or other activity makes
                    // the cast throw before showing is set.
                    show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                }
                // The flag lives in the companion, so it is shared by every caller in the process
                // until onDismiss resets it.
                showing = true
            }
        }
    }

}
