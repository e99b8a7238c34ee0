package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R

@Composable
fun MyTextField(
    hintText: String = "",
    text: String = "",//内容文字
    isError: Boolean = false,
    errorText: String = "",
    modifier: Modifier = Modifier,
    delClick: () -> Unit,
    onValueChange: (String) -> Unit,
    textFieldPadding: Int = 34,
    textFieldEnabled: Boolean = true,
    maxLength: Int = 12,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {

    // Seeded once from the initial text. Later changes to text from outside do not reset it; only
    // edits typed into the field update it.
    var showDel by remember {
        mutableStateOf(text.isNotEmpty())
    }

    ConstraintLayout(modifier) {
        val (mInputText, mDel, mDivider, mErrorText) = createRefs()
        BasicTextField(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxWidth()
                .padding(horizontal = textFieldPadding.dp)
                .height(54.dp)
                .constrainAs(mInputText){
                    top.linkTo(parent.top)
                },
            value = text,
            onValueChange = {
                if (it.length <= maxLength) {
                    onValueChange.invoke(it)
                    showDel = it.isNotEmpty()
                }
            },
            enabled = textFieldEnabled,
            singleLine = false,
            maxLines = 1,
            keyboardOptions = keyboardOptions,
            decorationBox = { innerTextField ->
                // Shows the hint while the field is empty
                Box(contentAlignment = Alignment.CenterStart) {
                    // The hint is read from the text passed in, not the pending edit, so it hides
                    // once the caller feeds the new value back.
                    if (text.isEmpty()) {
                        Text(text = hintText)
                    }
                    // Drawn after the hint, so the cursor and typed text sit on top of it.
                    innerTextField()
                }
            }
        )

        if (showDel){
            ImageCompose(
                res = R.mipmap.ic_min_del,
                modifier = Modifier
                    .click {
                        delClick.invoke()
                    }
                    .constrainAs(mDel){
                        // Linking both top and bottom to the input centres the icon on its row.
                        end.linkTo(parent.end,34.dp)
                        top.linkTo(mInputText.top)
                        bottom.linkTo(mInputText.bottom)
                    }
            )
        }

        Divider(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 34.dp)
                .constrainAs(mDivider){
                    top.linkTo(mInputText.bottom)
                },
            startIndent = 0.dp,
            color = cl_c4c4c4,
            thickness = 0.5.dp
        )
    }

}
