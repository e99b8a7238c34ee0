/*
 * Builds the tab pages through ARouter, shows them in a ViewPager2 that the user cannot swipe and
 * draws a Compose bottom bar from the same tabs. Pages and bar entries come from the same filtered
 * pairs, so a bar index is also the page index, and select changes both. The unread count from
 * MainViewModel turns the red dot of the 消息 tab on and off; it is fetched again on resume and on
 * each pushed message while a user is signed in. EventBus is registered in initObserve and
 * unregistered in onDestroy.
 */
package com.nordarex.module_main.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_common.constant.RouteUrl
import com.nordarex.lib_common.event.MsgPush
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.interfaces.event.LoginEvent
import com.nordarex.lib_common.ui.update.UpdateHelper
import com.nordarex.module_main.R
import com.nordarex.module_main.adapter.ViewPagerAdapter
import com.nordarex.module_main.databinding.MainActivityMainBinding
import com.nordarex.module_main.ui.view.NavData
import com.nordarex.module_main.ui.vm.MainViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页: the tab pages in vViewPager, switched by the bottom bar cv_nav_compose.
 */
@Route(path = RouteUrl.Main.MainActivity)
class MainActivity : MVVMActivity<MainActivityMainBinding, MainViewModel>() {

    /**
     * The tabs, in bar order: each one's route and its entry in the bar.
     */
    private val tabs = listOf(
        RouteUrl.Truck.TruckFragment to NavData(R.drawable.main_nav_truck_sel, R.drawable.main_nav_truck_def, "车辆", false),
        RouteUrl.Serve.ServeFragment to NavData(R.drawable.main_nav_service_sel, R.drawable.main_nav_service_unsel, "服务", false),
        RouteUrl.Serve.FleetFragment to NavData(R.drawable.main_nav_fleet_sel, R.drawable.main_nav_fleet_def, "车队", false),
        RouteUrl.Msg.MsgFragment to NavData(R.drawable.main_nav_msg_sel, R.drawable.main_nav_msg_def, "消息", false),
        RouteUrl.Mine.MineFragment to NavData(R.drawable.main_nav_mine_sel, R.drawable.main_nav_mine_def, "我的", false),
    )

    /**
     * A snapshot state list, so replacing one element redraws the bar.
     */
    private val navItems = mutableStateListOf<NavData>()
    /**
     * Index of the selected tab; NavBar reads it, so the bar recomposes when select changes it.
     */
    private val selected = mutableStateOf(0)

    override fun initView() {
        // A tab whose page is not in the build stays off the bar (its loss is not an error page).
        val pages = tabs.mapNotNull { (path, nav) ->
            (ARouter.getInstance().build(path).navigation(this, object : NavCallback() {
                // onArrival does nothing; the Fragment comes from navigation's return value, and
                // anything that is not a Fragment is dropped by the cast.
                override fun onArrival(postcard: Postcard?) {}
            }) as? Fragment)?.let { it to nav }
        }
        // navItems and the adapter's fragments are both taken from pages in the same order, which
        // keeps bar and page indexes equal.
        navItems.addAll(pages.map { it.second })
        // Swiping is off, so pages change only through the bar.
        mBinding.vViewPager.isUserInputEnabled = false
        // Every page is kept alive once created; ViewPager2 rejects a limit of 0, so an empty page
        // list is coerced to 1.
        mBinding.vViewPager.offscreenPageLimit = pages.size.coerceAtLeast(1)
        mBinding.vViewPager.adapter = ViewPagerAdapter(this, pages.map { it.first })
        mBinding.cvNavCompose.setContent {
            NavBar()
        }
    }

    @Composable
    private fun NavBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.White),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each entry gets an equal share of the width through weight(1f), and a click passes
            // its index to select.
            navItems.forEachIndexed { index, item ->
                val isSelected = selected.value == index
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { select(index) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box {
                        ImageCompose(
                            id = if (isSelected) item.selectIcon else item.unSelectIcon,
                            modifier = Modifier.size(24.dp)
                        )
                        // The dot sits at the top-end corner of the 24dp icon.
                        if (item.showRed) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(8.dp)
                                    .background(Color.Red, CircleShape)
                            )
                        }
                    }
                    Text(
                        text = item.text,
                        fontSize = 11.sp,
                        color = if (isSelected) colorResource(R.color.main_blue_0958F6) else Color(0xFF858490),
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
        }
    }

    private fun select(index: Int) {
        selected.value = index
        // Passing false switches pages without the smooth-scroll animation.
        mBinding.vViewPager.setCurrentItem(index, false)
    }

    override fun initObserve() {
        mViewModel.unreadCount.observe(this) { count ->
            val msgIndex = navItems.indexOfFirst { it.text == "消息" }
            // The 消息 tab is found by its label, and a count arriving while it is not on the bar is
            // ignored; copy replaces the element instead of changing it, so the state list sees
            // the change.
            if (msgIndex >= 0) {
                navItems[msgIndex] = navItems[msgIndex].copy(showRed = count > 0)
            }
        }
        // Subscribing here and unsubscribing in onDestroy means onLogin and onMsgPush run only
        // while the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun initRequestData() {
        // The automatic update check (a dismissed optional version is skipped); 我的 checks by hand.
        UpdateHelper.checkUpdate(false)
        // The key SDK starts for the signed-in user; a user who signs in later starts it on LoginEvent.
        if (DUserManagerUtils.isLogin()) {
            DKHelper.init()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(login: LoginEvent) {
        // Runs on every LoginEvent, delivered on the main thread.
        DKHelper.init()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the count each time the activity returns to the foreground, but only for a
        // signed-in user.
        if (DUserManagerUtils.isLogin()) {
            mViewModel.getUnreadCount()
        }
    }

    /**
     * A pushed message changes the unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgPush(push: MsgPush) {
        // The same sign-in guard as onResume, so a push arriving before sign-in fetches nothing.
        if (DUserManagerUtils.isLogin()) {
            mViewModel.getUnreadCount()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
