package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.j1_2
import com.blankj.utilcode.util.u_2
import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_base.dialog.LoadingDialog
import com.nordarex.lib_common.ui.compose.CommonTitlePage
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.module_mine.R

import p0.d_2

@d_2(path = "/module_mine/Setting")
class SettingActivity : BaseComposeActivity() {
    private val TAG = "SettingActivity"

    // size of the app cache directory in MB
    var cacheStr by mutableStateOf(String.format("%.1f M", u_2.g(b0_2.Y(j1_2.a().cacheDir), 1048576)))

    /**
     * Hands the whole screen to Compose; SettingPage reads cacheStr, so later assignments to it
     * redraw the page.
     */
    override fun initView() {
        setContent { SettingPage() }
    }

    @Composable
    @Preview
    fun SettingPage() {

        // The page title, back icon and both background colours are set to the same light grey as
        // the list column.
        CommonTitlePage(
            title = "设置",
            backIcon = com.nordarex.lib_common.R.drawable.ic_back_black,
            onBackClick = { a.f(SettingActivity::class.java) },
            showDivider = false,
            backgroundColor = cl_EFF1F2, commonBackgroundColor = cl_EFF1F2
        ) {
            ConstraintLayout {
                val constraint1 = createRef()
                Column(modifier = Modifier
                    .background(cl_EFF1F2)
                    .constrainAs(constraint1, SettingConstrainBlock)) {

                    // Account management sends logged-out users to quick login instead.
                    AccountSecurityItem(
                        title = "账号管理",
                        isFirst = true,
                        onItemClick = AccountClickAction(this@SettingActivity)
                    )

                    AccountSecurityItem(title = "权限管理", onItemClick = PermissionClickAction)

                    AccountSecurityItem(
                        title = "账号与安全",
                        isLast = true,
                        onItemClick = SafetyClickAction(this@SettingActivity)
                    )

                    // Shows cacheStr on the right; clicking deletes the cache and updates the text
                    // at once.
                    AccountSecurityItem(
                        title = stringResource(id = R.string.clean_up),
                        rightText = cacheStr,
                        isLast = true,
                        onItemClick = ClearCacheAction(this@SettingActivity)
                    )

                    AccountSecurityItem(
                        title = "个人信息收集清单",
                        onItemClick = PersonalInfoJumpAction
                    )

                    AccountSecurityItem(
                        title = "第三方共享个人信息清单",
                        isLast = true,
                        onItemClick = ThirdListJumpAction
                    )

                    AccountSecurityItem(
                        title = stringResource(id = R.string.version_check),
                        isFirst = true,
                        onItemClick = UpdateCheckAction
                    )


                }

            }
        }
    }

    override fun onDestroy() {
        // A failure while dismissing the loading dialog is ignored so that super.onDestroy always
        // runs.
        try {
            LoadingDialog.dissmis()

        } catch (e: java.lang.Exception) {
        }
        super.onDestroy()
    }

    //更新数据
    override fun onResume() {
        super.onResume()
        // The initial value is computed only once, when the activity is created, so the size is
        // read again each time the screen resumes. "%.1f M" prints 12.345 as "12.3 M", with the
        // default locale's decimal separator.
        cacheStr = String.format("%.1f M", u_2.g(b0_2.Y(j1_2.a().cacheDir), 1048576))

    }
}
