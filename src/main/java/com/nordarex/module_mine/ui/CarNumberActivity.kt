/*
 * Compose screen for entering or changing a vehicle plate. The plate in the CarNumber extra seeds
 * two states: a one-character province prefix and the remaining characters. Whether that plate is
 * present picks the title and, later, the result toast. Tapping the prefix row disables the text
 * field and opens the province dialog, and a pick there re-enables the field; typed text is
 * uppercased on each change. The submit button joins the prefix and the text and sends them with
 * the VIN extra to the view model, but it acts only while the state derived by InputLengthCheck is
 * true.
 */
package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_CBCBCB
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.view.MyTextField
import com.nordarex.module_mine.ui.vm.CarNumberViewModel

/**
 * Description:车牌号录入/修改
 */
class CarNumberActivity : MVVMComposeActivity<CarNumberViewModel>() {


    override fun initView() {
        // The whole page is Compose content, so no XML layout is inflated here.
        setContent { CarNumberLayout() }
    }

    /**
     * Intent extra keys, which SubmitPlate and SubmitResult also read.
     */
    companion object {
        const val CarNumber = "CarNumber"
        const val VIN = "VIN"
    }

    @Composable
    @Preview
    fun CarNumberLayout() {
        // A missing or empty plate means first entry, and back leaves the page without saving.
        CommonTitlePage(
            title = if (carNumber.isNullOrEmpty()) "车牌号录入" else "车牌号修改",
            backClick = { finish() }) {
            CarNumberInput()
        }
    }

    /**
     * The province short name (picked on CarAddressShortrDialog's keyboard) and the rest of the
     * plate, seeded from the current plate: "京A12345" gives "京" and "A12345".
     */
    @Composable
    fun CarNumberInput() {
        // Only the first composition reads the extra. A missing or empty plate falls back to 京,
        // because take(1) of an empty string gives an empty string, which ifEmpty turns into null.
        val address = remember { mutableStateOf(carNumber?.take(1)?.ifEmpty { null } ?: "京") }
        // For a missing plate, the rest of the plate starts empty.
        val input = remember { mutableStateOf(carNumber?.drop(1) ?: "") }
        val textFieldEnabled = remember { mutableStateOf(true) }
        // This is recomputed only when input changes, and it both colours the button and guards
        // SubmitPlate.
        val isClick = remember { derivedStateOf(InputLengthCheck(input)) }
        // Coroutines launched in this scope are cancelled when this composable leaves composition.
        val scope = rememberCoroutineScope()
        Column {
            Row(Modifier.padding(start = 34.dp, top = 24.dp), verticalAlignment = Alignment.CenterVertically) {
                Row(
                    Modifier.click(ShowAddressOnClick(scope, textFieldEnabled, this@CarNumberActivity, address)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DwText(address.value, cl_041826, fontSize = 14.sp)
                    ImageCompose(R.mipmap.ic_scanning_open, modifier = Modifier.size(24.dp))
                }
                Box(Modifier.size(1.dp, 12.dp).background(cl_979797))
            }
            // UppercaseInput stores uppercase text even if the keyboard ignores the capitalization
            // hint.
            MyTextField(
                hintText = "请输入车牌号",
                text = input.value,
                delClick = ClearInputOnClick(input),
                onValueChange = UppercaseInput(input),
                textFieldEnabled = textFieldEnabled.value,
                maxLength = 7,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters)
            )
            Spacer(Modifier.height(175.dp))
            // The grey button still receives taps, but SubmitPlate rechecks isClick and does
            // nothing while it is false.
            BoxText(
                text = "确定",
                fontSize = 14.sp,
                textColor = Color.White,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .height(44.dp)
                    .click(SubmitPlate(this@CarNumberActivity, isClick, address, input))
                    .background(if (isClick.value) cl_0a59f7 else cl_CBCBCB, RoundedCornerShape(22.dp))
            )
        }
    }

    /**
     * This is read from the intent on every access and is null when the extra is absent.
     */
    val carNumber: String?
        get() = intent.getStringExtra(CarNumber)

    // Lets the top-level click handlers reach the view model of the base class.
    internal val carNumberViewModel: CarNumberViewModel
        get() = mViewModel

}
