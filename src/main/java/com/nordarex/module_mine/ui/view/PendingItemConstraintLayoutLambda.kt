/*
 * Draws one item of a pending OTA upgrade list inside a ConstraintLayout. The item shows the
 * vehicle name and plate, a details link, the upgrade version and publish date, a divider, a red
 * status block with an optional message and the scheduled upgrade time, and an action button. The
 * class holds the layout's shared state objects along with the item data and click callback. Each
 * call to invoke marks the content as composed, resets the scope and creates fresh references. It
 * then places every child through a constraint object and finally hands the scope and the start,
 * end and channel state to PendingItemSideEffect.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatYMDHM
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_1AFF2F2F
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.module_mine.entity.OTAHandleEntity
import kotlinx.coroutines.channels.Channel

/**
 * Holds the ConstraintLayout state that invoke reads and writes on every composition, plus the
 * item data and the action callback.
 */
internal class PendingItemConstraintLayoutLambda(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val start: MutableState<Float?>,
    val end: MutableState<Float?>,
    val channel: Channel<Float?>,
    val data: OTAHandleEntity.Handle,
    val click: () -> Unit,
) {
    @Composable
    fun invoke(composer: Composer?, changedBits: Int) {
        // This is written on every run, before any child is emitted, so each recomposition of this
        // content updates contentTracker even when nothing below changes.
        contentTracker.value = Unit
        // Only the first run moves Unknown to Content, and a value that is already set is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope so that createRefs below starts its sequence over on each run instead
        // of continuing from the previous composition.
        scope.reset()
        with(scope) {
            // the seventh reference is created but no child is constrained to it
            val (businessName, updateDetail, updateInfo, line, releaseTime,
                innerBox, plate, msg) = createRefs()
            Row(
                modifier = Modifier
                    .constrainAs(businessName, BusinessNameConstraints),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // If vehicleName is null, toString shows the text "null" instead of failing.
                DwText(text = data.vehicleName.toString(), color = cl_041826, fontSize = 14.sp)
                Spacer(Modifier.size(4.dp))
                // The string template wraps the plate in parentheses, so "A123" shows as "(A123)"
                // and a null plate shows as "(null)".
                DwText(text = "(${data.plateNumber})", color = cl_4a4a4a, fontSize = 14.sp)
            }
            // click comes before constrainAs, so the whole row, text plus 24dp arrow, responds to
            // UpdateDetailClick built from this item.
            Row(
                modifier = Modifier
                    .click(UpdateDetailClick(data))
                    .constrainAs(updateDetail, UpdateDetailConstraints(businessName)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                DwText(
                    text = "升级详情",
                    color = cl_31424E,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
                ImageCompose(
                    com.nordarex.lib_common.R.drawable.ic_arrow_right,
                    modifier = Modifier
                        .size(24.dp)
                )
            }
            Row(
                modifier = Modifier
                    .constrainAs(updateInfo, UpdateInfoConstraints(businessName)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DwText(text = "升级版本", color = cl_939494, fontSize = 12.sp)
                SpacerW(int = 8)
                DwText(text = data.upgradeVersion.toString(), color = cl_939494, fontSize = 12.sp)
            }
            // This row is placed through both updateInfo and businessName, so moving either of
            // those rows moves it too.
            Row(
                modifier = Modifier
                    .constrainAs(releaseTime, ReleaseTimeConstraints(updateInfo, businessName)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DwText(text = "发布时间", color = cl_939494, fontSize = 12.sp)
                SpacerW(int = 8)
                DwText(
                    text = DateFormatYMD(data.publishDate).toString(),
                    color = cl_939494,
                    fontSize = 12.sp
                )

            }
            // Spans the full width under releaseTime and separates the header rows from the status
            // block.
            Divider(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(line, LineConstraints(releaseTime)), cl_ECECEC
            )
            // An operateType of exactly 1 selects the first label, and every other value,
            // including a null one, selects the second. size comes before click, so the tappable
            // area is the 80×28dp box, and the 14dp radius is half of 28, which gives pill ends.
            // The box is positioned from innerBox even though that ref's child is emitted later,
            // because every ref already exists after createRefs.
            BoxText(
                text = if (data.operateType == 1) "重新预约" else "联系我们",
                textColor = cl_0a59f7, fontSize = 12.sp, modifier = Modifier
                    .size(width = 80.dp, height = 28.dp)
                    .click(MsgClick(data, click))
                    .background(
                        color = cl_E7E8EA,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .constrainAs(msg, MsgConstraints(innerBox))
            )
            Column(
                modifier = Modifier
                    .constrainAs(innerBox, InnerBoxConstraints(line, businessName)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 9dp radius is half of the 18dp height, which rounds the badge into a pill.
                BoxText(
                    text = "升级失败",
                    textColor = cl_FF2F2F, fontSize = 10.sp, modifier = Modifier
                        .size(width = 60.dp, height = 18.dp)
                        .background(
                            color = cl_1AFF2F2F,
                            shape = RoundedCornerShape(9.dp)
                        )
                )
                Spacer(Modifier.height(14.dp))
                // Null and empty messages are skipped together with their 10dp spacer, but a
                // whitespace-only message is still shown.
                if (!data.failMsg.isNullOrEmpty()) {
                    DwText(text = data.failMsg.toString(), color = cl_041826, fontSize = 12.sp)
                    Spacer(Modifier.height(10.dp))
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    DwText(text = "预约升级时间：", color = cl_041826, fontSize = 12.sp)
                    Spacer(Modifier.width(8.dp))
                    DwText(
                        text = DateFormatYMDHM(data.upgradeTime).toString(),
                        color = cl_041826,
                        fontSize = 12.sp
                    )
                }
            }
        }
        // SideEffect runs after each successful composition, so PendingItemSideEffect receives the
        // scope only once every child above has been emitted and constrained.
        SideEffect(PendingItemSideEffect(scope, start, end, channel))
    }
}
