/*
 * Shows a dialog that lists the VIN and plate pairs of the current fleet tenant and lets the user
 * pick one. The companion's show() stores the view model in a static field, opens the dialog on
 * the top activity and asks the view model to load the pairs. The Compose content reads that same
 * field to build one row per entry. A static flag blocks a second dialog until a row is tapped or
 * onDismiss clears it. Tapping a row saves its vin parameter in MMKV under Constans.SELECT_ITEM,
 * and that stored value also decides which row is drawn highlighted.
 */
package com.nordarex.module_serve.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.vm.RecordChargingViewModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Its whole UI is a ComposeView. Dialog options such as gravity, dim and the cancel flags are set
 * as BaseDialogHelper properties by the companion.
 */
class SelectVinDialog : BaseDialogHelper() {

    companion object {

        /**
         * Set to true once show() has opened a dialog, and set back to false on selection or in
         * onDismiss. While it is true, show() only swaps the view model and returns.
         */
        private var show = false

        /**
         * Kept static so the instance composables reach the view model that show() was given.
         * Every use goes through !!, so it must be set before the content composes.
         */
        internal var mViewModel: RecordChargingViewModel? = null

        fun show(
            viewModel: RecordChargingViewModel,
            canceledBack: Boolean = true,
            canceledOnTouchOutside: Boolean = false
        ) {
            // This is assigned before the guard, so a repeat call while the dialog is open still
            // replaces the view model the open dialog reads.
            mViewModel = viewModel
            if (show) {
                return
            }
            // The top activity must be a FragmentActivity. If the cast throws, the flag below is
            // never set, so a later show() can try again.
            SelectVinDialog()
                .apply {
                    this.canceledBack = canceledBack
                    this.canceledOnTouchOutside = canceledOnTouchOutside
                    this.gravity = Gravity.CENTER
                    this.dimEnabled = true
                }
                .show((com.blankj.utilcode.util.ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
            show = true
            // The tenant id string must hold a decimal long. For example "42" parses to 42L, while
            // any non-numeric text makes parseLong throw NumberFormatException after the dialog is
            // already shown.
            mViewModel!!.getRelatedVinAndPlate(tenantId = java.lang.Long.parseLong(Constans.curFleetTenantId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireActivity()
        // The ComposeView is built on the host activity and returned as the dialog's only view.
        return ComposeView(context).apply {
            setContent {
                ItemCarDetailLayout()
            }
        }
    }

    @Composable
    private fun ItemCarDetailLayout() {
        // The scope follows this composable's lifetime, so its coroutines are cancelled when the
        // content leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // The root is inset 16/48/16/30 dp and clipped to 16 dp corners. Every block below is
        // placed against the refs created next.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 30.dp)
                .background(Color.Transparent)
                .clip(RoundedCornerShape(16.dp))
        ) {
            // Six refs are shared: the header band, its two cells, the list, the refresh label and
            // the confirm image.
            val (layoutList, titleBg, tvTitleVin, tvTitleVehicleNumber, tvRefresh, btnConfirm) = createRefs()
            // Image and text of the same cell share one set of constraints
            val tvTitleVinConstraints: ConstrainScope.() -> Unit = {
                top.linkTo(titleBg.top)
                start.linkTo(titleBg.start)
                end.linkTo(tvTitleVehicleNumber.end)
                bottom.linkTo(titleBg.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            // The right header cell starts where the left cell ends and reaches titleBg's end. It
            // takes the full 80 dp height of the band.
            val tvTitleVehicleNumberConstraints: ConstrainScope.() -> Unit = {
                top.linkTo(titleBg.top)
                start.linkTo(tvTitleVin.end)
                end.linkTo(titleBg.end)
                bottom.linkTo(titleBg.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            // The refresh label is vertically aligned to btnConfirm through its top and bottom
            // links.
            val tvRefreshConstraints: ConstrainScope.() -> Unit = {
                end.linkTo(btnConfirm.start, 50.dp)
                start.linkTo(btnConfirm.end)
                bottom.linkTo(btnConfirm.bottom)
                top.linkTo(btnConfirm.top)
            }
            // This is an invisible 80 dp band anchored to the parent's top. The header cells take
            // their vertical bounds from it, and the list begins below it.
            Spacer(
                modifier = Modifier.constrainAs(titleBg) {
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(80.dp)
                }
            )
            // This is the tinted background of the left header cell. The header Text below reuses
            // the same constraints and is drawn later, so it lies on top.
            Image(
                painterResource(id = R.drawable.ic_charging_list_item_bg),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(tvTitleVin, tvTitleVinConstraints)
                    .background(colorResource(id = R.color.color_858490))
                    .fillMaxHeight()
                    .fillMaxWidth(),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_2f2e42)),
                contentScale = ContentScale.FillBounds
            )
            // This is the right header cell's background and follows the same image-then-text
            // layering as the left cell.
            Image(
                painterResource(id = R.drawable.ic_charging_list_item_bg),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(tvTitleVehicleNumber, tvTitleVehicleNumberConstraints)
                    .background(colorResource(id = R.color.color_858490))
                    .fillMaxHeight()
                    .fillMaxWidth(),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_2f2e42)),
                contentScale = ContentScale.FillBounds
            )
            // The text has the same bounds as its image, so centered text sits in the middle of
            // the tinted cell.
            Text(
                text = getString(R.string.text_vin_code),
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(tvTitleVin, tvTitleVinConstraints),
                color = Color.White,
                fontSize = 14.sp
            )
            Text(
                text = getString(R.string.text_vehicle_number),
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(tvTitleVehicleNumber, tvTitleVehicleNumberConstraints),
                color = Color.White,
                fontSize = 14.sp
            )

            // The list fills the space between the header band and btnConfirm, with 30 dp side
            // padding. A null relatedVinAndPlateEntity yields an empty list instead of throwing.
            LazyColumn(
                Modifier
                    .constrainAs(layoutList) {
                        top.linkTo(titleBg.bottom)
                        bottom.linkTo(btnConfirm.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .padding(start = 30.dp, top = 10.dp, end = 30.dp)
                    .background(Color.Transparent)
                    .clip(RoundedCornerShape(10.dp)),
                content = {

                    itemsIndexed(mViewModel!!.relatedVinAndPlateEntity ?: listOf()) { index, it ->
                        ListItem(it.vin, it.licensePlate, coroutineScope)
                    }

                })

            // The refresh image and the Text that follows share tvRefreshConstraints, so the label
            // is drawn over the tinted image.
            Image(
                painterResource(id = R.drawable.ic_charging_list_item_bg),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(tvRefresh, tvRefreshConstraints)
                    .fillMaxHeight()
                    .padding(50.dp,20.dp)
                    .clip(RoundedCornerShape(10.dp)),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.color_2f2e42)),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = getString(R.string.text_refresh),
                textAlign = TextAlign.Center,
                modifier = Modifier.constrainAs(tvRefresh, tvRefreshConstraints),
                color = Color.White,
                fontSize = 14.sp
            )

            // btnConfirm is fixed at 220 by 60 dp and centered at the bottom. The list's bottom
            // and the refresh label's vertical position are both measured from it.
            Image(
                painterResource(id = R.drawable.ic_charging_list_item_bg),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(btnConfirm) {
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.value(220.dp)
                        height = Dimension.value(60.dp)
                    }
                    .background(colorResource(id = R.color.color_858490))
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp)),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.bg_select)),
                contentScale = ContentScale.FillBounds
            )
        }
    }

