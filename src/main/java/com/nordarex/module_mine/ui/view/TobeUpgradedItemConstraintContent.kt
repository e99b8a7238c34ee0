/*
 * Lays out one to-be-upgraded item inside a supplied ConstraintLayoutScope: a selection icon, a
 * vehicle name and plate row, an upgrade-detail link, a version row and a publish-time row. Before
 * any child is emitted, it writes the shared content tracker, switches compositionSource from
 * Unknown to Content, and resets the scope. The rows are chained through refs: the version row
 * hangs off the title row, the time row hangs off the version row, and the icon spans from the
 * title's top to the time row's bottom. Tapping the icon goes through TobeUpgradedItemSelectClick,
 * which flips entity.isSelect and then calls onClick. After composition, a SideEffect passes the
 * scope, start, end and channel to TobeUpgradedItemSideEffect.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.R
import com.nordarex.module_mine.R as MineR
import com.nordarex.module_mine.entity.OTAUpgradeEntity

internal class TobeUpgradedItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Float?>,
    private val end: MutableState<Float?>,
    private val channel: Channel<*>,
    private val entity: OTAUpgradeEntity.Upgrade,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    /**
     * The order matters here: the tracker and source updates and scope.reset() come first, so the
     * refs created below start from a cleared scope rather than adding to the previous pass's
     * refs.
     */
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only Unknown is promoted; a source that is already set is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()

        // Six refs are destructured in the order they are created; the constraint blocks below
        // link to each other only through these names.
        val (image_select, row_title, row_bottom, row_detail, row_version, row_time) = scope.createRefs()
        // The icon follows isSelect at composition time. For example, true gives ic_check, and
        // false or any other value gives ic_unsel.
        val icon_res =
            if (entity.isSelect.value == true) MineR.mipmap.ic_check else MineR.mipmap.ic_unsel
        ImageCompose(
            id = icon_res,
            modifier = with(scope) {
                // Linking the top to the title and the bottom to row_time centres the icon
                // vertically between them.
                Modifier.size(24.dp).click(TobeUpgradedItemSelectClick(entity, onClick)).constrainAs(image_select) {
                    start.linkTo(parent.start)
                    top.linkTo(row_title.top)
                    bottom.linkTo(row_time.bottom)
                }
            }
        )
        // The title is pinned to the parent's top-start corner, and the version and time rows take
        // their start edge from it.
        val `vehicle name and plat nunber location` =
            with(scope) {
                Modifier.constrainAs(row_title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            }
        val modifier2 =
            `vehicle name and plat nunber location`
        Row(
            modifier = modifier2,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                text = entity.vehicleName.toString(),
                color = cl_041826,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(4.dp))
            // The plate is wrapped in parentheses; for example, plate "A123" renders as "(A123)".
            DwText(
                text = "(${entity.plateNumber})",
                color = cl_4a4a4a,
                fontSize = 14.sp,
                lineHeight = 15.sp
            )
        }
        // Pinned to the parent's end, with its top matched to the title's top, so it sits on the
        // same first line as the title.
        val `upgrade detail` =
            with(scope) {
                Modifier.click {
                    // TODO 查看升级详情
                }.constrainAs(row_detail) {
                    end.linkTo(parent.end)
                    top.linkTo(row_title.top)
                }
            }
        val modifier3 = `upgrade detail`
        Row(
            modifier = modifier3,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textColor = cl_31424E
            DwText(
                text = "升级详情",
                color = textColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            ImageCompose(
                id = R.drawable.ic_arrow_right,
                modifier = Modifier.size(24.dp)
            )
        }
        // Placed 8 dp below the title's bottom and aligned to the title's start, not the parent's.
        val `upgrade version` =
            with(scope) {
                Modifier.constrainAs(row_version) {
                    top.linkTo(anchor = row_title.bottom, margin = 8.dp)
                    start.linkTo(anchor = row_title.start)
                }
            }
        val modifier4 = `upgrade version`
        Row(
            modifier = modifier4,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textColor = cl_939494
            DwText(
                text = "升级版本",
                color = textColor,
                fontSize = 12.sp
            )
            // SpacerW puts a fixed gap of 8 between the label and the version value; the time row
            // below uses the same gap.
            SpacerW(int = 8)
            DwText(
                text = entity.upgradeVersion.toString(),
                color = cl_939494,
                fontSize = 12.sp
            )
        }
        // Placed 8 dp below the version row; the icon's bottom links to this row's bottom, so
        // moving this row changes how far the icon is centred.
        val `publish time` =
            with(scope) {
                Modifier.constrainAs(row_time) {
                    top.linkTo(anchor = row_version.bottom, margin = 8.dp)
                    start.linkTo(anchor = row_title.start)
                }
            }
        val modifier5 = `publish time`
        Row(
            modifier = modifier5,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val textColor = cl_939494
            DwText(
                text = "发布时间",
                color = textColor,
                fontSize = 12.sp
            )
            SpacerW(int = 8)
            // The publish date is formatted through DateFormatYMD and then turned into the
            // displayed string with toString().
            DwText(
                text = DateFormatYMD(date = entity.publishDate).toString(),
                color = cl_939494,
                fontSize = 12.sp
            )
        }
        // SideEffect runs after each successful composition, so the effect sees the refs and
        // constraints built above, along with the shared start, end and channel.
        SideEffect(
            effect = TobeUpgradedItemSideEffect(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        )
    }
}
