package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.module_mine.ui.vm.CarNumberViewModel

/**
 * Description:车牌号录入/修改
 */
class CarNumberActivity : MVVMComposeActivity<CarNumberViewModel>() {


    /**
     * The activity's whole UI is the Compose tree below; no XML layout is inflated.
     */
    override fun initView() {
        setContent { CarNumberLayout() }
    }

    companion object {
        const val CarNumber = "CarNumber"
        const val VIN = "VIN"
    }

    @Composable
    @Preview
    fun CarNumberLayout() {
        CommonTitlePage(
            title = if (carNumber?.isEmpty() == true) "车牌号录入" else "车牌号修改",
            onBackClick = { finish() }) {
            CarNumberLayoutContent(this)
        }
    }

    /**
     * Read from the intent on every access; null when the extra is absent.
     */
    val carNumber: String?
        get() = intent.getStringExtra(CarNumber)

    // Lets the top-level click handlers reach the view model of the base class.
    internal val carNumberViewModel: CarNumberViewModel
        get() = mViewModel

}
