/*
 * A Compose row for SelectVinDialog that shows one vehicle's licence plate and VIN. Tapping the
 * row writes the choice into the shared Constans fields. After a short delay on the caller's
 * coroutine scope, it asks the view model for charging record info and closes the dialog. The
 * check mark is not held by the row itself: it appears whenever the row's vin equals
 * Constans.vinForSubmit. So whichever row last wrote that field is the one shown as selected.
 */
package com.nordarex.module_serve.ui.dialog

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.ui.compose.DwIcon
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0089f2
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SelectVinDialog.ListItem(
    vin: String,
    licensePlate: String,
    coroutineScope: CoroutineScope
) {
    ConstraintLayout {
        val (vinRef, iconRef) = createRefs()
        Column(modifier = Modifier.fillMaxWidth().height(44.dp).click {
            // The plate is preferred as the display value and the VIN is the fallback. For
            // example, an empty plate with vin "ABC" stores "ABC". Either way, vinForSubmit below
            // always gets the VIN.
            if (!TextUtils.isEmpty(licensePlate)) {
                Constans.licensePlateOrVin = licensePlate
            } else {
                Constans.licensePlateOrVin = vin
            }
            Constans.vinForSubmit = vin
            SelectVinDialog.mViewModel!!.relatedVinAndPlateEntity = SelectVinDialog.mViewModel!!.relatedVinAndPlateEntity
            // The request and dismiss run 200 ms later on the passed-in scope, so the click
            // handler itself returns at once.
            coroutineScope.launch {
                delay(200)
                // This reads the global that was just set, so it equals this row's vin unless
                // another tap overwrites it within the 200 ms.
                SelectVinDialog.mViewModel?.getChargingRecordRelatedInfo(vin =  Constans.vinForSubmit)
                dismiss()
            }
        }, Arrangement.Top, Alignment.Start) {
            SpacerH(4)
            // A null or empty plate is shown as "-".
            DwText(
                if (!TextUtils.isEmpty(licensePlate)) licensePlate else "-",
                color = cl_041826,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            // vin is a non-null String, so only the empty check matters here, and an empty VIN
            // shows "-".
            DwText(
                vin?.let {if (it.isNotEmpty()) it else "-"}?:"-",
                color = cl_939494,
                fontSize = 12.sp
            )
        }

        // Every row whose vin matches the global shows the icon, so duplicate VINs in the list
        // would all show a check.
        AnimatedVisibility(visible = vin == Constans.vinForSubmit
            , modifier = Modifier.constrainAs(iconRef) {
                // Top and bottom links centre the icon vertically, 16 dp in from the row's end.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, margin = 16.dp)
            }) {
            DwIcon(
                Icons.Default.Check,
                tint = cl_0089f2,
                modifier = Modifier.height(20.dp).click {})
        }
    }
}
