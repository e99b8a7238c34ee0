/*
 * A bottom-sheet dialog takes a four-digit security password from an on-screen keypad and hands it
 * to a caller-supplied callback when CONFIRM is tapped. The static `show` entry point builds the
 * dialog, stores the callback in `block` and attaches it to the top activity's fragment manager. A
 * companion flag set by `show` and cleared in `onDismiss` keeps a second copy from opening while
 * one is visible. Inside the composed view, one remembered string state is shared by the keypad,
 * clear icon, code text and confirm button. `VerificationCodeField` and `VerificationCodeItem`
 * draw a row of underlined cells, with a red dot in each cell already filled.
 */
package com.nordarex.module_truck.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.helper.compose.*
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.clickDefendFast
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.SecurePwdActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

/**
 * Desc: 安全密码弹窗
 */

class SecurityPassWordDialog : BaseDialogHelper() {

    /**
     * Clearing the shared flag here is what lets the next `show` call open a dialog again; closing
     * by the close icon, back key or outside tap all pass through this override.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShow = false
    }

    /**
     * Receives the dialog itself and the typed digits, so the caller can dismiss it or keep it
     * open after checking the password. Until `show` assigns it, the default does nothing, so
     * CONFIRM has no effect.
     */
    var block :(SecurityPassWordDialog,String) -> Unit = { _,_ -> }