    /**
     * Lays out one 80 dp row: the left cell shows vin, and the right cell shows licensePlate and
     * is the only tap target. The right cell's tint marks whether this row matches the stored
     * selection.
     */
    @Composable
    internal fun ListItem(licensePlate: String, vin: String) {
        // The click handler is not composable, so it needs this scope to run its delayed steps.
        val coroutineScope = rememberCoroutineScope()
            ConstraintLayout(
                modifier = Modifier
            ) {
                val (title, btnSelect) = createRefs()
                // Image and text of the same cell share one set of constraints
                val titleConstraints: ConstrainScope.() -> Unit = {
                    top.linkTo(parent.top)
                    end.linkTo(btnSelect.start)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(80.dp)
                }
                // The right cell takes the width left between the title's end and the parent's
                // end, and it copies the title's top and bottom.
                val btnSelectConstraints: ConstrainScope.() -> Unit = {
                    end.linkTo(parent.end)
                    start.linkTo(title.end)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(80.dp)
                }
                Image(
                    painterResource(id = R.drawable.ic_charging_list_item_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(title, titleConstraints)
                        .background(colorResource(id = R.color.color_2f2e42))
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.color_2f2e42)),
                    contentScale = ContentScale.FillBounds
                )
                Image(
                    painterResource(id = R.drawable.ic_charging_list_item_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(btnSelect, btnSelectConstraints)
                        .background(colorResource(id = R.color.color_2f2e42))
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .clickable {
                            // The order matters here. The view model flags are cleared and the
                            // selection is persisted first. Only after that do the toast, the
                            // event and the dismissal run.
                            coroutineScope.launch {
                                mViewModel!!.isSaveConnectSuccess = false
                                mViewModel!!.isClickGun = false
                                // The value is written before the event is posted, so any reader
                                // of SELECT_ITEM reached through the event already sees this row's
                                // vin.
                                MMKV.defaultMMKV().encode(Constans.SELECT_ITEM, vin)
                                delay(200)
                                ToastUtils.showShort(R.string.vehicle_selected)
                                // A sticky post keeps the last event in EventBus, so subscribers
                                // that register later still receive it.
                                EventBus.getDefault().postSticky(StartMyCommand(""))
                                // The flag is cleared here because a dismissal started from code
                                // must not leave show() blocked. onDismiss clears it again.
                                show = false
                                // The host's state may be saved during the 200 ms delay. In that
                                // case plain dismiss() would throw, while this call does not.
                                dismissAllowingStateLoss()
                            }
                        },
                    colorFilter = if (MMKV
                            .defaultMMKV()
                            .decodeString(Constans.SELECT_ITEM) == vin
                    ) {
                        // A match gets the selected tint. For example, if "A" is stored and vin is
                        // "A", the cell uses bg_select. When nothing is stored, decodeString
                        // returns null, which never equals vin, so the else branch applies.
                        ColorFilter.tint(colorResource(id = R.color.bg_select))
                    } else {
                        ColorFilter.tint(colorResource(id = R.color.color_2f2e42))
                    },
                    contentScale = ContentScale.FillBounds
                )
                // The vin text is laid over the left cell using the same constraints as that
                // cell's image.
                Text(
                    text = vin,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.constrainAs(title, titleConstraints),
                    color = Color.White,
                    fontSize = 14.sp
                )
                // The licensePlate text covers the tappable right cell. Touches still reach the
                // Image's clickable, because Text consumes no clicks.
                Text(
                    text = licensePlate,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.constrainAs(btnSelect, btnSelectConstraints),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
    }

    /**
     * This covers back-press and outside-touch dismissals, which skip the click path, so show()
     * can open the dialog again afterwards.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        show = false
    }
}
