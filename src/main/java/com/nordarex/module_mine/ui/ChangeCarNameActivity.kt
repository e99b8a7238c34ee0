/*
 * Shows a rename screen for one vehicle. initView reads the current name and VIN from the
 * launching intent and passes them to the composable, which keeps the edited text in local Compose
 * state. Confirm only acts when the text is non-empty and differs from the original name. It then
 * asks the view model to update the vehicle, and the update's callback returns the new name to the
 * caller and closes the screen.
 */
package com.nordarex.module_mine.ui

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Icon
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
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.ui.utils.StringUtils
import com.nordarex.module_mine.ui.vm.VehicleDetailViewModel

class ChangeCarNameActivity : BaseComposeActivity() {
    companion object {
        /**
         * This is 200, not the platform's Activity.RESULT_OK (-1), so callers must compare the
         * result code against this constant.
         */
        const val RESULT_OK=200//是否修改成功
        const val RESULT_NAME = "RESULT_NAME"//修改后新的值
        const val CarName="CarName"//修改的车辆名称
        const val VIN="VIN"//修改的车辆VIN
    }
    @Preview
    @Composable
    fun ChangeCarNameLayout(
        model: VehicleDetailViewModel = viewModel(),
        carName:String="",
        vin:String=""
    ){
        CommonTitlePage(title = "修改车辆名称",  backClick = { finish() }){
            // remember has no key, so the text starts as carName on first composition and is not
            // reset if carName later changes.
            var text by remember { mutableStateOf(carName) }
            // 名称非空且有变化时才允许提交
            val isClick by remember { derivedStateOf { text.isNotEmpty() && text != carName } }
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (tv_input, tv_desc_title, tv_desc) = createRefs()
                // Every edit goes through StringUtils.replace before it is stored, so text always
                // holds the filtered value. The clear icon sets text to empty, which also disables
                // confirm.
                TextField(
                    value = text,
                    onValueChange = { text = StringUtils.replace(it) },
                    modifier = Modifier.constrainAs(tv_input) {
                        top.linkTo(parent.top, margin = 24.dp)
                    },
                    singleLine = true,
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = null,
                            modifier = Modifier.clickable { text = "" }
                        )
                    }
                )
                Text(
                    text = "说明",
                    modifier = Modifier.constrainAs(tv_desc_title) {
                        top.linkTo(tv_input.bottom, margin = 33.dp)
                        start.linkTo(tv_input.start, margin = 34.dp)
                    }
                )
                Text(
                    text = "请输入车辆名称",
                    modifier = Modifier.constrainAs(tv_desc) {
                        top.linkTo(tv_desc_title.bottom, margin = 16.dp)
                    }
                )
                Button(onClick = {
                    if(isClick){
                        // The screen closes and returns a result only if updateMyVehicle invokes
                        // this callback. The extra carries the text as it was when the button was
                        // clicked.
                        model.updateMyVehicle(text,vin) {
                            val intent= Intent()
                            intent.putExtra(RESULT_NAME,text)
                            // This is qualified so it clearly refers to the companion's 200 rather
                            // than the inherited Activity constant.
                            setResult(ChangeCarNameActivity.RESULT_OK,intent)
                            finish()
                        }
                    }
                }) {
                    Text(text = "确定")
                }
            }
        }
    }

    override fun initView() {
        setContent {
            // Missing extras become empty strings. With an empty carName, any non-empty input
            // counts as a change, so confirm is enabled.
            val carName=intent?.getStringExtra(CarName) ?: ""
            val vin=intent?.getStringExtra(VIN) ?: ""
            ChangeCarNameLayout(carName = carName, vin = vin)
        }
    }
}
