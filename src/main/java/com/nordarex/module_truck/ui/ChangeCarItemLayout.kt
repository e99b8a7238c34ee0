/*
 * Draws one tappable vehicle card from a VehicleEntity: the start and end city names with their
 * addresses, a badge in each row with the first two characters of the vehicle model, a route icon,
 * an end icon and an arrow. Placement uses a Compose ConstraintLayout in which the "始" and "终"
 * labels anchor the top and bottom rows, and the start city's left edge gives the column for the
 * texts. The two flags change only decoration and spacing, not content. The click lambda runs on a
 * tap anywhere inside the white card.
 */
package com.nordarex.module_truck.ui

import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.FontRes
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0084ff
import com.nordarex.lib_common.ui.compose.cl_0d0d0d
import com.nordarex.lib_common.ui.compose.cl_a6_a6_a6
import com.nordarex.lib_common.ui.compose.cl_eff1f2
import com.nordarex.lib_common.ui.compose.ctxylfcxctext
import com.nordarex.lib_common.ui.compose.xye1a1
import com.nordarex.lib_common.ui.compose.xyczq
import com.nordarex.lib_common.ui.compose.xyelf
import com.nordarex.lib_common.ui.compose.xyelfc
import com.nordarex.lib_common.ui.compose.yexztext
import com.nordarex.lib_common.ui.compose.ytblgczctext
import com.nordarex.module_truck.entity.VehicleEntity
import com.nordarex.module_truck.ui.components.HighlightedText
import com.nordarex.module_truck.viewmodel.ChangeCarViewModel

/**
 * A vehicle card of ChangeCarActivity in the form of a route card (start and end point).
 */
