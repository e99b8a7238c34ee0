package com.nordarex.module_serve.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import kotlinx.coroutines.delay

//TITLE
@Composable
fun CustomTitle(@DrawableRes backId: Int, title: String, onBackClick: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (titleT, backIc) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(backIc) {
                    // The back icon's wrapper fills the width and is pinned to the start, top and
                    // bottom of the title bar.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            ImageCompose(
                backId,
                modifier = Modifier
                    .padding(end = 17.dp, start = 22.dp)
                    .click { onBackClick() }
                    .align(Alignment.Center)
            )
        }
        // Linking the title to both parent edges centres it across the full width, whatever the
        // back icon's size.
        val titleM = remember { Modifier.constrainAs(titleT) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }}
        Text(title, color = Color.Black, fontSize = 18.sp, modifier = titleM)
    }
}
//SEARCH
@Composable
fun CustomSearch(hintText: String, searchClick: () -> Unit, onValueChange: (String) -> Unit, serveTitle: String, maxLength: Int = 6) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        val (title, searchV, searchT) = createRefs()
        Text(
            serveTitle, fontSize = 14.sp, color = Color.Black,
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start, 18.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        // The search field sits right before the 查询 button and is centred vertically on the title,
        // so it is placed from the button's position.
        val spacer = remember { Modifier.constrainAs(searchV) {
            end.linkTo(searchT.start)
            centerVerticallyTo(title)
        }
            .background(
                color = Color.Transparent, shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 9.dp, end = 9.dp) }
        // The delete icon in the field runs the same callback as the 查询 button.
        MyTextField(hintText = hintText, modifier = spacer, onValueChange = onValueChange, delClick = searchClick, maxLength = maxLength)
        val searchTText = remember { Modifier.constrainAs(searchT) {
            end.linkTo(parent.end)
            // Aligning on the title's baseline keeps both labels on one text line even if their
            // sizes differ.
            baseline.linkTo(title.baseline)
        }
            .padding(start = 16.dp, end = 18.dp)
            .click { searchClick() } }
        Text("查询", color = Color(0xFF1296DB), fontSize = 14.sp, modifier = searchTText)
    }
}

