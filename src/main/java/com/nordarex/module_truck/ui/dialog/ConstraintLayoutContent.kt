/*
 * Builds the content of a ConstraintLayout for a four-character security-code dialog: a title, a
 * close icon, a code field, a forgot-password link and a 3-column keypad. Keypad taps edit a
 * remembered codeNum string that VerificationCodeField also receives. Once the string reaches four
 * characters, a keyed LaunchedEffect hands it to dialog.block. Each composition first writes
 * contentTracker and records the composition source, then resets the scope and declares fresh
 * refs. After the composition commits, a SideEffect snapshots the declared constraints: the first
 * snapshot seeds both start and end, and later ones go to channel.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.clickState
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.module_truck.R

import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val dialog: SecurityPassWordDialog
) {
    @Composable
    operator fun invoke() {
        // ConstraintMeasurePolicy reads this state while measuring, so writing it on every
        // composition makes the layout measure again after the content recomposes.
        contentTracker.value = Unit
        // Only an Unknown source is replaced with Content; any source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears what the scope collected in the previous pass, so the refs and constraints
            // declared below are not added on top of old ones.
            reset()
            val (tv_title, gl_num, iv_close, verificationCodeInput, tv_forget) = createRefs()
            Text(
                modifier = constrainAs(Modifier, tv_title) {
                    // The second dp is the margin used when tv_title's target is gone, so the
                    // title sits 37dp below the top either way.
                    top.linkTo(parent.top, 37.dp, 37.dp)
                    centerHorizontallyTo(parent)
                },
                text = "请输入安防密码",
                color = Color.Black,
                fontSize = 17.sp,
            )
            // The close icon is 28dp, centred on the title row and 5dp from the end; tapping it
            // cancels the dialog.
            Image(
                (painterResource(R.mipmap.ic_dialog_close)),
                null,
                constrainAs(
                    click(
                        Modifier.size(28.dp),
                        action = {
                            dialog.cancel()
                        }
                    ),
                    iv_close
                ) {
                    centerVerticallyTo(tv_title)
                    end.linkTo(parent.end, 5.dp, 5.dp)
                }
            )

            // Remembered so the typed code survives recomposition; both the keypad and
            // VerificationCodeField work on this one state.
            val codeNum = remember {
                mutableStateOf("")
            }
            // This check runs in composition; the keyed effect hands block each four-character
            // code once when it appears, not on every recomposition.
            if (codeNum.value.length == 4) {
                val code = codeNum.value
                LaunchedEffect(code) {
                    dialog.block.let {
                        dialog.block(code)
                    }
                }
            }
            // The field gets the same codeNum state and a length of 4, and each text it yields is
            // drawn at 24sp.
            VerificationCodeField(
                input = codeNum,
                num = 4,
                modifier = constrainAs(Modifier, verificationCodeInput) {
                    top.linkTo(tv_title.bottom, 25.dp, 25.dp)
                    centerHorizontallyTo(parent)
                }
            ) { text, _ ->
                Text(text = text, fontSize = 24.sp)
            }

            Text(
                text = "忘记安防密码",
                modifier = constrainAs(
                    click(
                        Modifier,
                        action = {
                            dialog.forget()
                        }),
                    tv_forget
                ) {
                    centerHorizontallyTo(parent)
                    top.linkTo(verificationCodeInput.bottom, 10.dp, 10.dp)
                },
                color = Color(0xFFFF0958F6),
                fontSize = 12.sp
            )

            // Twelve keys in reading order fill four rows of the 3-column grid. The blank entry at
            // index 9 puts "0" under "8". Tapping the blank key takes the else branch and appends
            // "", leaving the code unchanged.
            val keyboardList = mutableListOf<String>("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del")
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = constrainAs(
                    Modifier.padding(bottom = 25.dp),
                    gl_num
                ) {
                    // The grid is linked only by its top edge, 5dp below the forgot link; the 25dp
                    // bottom padding spaces it from the container's bottom.
                    top.linkTo(tv_forget.bottom, 5.dp)
                },
                verticalArrangement = Arrangement.Center,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Items are addressed by index so that both the click action and the cell content
                // can look up the same key.
                items(keyboardList.size) { index ->
                    Box(
                        modifier = clickState(
                            Modifier
                                .height(42.dp)
                                .background(Color.White),
                            action = {
                                when (keyboardList[index]) {
                                    "del" -> {
                                        // Drops the last character, so "123" becomes "12"; on an
                                        // empty code nothing happens.
                                        if (codeNum.value.isNotEmpty()) codeNum.value =
                                            codeNum.value.substring(0, codeNum.value.length - 1)
                                    }

                                    else -> {
                                        // Appends the tapped digit, so "12" becomes "123"; when
                                        // the length reaches 4, the check above launches the
                                        // hand-off.
                                        codeNum.value = codeNum.value + keyboardList[index]
                                    }
                                }
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        // The "del" key shows an icon, and every other key shows its label.
                        if (keyboardList[index] == "del") {
                            ImageCompose(
                                R.mipmap.ic_keyboard_del,
                                modifier = Modifier.size(24.dp)
                            )
                        } else {
                            Text(
                                text = keyboardList[index].toString(),
                                color = cl_041825,
                                fontSize = 24.sp,
                            )
                        }
                    }
                }
            }

            // SideEffect runs after the composition is applied, so containerObject already holds
            // every constraint declared above when it is cloned.
            SideEffect {
                val snapshot = RawConstraintSet(containerObject.clone())
                // On the first pass both states receive the same snapshot. Later snapshots are
                // sent with trySend, which does not suspend, and its result is not checked.
                if (start.value == null || end.value == null) {
                    start.value = snapshot
                    end.value = start.value
                } else {
                    channel.trySend(snapshot)
                }
            }
        }
    }
}
