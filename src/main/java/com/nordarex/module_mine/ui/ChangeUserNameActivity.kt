/*
 * Lets the user edit their nickname and save it. The screen fills a text field from the nickname
 * held by DUserManagerUtils and passes every edit through StringUtils.replace. The save button is
 * enabled only while the text differs from that stored nickname. Saving hands the new name to
 * ChangeUserViewModel, then refreshes the stored user info and closes the activity once that
 * refresh calls back.
 */
package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.ui.utils.StringUtils
import com.nordarex.module_mine.ui.vm.ChangeUserViewModel

class ChangeUserNameActivity:BaseComposeActivity() {
    @Preview
    @Composable
    private fun ChangeNameLayout(viewModel:ChangeUserViewModel = viewModel()){
        // Seeded once, when the state is first remembered; a missing user or nickname starts the
        // field empty.
        var text by remember {
            mutableStateOf(DUserManagerUtils.userInfo?.nickName ?: "")
        }
        var hintText by remember {
            mutableStateOf("")
        }
        // Recomputed only when text changes, because the stored nickname is not Compose state.
        // Both sides map a null nickname to an empty string, so an untouched field stays
        // disabled.
        val isClick by remember {
            derivedStateOf { text != (DUserManagerUtils.userInfo?.nickName ?: "") }
        }
        CommonTitlePage(
            title = "修改昵称",
            backClick = { finish() }
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (tv_input, tv_desc_title, btn_save) = createRefs()
                // Both handlers are remembered, so the same lambda instances survive
                // recomposition. They still write the current text because they go through the
                // state delegate rather than a copied value.
                val clearAction = remember { { text = "" } }
                // The field shows whatever StringUtils.replace returns for the typed value, not
                // the raw input.
                val textFilter = remember<(String) -> Unit> {
                    { new ->
                        text = StringUtils.replace(new)
                    }
                }
                TextField(
                    value = text,
                    onValueChange = textFilter,
                    modifier = Modifier.constrainAs(tv_input) {
                        top.linkTo(parent.top, 24.dp)
                    },
                    trailingIcon = {
                        IconButton(onClick = clearAction) {
                            Icon(Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                )
                Text(
                    text = hintText,
                    modifier = Modifier.constrainAs(tv_desc_title) {
                        top.linkTo(tv_input.bottom, 33.dp)
                        start.linkTo(tv_input.start, 34.dp)
                    }
                )
                // Although created only once, this lambda reads isClick and text through their
                // State delegates at click time, so it acts on current values.
                val submit = remember {
                    {
                        //如果数据不变那么启用点击按钮为false，反之则为true，是否可点击属性
                        if (isClick){
                            // The text is captured at click time and sent to the view model.
                            val nickName = text
                            viewModel.changeUser(nickName,"") {
                                // finish runs only inside the updateUserInfo callback, and that
                                // callback runs only after changeUser calls back. If either
                                // callback never fires, the screen stays open.
                                DUserManagerUtils.updateUserInfo {
                                    finish()
                                }
                            }
                        }
                    }
                }
                Button(
                    onClick = submit,
                    enabled = isClick,
                    modifier = Modifier.constrainAs(btn_save) {
                        top.linkTo(tv_desc_title.bottom, 16.dp)
                    }
                ) {
                    Text("保存")
                }
            }
        }
    }
    override fun initView() {
        // Installs the Compose screen as the activity content. The view model comes from the
        // default viewModel() argument, which is scoped to this activity.
        setContent {
            ChangeNameLayout()
        }
    }
}