@Composable
internal fun ChangeCarActivity.ChangeCarItemLayout(isFirstStyle:Boolean = false,isLastStyle:Boolean = false,item: VehicleEntity,click: () -> Unit) {
    // The padding is applied before clip, background and click, so the rounded white card and
    // its tap area sit inside the margin. Each card takes 164 + 24 = 188dp vertically, or 164
    // + 120 = 284dp for the last one.
    ConstraintLayout(modifier = Modifier
        .padding(16.dp, 0.dp, 16.dp, if (isLastStyle) 120.dp else 24.dp)
        .clip(RoundedCornerShape(16.dp))
        .fillMaxWidth()
        .height(164.dp)
        .background(Color.White)
        .click { click() }) {
        // Destructuring binds these twelve references by position, so adding or reordering a name
        // changes which reference each child receives; img is created even when no asset is drawn.
        val (img,routeIcon,startPointStr,startPoint,startPointAddrStr,startPointAddr,more,endPointStr,endPoint,endPointAddrStr,endPointAddr,endIcon) = createRefs()

        // Declared before the other children so the asset fills the whole card behind them.
        // Cards in this style also draw every child at 0.9 alpha.
        if (isFirstStyle){
            ImageCompose(modifier = Modifier
                .constrainAs(img) {
                    // Linking all four sides and using fillToConstraints makes the asset span the
                    // whole card, 164dp high and the card's full width.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .fillMaxSize(), data = "file:///android_asset/会员车辆.svg")
        }
        // The 16dp start and top padding lie inside this label's constrained box. Links to its top
        // or start therefore land on the card edge, while links to its bottom or end land on the
        // text itself.
        Text(modifier = Modifier
            .padding(16.dp, 16.dp, 0.dp, 0.dp)
            .constrainAs(startPointStr) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f),
            text = "始",
            fontSize = 16.sp,
            fontFamily = FontRes.songTiBoFont,
            color = Color(0xff0072ff),
            fontWeight = FontWeight.Bold)
        // Padding comes before size, so the 16dp icon sits in a 16 by 28dp box with 12dp of
        // padding on top; it hangs between the bottom of "始" and the top of "终", spanning the gap
        // between the two labels.
        ImageCompose(modifier = Modifier
            .padding(0.dp,12.dp,0.dp,0.dp)
            .size(16.dp)
            .constrainAs(routeIcon) {
                top.linkTo(startPointStr.bottom)
                start.linkTo(startPointStr.start, margin = (-2).dp)
                bottom.linkTo(endPointStr.top)
            }
            .alpha(if (isFirstStyle)0.9f else 1f), data = R.mipmap.ic_route_line)
        // This text's start edge, 30dp after the end of "始", is the column that the start badge,
        // both address lines and the end-row texts line up on.
        Text(modifier = Modifier
            .constrainAs(startPoint) {
                top.linkTo(startPointStr.top)
                start.linkTo(startPointStr.end, margin = 30.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f),
            text = item.startCityName,
            color = cl_0d0d0d,
            fontSize = 18.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontFamily = FontRes.songTiBoFont,
            fontWeight = FontWeight.Bold)
        // The badge's 1dp vertical padding sits inside the border and outside the 34 by 16dp size,
        // so the bordered box is 34dp wide and 16 + 2 = 18dp high.
        Text(modifier = Modifier
            .constrainAs(startPointAddrStr) {
                // Placed 3dp under the start city, so a taller city line moves this badge, and the
                // end icon chained below it, further down.
                top.linkTo(startPoint.bottom, margin = 3.dp)
                start.linkTo(startPoint.start)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f)
            .border(
                1.dp, when (item.vehicleTypeId) {
                    // Border colour by vehicleTypeId: 76, 77 and 78 each have their own colour,
                    // and every other id, unknown ones included, gets xyczq.
                    76 -> xyelfc
                    77 -> xyelf
                    78 -> xye1a1
                    else -> xyczq
                }, RoundedCornerShape(4.dp)
            )
            .padding(0.dp, 1.dp)
            .width(34.dp)
            .height(16.dp),
            text = item.vehicle.vehicleModel.take(2),
            textAlign = TextAlign.Center,
            softWrap = false,
            fontSize = 12.sp,
            maxLines = 1,
            overflow = TextOverflow.Visible,
            color = when (item.vehicleTypeId) {
                // The text colour follows the same ids, with cl_0084ff as the fallback. take(2)
                // shows at most two characters, or the whole name when it is shorter. With
                // softWrap off and Visible overflow, a wide pair runs past the 34dp box instead of
                // wrapping.
                76 -> ytblgczctext
                77 -> ctxylfcxctext
                78 -> yexztext
                else -> cl_0084ff
            })
        // The 3dp end padding comes before size, so this icon's box is 19dp wide and 16dp high.
        ImageCompose(modifier = Modifier
            .padding(0.dp, 0.dp, 3.dp, 0.dp)
            .size(16.dp)
            .constrainAs(endIcon) {
                // The end icon is chained between the start badge and the "终" label with 8dp
                // on each side. The start address and the arrow centre on it vertically.
                top.linkTo(startPointAddrStr.bottom, margin = 8.dp)
                start.linkTo(startPointStr.start)
                bottom.linkTo(endPointStr.top, margin = 8.dp)
            }
            .alpha(if (isFirstStyle)0.9f else 1f), data = R.drawable.ic_car_endpoint)
        Text(modifier = Modifier
            .constrainAs(startPointAddr) {
                centerVerticallyTo(endIcon)
                start.linkTo(startPoint.start)
                // Spans from the city name's start to 3dp before the arrow, so long addresses
                // ellipsize on one line instead of running under the arrow.
                end.linkTo(more.start, 3.dp)
                // Because the width is fixed by the links rather than by the text, an empty or
                // short address still occupies the full span.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f),
            text = item.startAddr,
            color = cl_a6_a6_a6,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontFamily = FontRes.songTiBoFont,
            fontWeight = FontWeight.Normal)
        // The arrow is 16dp square with a 16dp gap to the card's end, and both address lines end
        // at its start, so its size and margin set how much address text fits.
        ImageCompose(modifier = Modifier
            .size(16.dp)
            .constrainAs(more) {
                end.linkTo(parent.end, 16.dp)
                centerVerticallyTo(endIcon)
            }
            .alpha(if (isFirstStyle)0.9f else 1f), data = R.drawable.next)
        // The 16dp start and bottom padding also sets the end row's distance from the card's
        // bottom edge. Every element in that row aligns to this label.
        Text(
            modifier = Modifier
                .padding(16.dp, 0.dp, 0.dp, 16.dp)
                .constrainAs(endPointStr) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
                .alpha(if (isFirstStyle)0.9f else 1f),
            text = "终",
            fontSize = 16.sp,
            fontFamily = FontRes.songTiBoFont,
            color = Color(0xffeea54c),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis)
        Text(modifier = Modifier
            .constrainAs(endPoint) {
                // Shares the start city's column, so the start and end city names line up
                // vertically.
                start.linkTo(startPoint.start)
                centerVerticallyTo(endPointStr)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f), text = item.endCityName,
            color = cl_0d0d0d,
            fontSize = 18.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontFamily = FontRes.songTiBoFont,
            fontWeight = FontWeight.Bold)
        // Same badge as the start row but without the 1dp vertical padding, so its bordered box is
        // 34 by 16dp rather than 34 by 18dp.
        Text(modifier = Modifier
            .constrainAs(endPointAddrStr) {
                start.linkTo(startPointAddrStr.start)
                centerVerticallyTo(endPointStr)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f)
            .border(
                1.dp, when (item.vehicleTypeId) {
                    // The two badges repeat the same id-to-colour mapping in four when blocks, so
                    // a new vehicle type needs each of them changed to keep the badges matching.
                    76 -> xyelfc
                    77 -> xyelf
                    78 -> xye1a1
                    else -> xyczq
                }, RoundedCornerShape(4.dp)
            )
            .width(34.dp)
            .height(16.dp),
            text = item.vehicle.vehicleModel.take(2),
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            softWrap = false,
            maxLines = 1,
            overflow = TextOverflow.Visible,
            color = when (item.vehicleTypeId) {
                76 -> ytblgczctext
                77 -> ctxylfcxctext
                78 -> yexztext
                else -> cl_0084ff
            })
        Text(modifier = Modifier
            .padding(0.dp, 1.dp, 0.dp, 0.dp)
            .constrainAs(endPointAddr) {
                // Aligned to the top of "终" rather than centred on it, then nudged down 1dp by
                // the padding above.
                top.linkTo(endPointStr.top)
                start.linkTo(startPoint.start)
                // Unlike the start address, there is no 3dp gap here, so the end address may
                // reach the arrow's edge.
                end.linkTo(more.start)
                // fillToConstraints fixes the width to the span from the start city's column to
                // the arrow, so a single line with Ellipsis trims any longer end address.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
            .alpha(if (isFirstStyle)0.9f else 1f),
            text = item.endAddr,
            color = cl_a6_a6_a6,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontFamily = FontRes.songTiBoFont,
            fontWeight = FontWeight.Normal)
    }
}
