/*
 * Shows the result of checking a scanned accessory label as a Compose screen. onCreate lets the
 * window draw without layout limits and calls initView, which builds a page with a "完成" header and
 * hosts TruceLayout as its body. TruceLayout asks the view model to check the "label" intent extra
 * from an onLifeResume callback, then picks loading, success or failure content from
 * mViewModel.isTruce. The success and failure views both read labelStateResult and labelCode from
 * the view model, and both offer a button that routes to the truck module's scan screen and closes
 * this one.
 */
package com.nordarex.module_serve.ui.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.mvvm.v.MVVMComposeActivity
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.helper.compose.rememberLifecycle
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.cl_FFFFFF
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.module_serve.R
import com.nordarex.module_serve.vm.ScanQRCodeResultModel
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * ARouter registers this activity under this path string, so other modules open it by the path and
 * not by the class.
 */
@Route(path = "/module_serve/ScanQRCodeResultActivity")
class ScanQRCodeResultActivity : MVVMComposeActivity<ScanQRCodeResultModel>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the top of
        // the page sits under the status bar area. The 100dp header and the 40dp spacer below it
        // take up that space.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        initView()
    }

    override fun initView() {
        setContent {
            // The "完成" header action only finishes this activity. TruceLayout is passed as the
            // content, so the result state decides what fills the body.
            CustomTitlePage(title = "配件查验结果", onCompleteClick = {
                this.finish()

            }, content = {
                this.TruceLayout()

            })

        }

    }

    /**
     * @param title :String
     * @param onCompleteClick :完成点击
     * @param content:内容
     */
    @Composable
    fun CustomTitlePage(
        title: String, onCompleteClick: () -> Unit, content: @Composable () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(cl_EFF1F2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            //找到完成,标题
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(cl_EFF1F2)) {
                // These are two constraint references: done for the "完成" action and titleRef for
                // the page title.
                val (done, titleRef) = createRefs()
                Text(
                    text = "完成", modifier = Modifier
                        .constrainAs(done) {
                            // The action is pinned 17dp from the left edge and centred vertically
                            // in the 100dp header by linking both its top and bottom.
                            start.linkTo(parent.start, 17.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .click {
                            onCompleteClick()
                        },
                    color = cl_ff000000,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = title, modifier = Modifier.constrainAs(titleRef) {
                        // Linking the start and end to the parent centres the title across the
                        // full header width, independent of where the "完成" text sits.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)

                    }, color = cl_ff000000, fontSize = 17.sp, fontWeight = FontWeight.Bold
                )
            }

            //顶端占位
            Box(Modifier.height(40.dp).width(76.dp))
            // weight(1f) gives the content all the height left below the 100dp header and the 40dp
            // spacer.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                content()
            }


        }

    }

    /**
     * 查验失败
     */
    @Composable
    fun TruceFailedContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            Image(painter = painterResource(id = R.drawable.ic_check_fail),
                contentDescription = "验证失败",
                modifier = Modifier.size(100.dp))
            // The status text comes straight from the view model, so whatever getLabelTruce stored
            // there is shown unchanged.
            Text(text = mViewModel.labelStateResult,
                modifier = Modifier.padding(top = 17.dp),
                color = cl_ff000000,
                fontWeight = FontWeight.Medium
            )
            // The ID line repeats the label code the view model holds, prefixed with "ID：".
            Text(text = "ID：${mViewModel.labelCode}",
                modifier = Modifier.padding(top = 14.dp),
                color = cl_939494,
                fontWeight = FontWeight.Normal
            )
            //占位
            Box(Modifier
                .height(40.dp)
                .width(180.dp))
            // The click routes to the scan screen in the truck module, then finishes this
            // activity, so going back does not return to an old result.
            Box(modifier = Modifier
                .height(40.dp)
                .width(180.dp)
                .clip(RoundedCornerShape(33.dp))
                .background(cl_0958f6)
                .click {
                    /**
                     * 跳转到ScanQRCodeActivity
                     */
                    "/module_truck/ScanQRCodeActivity".jump()
                    finish()
                }, contentAlignment = Alignment.Center) {
                // This is the only text inside the rounded 180x40dp button; contentAlignment
                // centres it.
                Text(text = "继续扫描", color = cl_FFFFFF, fontWeight = FontWeight.Normal)
            }

        }
    }

    /**
     * 查验成功
     */
    @Composable
    fun TruceSuccessContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The success view matches the failure view except for this icon and its description;
            // the status text and the continue-scanning button are the same.
            Image(painter = painterResource(id = R.drawable.ic_check_success),
                contentDescription = "验证通过",
                modifier = Modifier.size(100.dp))
            Text(text = mViewModel.labelStateResult,
                modifier = Modifier.padding(top = 17.dp),
                color = cl_ff000000,
                fontWeight = FontWeight.Medium
            )
            Text(text = "ID：${mViewModel.labelCode}",
                modifier = Modifier.padding(top = 14.dp),
                color = cl_939494,
                fontWeight = FontWeight.Normal
            )
            //占位
            Box(Modifier
                .height(40.dp)
                .width(180.dp))
            Box(modifier = Modifier
                .height(40.dp)
                .width(180.dp)
                .clip(RoundedCornerShape(33.dp))
                .background(cl_0958f6)
                .click {
                    /**
                     * 跳转到ScanQRCodeActivity
                     */
                    "/module_truck/ScanQRCodeActivity".jump()
                    // This is the same route-then-finish order as the failure button.
                    finish()
                }, contentAlignment = Alignment.Center) {
                Text(text = "继续扫描", color = cl_FFFFFF, fontWeight = FontWeight.Normal)
            }

        }


    }

    /**
     * 加载中
     */
    @Composable
    fun LoadingContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // The spinner is indeterminate because no progress value is supplied; it runs until
            // isTruce leaves 0.
            CircularProgressIndicator()
            Text(text = "正在验证中...", modifier = Modifier.padding(top = 16.dp))
        }

    }

    @Composable
    @Preview
    fun TruceLayout() {

        // A lifecycle helper is remembered for this composition and registers the check in its
        // resume callback, rather than running it on every recomposition.
        rememberLifecycle().apply {
            onLifeResume {
                // getStringExtra returns null when the "label" extra is absent, and Kotlin's
                // toString on null yields the text "null", so the check then receives the string
                // "null" rather than a null.
                mViewModel.getLabelTruce(intent.getStringExtra("label").toString())

            }
        }

        // isTruce selects the body: 0 shows loading, 1 shows success and 2 shows failure. The when
        // has no else branch, so any other value leaves the content area empty below the header.
        when (mViewModel.isTruce) {
            /**
             * 加载中
             */
            0 -> {
                LoadingContent()

            }
            /**
             * 验证成功
             */
            1 -> {
                TruceSuccessContent()

            }
            /**
             * 验证失败
             */
            2 -> {
                TruceFailedContent()

            }
        }

    }
}