    companion object {
        /**
         * One flag lives in the companion and is shared by every instance, so at most one dialog
         * opened through `show` is on screen at a time.
         */
        private var isShow : Boolean = false
        /**
         * Returns at once while a dialog is showing. The flag is set before the dialog is built,
         * and the cast needs the top activity to be a `FragmentActivity`, or it throws.
         */
        fun show(result : (SecurityPassWordDialog,String) -> Unit) {
            if (isShow){
                return
            }
            isShow = true
            SecurityPassWordDialog().apply {
                block = result
                canceledBack = true
                canceledOnTouchOutside = true
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
                gravity = Gravity.BOTTOM
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeViewBindLife {
            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
            ) {
                val (ivClose,tvForgetPwd,tvDesc) = createRefs()
                val vcfCode = createRef()
                val keypadInput = createRef()
                val btnRemoveCard = createRef()
                // The single source of truth for the input. Keypad taps append to it or trim it,
                // the clear icon empties it, the code text renders it and CONFIRM reads it.
                // `remember` keeps it across recompositions.
                val content = remember {
                    mutableStateOf("")
                }
                // Twelve labels make four rows of three: digits 1 to 9, then an empty slot, "0"
                // and "del", so the bottom-left key is blank.
                val datas = mutableListOf("1", "2", "3", "4", "5", "6", "7", "8", "9")
                datas.add("")
                datas.add("0")
                datas.add("del")
                Text(
                    text = "SECURITY PASSWORD",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    modifier = Modifier
                        .constrainAs(tvDesc) {
                            top.linkTo(parent.top,20.dp)
                            start.linkTo(parent.start,16.dp)
                        }
                )
                // Tapping the close icon dismisses the dialog, which triggers `onDismiss` and
                // resets the flag.
                Image(
                    painter = painterResource(id = R.drawable.close_yellow),
                    contentDescription = "",
                    modifier = Modifier
                        .singleClick {
                            dismiss()
                        }
                        .constrainAs(ivClose) {
                            top.linkTo(tvDesc.top)
                            bottom.linkTo(tvDesc.bottom)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .size(32.dp)
                )
                // Fills the width between the parent edges, then insets by 32 dp on each side,
                // giving a grey 55 dp strip for the code.
                Box(
                    modifier = Modifier
                        .constrainAs(vcfCode) {
                            top.linkTo(tvDesc.bottom, 50.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = 32.dp,
                            end = 32.dp
                        )
                        .height(55.dp)
                        .fillMaxWidth()
                        .background(Color(0xfff7f8fa))
                ) {
                    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                        val (code,clear) = createRefs()
                        // An empty input shows the placeholder, and any other input is shown
                        // followed by a comma. For example, "12" renders as "12,".
                        Text(
                            text = if (content.value.isEmpty()) "VCF CODE," else "${content.value},",
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorYellow,
                            modifier = Modifier
                                .constrainAs(code) {
                                    centerVerticallyTo(parent)
                                    start.linkTo(parent.start)
                                }
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_clear),
                            contentDescription = "",
                            modifier = Modifier
                                .constrainAs(clear) {
                                    centerVerticallyTo(parent)
                                    end.linkTo(parent.end)
                                }
                                .size(26.dp)
                                .clickableNoRippler {
                                    // Empties the whole input in one tap, unlike "del", which
                                    // removes one character.
                                    content.value = ""
                                }
                        )
                    }
                }
                Text(
                    text = "Forgot password?",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    modifier = Modifier
                        .singleClick {
                            // Opens the secure-password screen with extra "scene" set to "2" while
                            // this dialog stays open.
                            ActivityUtils.startActivity(Intent(activity, SecurePwdActivity::class.java).apply {
                                putExtra(
                                    "scene",
                                    "2"
                                )
                            })
                        }
                        .constrainAs(tvForgetPwd) {
                            top.linkTo(vcfCode.bottom, 40.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .background(colorYellow, RoundedCornerShape(40.dp))
                        .padding(
                            start = 14.dp,
                            end = 14.dp,
                            top = 10.dp,
                            bottom = 10.dp
                        )
                )
                // Number keypad, three keys per row; "del" removes the last digit
                Column(
                    modifier = Modifier
                        .constrainAs(keypadInput) {
                            // Only the top edge is constrained; horizontal placement comes from
                            // `fillMaxWidth` and the 30 dp padding.
                            top.linkTo(tvForgetPwd.bottom, 50.dp)
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp)
                ) {
                    // `rowStart` takes the values 0, 3, 6 and 9, so the last row holds "", "0" and
                    // "del".
                    for (rowStart in datas.indices step 3) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(25.dp)
                        ) {
                            // `minOf` caps the row at the list end, so a label count that is not a
                            // multiple of three leaves a short last row. With twelve labels, every
                            // row has three keys.
                            for (index in rowStart until minOf(rowStart + 3, datas.size)) {
                                Box(
                                    contentAlignment = Alignment.Center,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(vertical = 12.dp)
                                        .clip(RoundedCornerShape(100.dp))
                                        .background(Color(0xfff7f8fa))
                                        .clickable {
                                            // "del" drops the last character and does nothing on
                                            // empty input. Digits are appended only while the
                                            // input is shorter than four, so it never exceeds
                                            // four. For example, "123" plus "4" gives "1234", a
                                            // further "5" is ignored, and "del" then gives "123".
                                            if (datas[index] == "del"){
                                                if (content.value.isNotEmpty()) {
                                                    content.value = content.value.take(content.value.length - 1)
                                                }
                                            }else if (datas[index].isNotEmpty() && content.value.length < 4) {
                                                content.value += datas[index]
                                            }
                                        }
                                ) {
                                    Text(
                                        text = datas[index],
                                        color = Color(0xff3D3F43),
                                        fontSize = 35.sp
                                    )
                                }
                            }
                        }
                    }
                }
                // CONFIRM passes whatever is typed, from empty up to four digits, with no length
                // check, and does not close the dialog itself.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = Color.White
                    ),
                    shape = RoundedCornerShape(40.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp)
                        .height(50.dp)
                        .constrainAs(btnRemoveCard) {
                            top.linkTo(keypadInput.bottom, 60.dp)
                        },
                    elevation = ButtonDefaults.elevation(0.dp,0.dp,0.dp),
                    onClick = {
                        block.invoke(this@SecurityPassWordDialog,content.value)
                    },
                ) {
                    Text(
                        text = "CONFIRM", fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

}

/**
 * Places `digits` cells in a centred row and leaves drawing each cell to `itemScope`. A cell is
 * focused when its index equals the current input length, which marks the next cell to fill. For
 * example, with "12" and four digits, cell 2 is focused; once the length reaches `digits`, no cell
 * is focused.
 */
@Composable
fun VerificationCodeField(
    content: MutableState<String>,
    digits: Int,
    horizontalMargin: Dp = 16.dp,
    modifier: Modifier,
    itemScope: @Composable (index: Int, focused: Boolean, value: MutableState<String>) -> Unit
) {
    Row(
        modifier = Modifier //SEC密码输入框外层
            .run { modifier },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in 0 until digits) {
            // The spacer goes before every cell but the first, so n cells get n − 1 gaps of
            // `horizontalMargin`.
            if (index != 0) Spacer(modifier = Modifier.width(horizontalMargin))

            content.toString()
            val focused = index == content.value.length

            itemScope(index, focused, content)
        }
    }
}

/**
 * Draws one 48 dp cell for `VerificationCodeField`, showing a red dot while the shared text
 * already covers this cell's index, with an underline along the bottom.
 */
@Composable
fun VerificationCodeItem(
    index: Int,
    focused: Boolean,
    text: MutableState<String>
) {
    val borderColor = if (focused) { // 密码输入框，选中状态下为红色
        Color.Red
    } else { // 密码输入框，未选中(即没有密码输入进来时，输入框的颜色)
        Color.Gray
    }

    ConstraintLayout(
        modifier = Modifier //SEC子安全码
            .size(48.dp)
        ) {
        val (indicator, topView, codeText) = createRefs()

        var showCodeText by remember { mutableStateOf(false) }
        var showDotText by remember { mutableStateOf(false) }
        var bulletString by remember { mutableStateOf("") }

        // These branches run on every composition and set the visibility from the text length. For
        // example, with text "12", cells 0 and 1 show a dot and cells 2 and 3 stay blank. All
        // three branches keep the digit text hidden, so a filled cell is marked only by its dot.
        if (text.value.isEmpty()) { // 缺省状态
            showCodeText = false
            showDotText = false
            bulletString = ""
        } else if (text.value.length > index) { // 已输入1个或多个密码
            showCodeText = false
            showDotText = true
        } else if (text.value.length <= index) { // 输入框解除选中状态，即光标跳到下一个输入框了
            showCodeText = false
            showDotText = false
        }

            // With both transitions set to `None`, the dot appears and disappears at once, centred
            // in the cell by the four edge links.
            AnimatedVisibility(
                visible = showDotText,
                enter = EnterTransition.None,
                exit = ExitTransition.None,
                modifier = Modifier // · 在子安全码的位置
                    .wrapContentSize()
                    .constrainAs(topView) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Box(modifier = Modifier
                    .size(10.dp)
                    .background(Color.Red, shape = CircleShape) // 设置 CircleShape
                )
            }

        // A 1 dp grey line pinned to the cell's bottom edge serves as the underline for every
        // cell, filled or not.
        Spacer(
            modifier = Modifier //下画线
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFF979797))
                .constrainAs(indicator) {
                    bottom.linkTo(parent.bottom)
                }
        )
    }
}

/**
 * Yellow of the code text and the forgot-password button.
 */
private val colorYellow = Color(0xFFFFD100)

/**
 * A tap that is taken once: taps within 800 ms of the last taken one are ignored.
 */
@Composable
private fun Modifier.singleClick(onClick: () -> Unit): Modifier = clickDefendFast(onClick = onClick)

/**
 * A tap without the ripple.
 */
@Composable
private fun Modifier.clickableNoRippler(onClick: () -> Unit): Modifier = click(onClick)
