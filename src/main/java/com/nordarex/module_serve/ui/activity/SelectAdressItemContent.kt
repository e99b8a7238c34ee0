/*
 * Composable content of a constraint-layout row that shows a label, a read-only address field and
 * a map icon that opens the address chooser. On each composition it first writes the shared
 * content tracker. It then resets the ConstraintLayoutScope and rebuilds its references and
 * constraints. The field's text and colour come from Constans: the chosen address if there is one,
 * otherwise a prompt, or nothing while the field holds focus. If the scope's helper hash changes
 * across the rebuild, onHelpersChanged runs as a side effect after composition.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans

class SelectAdressItemContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) : @Composable () -> Unit {


    @Composable
    override fun invoke() {
        contentTracker.value = Unit // Notify the measure policy, which reads this state.
        // Captured before the reset so the rebuilt helpers can be compared with it at the end.
        val previousHashCode = scope.helpersHashCode
        // Clears the earlier constraints so each composition builds them again from scratch.
        scope.reset()
        // Three references: the label, the address field and the map icon; the field is attached
        // to the icon's start.
        val (icon_label, select_ret, selectMap) = scope.createRefs()

        with(scope) {
            DwText(text = "充电位置", color = cl_041826, modifier = Modifier.constrainAs(icon_label){
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 22.dp)
            }, fontSize = 15.sp)


            ImageCompose(
                id = R.mipmap.ic_map_sel,
                modifier = Modifier
                    .size(26.dp)
                    .constrainAs(selectMap) {
                        end.linkTo(parent.end,15.dp)
                        top.linkTo(parent.top,20.dp)

                    }
                    .click {
                        // Tapping the icon starts ChooseAddressActivity.
                        ActivityUtils.startActivity(ChooseAddressActivity::class.java)
                    }
            )


            // With an empty address and no focus the prompt is shown, with focus the field is
            // blank, and a non-empty address is shown as it is.
            val bingding_mobile_val =
                if (Constans.addressChoosedInMap.isNotEmpty()) {
                    Constans.addressChoosedInMap
                } else {
                    if (!Constans.isAddressChoosedInMapFocused) {
                        "请选择"
                    } else "" // 获得焦点时显示空字符串
                }
            BasicTextField(
                value = bingding_mobile_val,
                singleLine = false,
                maxLines = 3,
                modifier = Modifier
                    .width(182.dp)
                    .wrapContentHeight()
                    .onFocusChanged {
                        // Stores the focus in shared state so the next composition chooses the
                        // blank value over the prompt.
                        Constans.isAddressChoosedInMapFocused = it.hasFocus
                    }
                    .constrainAs(select_ret){
                        // The 182 dp field ends 3 dp to the left of the icon.
                        end.linkTo(selectMap.start, 3.dp)
                        top.linkTo(parent.top, 22.dp)

                    },
                enabled = false,
                readOnly = true,
                onValueChange = {

                },
                textStyle = TextStyle(color = if(!TextUtils.isEmpty(Constans.addressChoosedInMap)){
                    // A dark colour for a real address and grey for the prompt or the blank field.
                    cl_041826
                }else{
                    cl_939494

                }, fontSize = 14.sp, textAlign = TextAlign.Start)
            )
        }


        // onHelpersChanged is scheduled only when the rebuild changed the helpers, not on every
        // composition.
        if (scope.helpersHashCode != previousHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