//自定义编辑框
@Composable
fun MyTextField(
    hintText: String? = "",
    text: String? = "",
    modifier: Modifier? = Modifier,
    delClick: () -> Unit,
    onValueChange: (String) -> Unit,
    /*默认可编辑*/
    textFieldEnabled: Boolean = true,
    maxLength: Int = 8,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(keyboardType = KeyboardType.Password),
    searchClick: (() -> Unit) ? = { }){
    // Seeded once from the initial text, and afterwards changed only by edits the field accepts,
    // so a text change made by the caller does not update it.
    var showDel by remember { mutableStateOf((text?.length?:0)>0) }
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Focus the field and show the keyboard shortly after first composition
    LaunchedEffect(Unit) {
        // The field is focused and the keyboard opened once, 100 ms after the field first enters
        // composition, because the effect is keyed on Unit; recompositions do not repeat it.
        delay(100)
        focusRequester.requestFocus()
        keyboard?.show()
    }
    // A null modifier falls back to a plain Modifier, so the layout never receives null.
    ConstraintLayout(modifier = modifier ?: Modifier) {
        val (textField, delIc) = createRefs()
        //未限定编辑框大小，会在 BasicTextField 加fillMaxSize
        BasicTextField(value = text ?: "", onValueChange = {
                if (it.length <= maxLength) {
                    onValueChange(it)
                    showDel = it.isNotEmpty()
                }
            }, modifier = Modifier
            .focusRequester(focusRequester)
            .background(color = Color.Transparent)
            .fillMaxSize()
            .constrainAs(textField) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }, enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions = KeyboardActions(onSearch = { searchClick?.invoke() }),
            singleLine = false, maxLines = 1, decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The hint depends on the text passed in by the caller, not on the field's own
                    // input, so it shows whenever the caller passes null or an empty string.
                    if (text.isNullOrEmpty()) {
                        Text(hintText ?: "")
                    }
                    innerTextField()
                }
            })
        if(showDel){
            ImageCompose(R.mipmap.ic_del, modifier = Modifier
                .click { delClick() }
                .constrainAs(delIc) {
                    // The delete icon is pinned to the field's own end, so it is drawn over the
                    // text area instead of taking space beside it.
                    end.linkTo(textField.end)
                    centerVerticallyTo(textField)
                })
        }
    }
}
//自定义输入框
@Composable
fun CustomTextF(
    hint: String? = "",
    text: String? = "",
    modifier: Modifier? = Modifier,
    onValueChange: (String) -> Unit = {}){
    CustomTextField(hintText = hint, text = text, onValueChange = onValueChange,
        modifier = Modifier.background(color = Color.White).padding(top = 16.dp, start = 20.dp, end = 19.5.dp, bottom = 16.dp).height(40.dp))
}
//自定义编辑框
@Composable
fun CustomTextField(
    hintText: String? = "",
    text: String? = "",
    modifier: Modifier? = Modifier,
    onValueChange: (String) -> Unit,
    /*默认可编辑*/
    textFieldEnabled: Boolean = true,
    maxLength: Int = 8,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    tDp: Int = 24,
    fontSize: Int = 16,
    hColor: Int = 0xFFBFBFBF,
    vColor: Int = 0xFF0B0B0B,){
    ConstraintLayout(modifier = modifier ?: Modifier) {
        //未限定编辑框大小，会在 BasicTextField 加fillMaxSize
        BasicTextField(value = text ?: "", visualTransformation = visualTransformation, onValueChange = onValueChange, modifier = Modifier
            .constrainAs(createRef()) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
            .background(color = Color.Transparent)
            .fillMaxSize(), enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            singleLine = false, maxLines = 1,
            decorationBox = { innerTextField -> realTextFieldDecoration(tDp = tDp, hintText = hintText, text = text, fontSize = fontSize, hColor = hColor, vColor = vColor, innerTextField = innerTextField) })
    }
}
@Composable
fun DeviceTextField(hintText: String? = "",
                   text: String? = "",
                   maxLength: Int = 8,
                    /*默认可编辑*/
                   textFieldEnabled: Boolean = true,
                   modifier: Modifier? = Modifier,
                   keyboardOptions: KeyboardOptions? = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password),
                   updateText: (String) -> Unit,
                   tDp: Int = 24,
                   hColor: Int = 0xFFBFBFBF,
                   vColor: Int = 0xFF0B0B0B,
                   drawableRes: Int) {
    //未限定编辑框大小，会在 BasicTextField 加fillMaxSize
    val imeController = LocalSoftwareKeyboardController.current
    ConstraintLayout(modifier = modifier ?: Modifier) {
        val (ic, etxt) = createRefs()
        // The icon is centred vertically, and its 16 dp end padding is the gap before the text
        // field.
        ImageCompose(resId = drawableRes, modifier = Modifier.constrainAs(ic){
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
            .padding(end = 16.dp)
            .focusProperties { onExit = {
                imeController?.hide()
            } })
        val fieldModifier = remember { Modifier.constrainAs(etxt){
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            start.linkTo(ic.end)
            // The field spans from the icon's end to the parent's end, because its width is set by
            // those two links.
            width = Dimension.fillToConstraints
        }
            .background(color = Color.Transparent)
            .fillMaxSize() }
        BasicTextField(value = text ?: "", onValueChange = updateText, modifier = fieldModifier,
            enabled = textFieldEnabled,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
            singleLine = false, maxLines = 1,
            decorationBox = { innerTextField -> fieldDecoration(tDp = tDp, hintText = hintText, text = text, hColor = hColor, vColor = vColor, innerTextField = innerTextField) })
    }
}
