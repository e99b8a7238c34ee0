/*
 * Builds the screen where the recipient's name is entered for car sharing: a titled page holding a
 * text field, two hint texts and a submit button in a ConstraintLayout. One remembered
 * MutableState holds the text and is handed to the change handler, the clear action, the length
 * check and the submit action, so all of them read and write the same value. A derived flag
 * enables the button once the text is long enough. The submit action validates the name through
 * the view model, then sends it back and pops the navigation stack.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.ui.vm.ShareCarViewModel

/**
 * 分享用车 对方姓名输入
 */
@Preview
@Composable
fun ShareCarInputNameLayout(
    model: ShareCarViewModel = viewModel(),
    controller: NavHostController? = null
) {
    // With a null controller, such as in the preview, the back click does nothing.
    CommonTitlePage(title = "对方姓名", backClick = {
        controller?.popBackStack()
    }) {
        ShareCarInputNameContent(model,controller)
    }
}

@Composable
private fun ShareCarInputNameContent(viewModel: ShareCarViewModel, controller: NavHostController?) {
    // The scope follows this composition; SubmitNameAction uses it to emit the confirmed name.
    val scope = rememberCoroutineScope()
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val tvInput = createRef()
        val tvDescTitle = createRef()
        val tvDesc = createRef()
        val btnSubmit = createRef()
        // remember keeps the typed text across recompositions; without it each recomposition would
        // reset the field to empty.
        val text = remember { mutableStateOf("") }
        // Each recomposition creates new handler objects, but they all wrap the same state, so
        // their behaviour stays the same.
        TextField(
            value = getInputText(text),
            onValueChange = InputNameChangeHandler(text),
            modifier = Modifier.constrainAs(tvInput, TopToParentTopConstraint),
            trailingIcon = {
                IconButton(onClick = ClearInputAction(text)) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        )
        Text(
            text = "温馨提示",
            modifier = Modifier.constrainAs(tvDescTitle, TvInputConstraint(tvInput))
        )
        Text(
            text = "请输入对方的真实姓名",
            modifier = Modifier.constrainAs(tvDesc, TvDescTitleConstraint(tvDescTitle))
        )
        // 姓名至少两个字时才可提交
        val isClick = remember { derivedStateOf(InputLengthValid(text)) }
        // The button's enabled state and SubmitNameAction both read isClick, so a click only goes
        // ahead while the name has at least two characters.
        Button(
            onClick = SubmitNameAction(viewModel, isClick, text, scope, controller),
            enabled = isClickEnabled(isClick),
            modifier = Modifier.constrainAs(btnSubmit) {
                bottom.linkTo(parent.bottom)
            }
        ) {
            Text(text = "确定")
        }
    }
}

/**
 * Reading value during composition subscribes the caller, so text changes trigger recomposition.
 */
internal fun getInputText(text: MutableState<String>): String = text.value

internal fun setInputText(text: MutableState<String>, value: String) {
    text.value = value
}

/**
 * Reading the derived state here recomposes the button only when the boolean flips, not on every
 * keystroke.
 */
internal fun isClickEnabled(isClick: State<Boolean>): Boolean = isClick.value
