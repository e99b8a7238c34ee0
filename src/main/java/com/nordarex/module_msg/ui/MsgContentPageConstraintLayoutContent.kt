/*
 * Builds a message detail page inside a ConstraintLayout scope supplied by the caller. The page
 * has a rounded content card at the top and one button centred below it, either a status button or
 * a dial button. On each invocation it resets the scope, creates fresh references and constrains
 * the children. After the composition is applied, it clones the scope's constraint container into
 * a RawConstraintSet. The first set fills both start and end states, and later sets go out through
 * the channel, so every state object passed in is shared with the caller and mutated here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nordarex.module_msg.ui

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.core.net.toUri
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_D6D6D6
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_msg.constans.MsgConstans
import com.nordarex.module_msg.entity.MsgDetailEntity
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * msgContent is an ObjectRef whose element is read both while composing and inside the click
 * lambda, so a click sees whatever element the ref holds at click time.
 */
class MsgContentPageConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>, private val msgContent: ObjectRef<MsgDetailEntity?>, private val mContext: MsgContentActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Mark the content as composed before the references are recreated.
        contentTracker.value = Unit
        // Only Unknown is promoted to Content; any other source already recorded is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting the scope makes createRefs on the next line start from an empty set of
        // references on every recomposition.
        scope.reset()
        var (content_card, msgconfirm) = scope.createRefs()

        // The card is constrained only at its top, so the button constraints below decide the
        // vertical space under it.
        val modifier4 = with(scope) {
            Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .background(cl_F5F7F8)
                .fillMaxWidth()
                .constrainAs(content_card) {
                    top.linkTo(parent.top)
                }
        }

        // The inner layout takes modifier4, so its constrainAs call places it as content_card
        // within the outer scope.
        ConstraintLayout(
            modifier = modifier4,
            content = ConstraintLayoutContent(scope, mContext),
        )
        Log.d("MsgContentActivity","MsgContentPage-msgContent?.journeyId: ${msgContent.element?.extras?.journeyId}")

        // A non-empty setoutStatus takes precedence, and the phone button is considered only when
        // the status is empty; a status equal to confirmArrival gives the blue background, and any
        // other text gives grey.
        if (!TextUtils.isEmpty(mContext.mViewModel.setoutStatus)) {
            Box(
                modifier = with(scope) {
                    Modifier
                        .size(180.dp, 48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(if (mContext.mViewModel.setoutStatus == MsgConstans.confirmArrival)cl_0a59f7 else cl_D6D6D6)
                        .click(onclicked = {
                            mContext?.let { updateSetoutStatus(context = it) }
                        })
                        .constrainAs(msgconfirm) {
                            // Linking top to the card and bottom to the parent, plus both sides to
                            // the parent, centres the 180×48 button horizontally in the space
                            // below the card.
                            top.linkTo(content_card.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                },
                contentAlignment = Alignment.Center){
                Text(text = mContext.mViewModel.setoutStatus, color = Color.White, fontSize = 16.sp)
            }
        } else {
            // When mobile is null or empty, no button is drawn and the msgconfirm reference stays
            // unused.
            if (msgContent.element?.extras?.mobile?.isNotEmpty() == true) {
                Box(modifier = with(scope) {
                    Modifier
                        .size(180.dp, 48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(cl_0a59f7)
                        .click(
                            onclicked = {
                                val phone = msgContent.element?.extras?.mobile ?: ""
                                    val intent = Intent(Intent.ACTION_DIAL, "tel:$phone".toUri())
                                    mContext.startActivity(intent)
                            }
                        )
                        .constrainAs(msgconfirm) {
                            top.linkTo(content_card.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                },
                    contentAlignment = Alignment.Center
                )
                {
                    Text(text = "联系对方", color = Color.White, fontSize = 16.sp)
                }
            }
        }

       // Hand the new constraint set to the layout once this composition is applied.
       SideEffect {
            // The set is built from a cloned container rather than from the scope's own object,
            // which the next reset reuses.
            val clone = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend, and its result is ignored, so a set that cannot be
                // delivered is dropped.
                channel.trySend(clone)
            } else {
                // On the first composition both states receive the same set, so start and end
                // match until a later set arrives through the channel.
                start.value = clone
                end.value = start.value
            }
        }
    }
}
