package com.nordarex.dw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * On a phone of 360×740 dp, drawn as the phone draws (text measured by its fonts), the walk from the
 * start by touch: the privacy dialog, the five tabs, the sign-in and the password log-in. Each tap is
 * a finger on the control, and each screen on the way fails the walk where a control or text is
 * 0 px, off the screen, cut off or covered (StartApp's check).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi", shadows = [PhoneStorage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SmallScreenWalkTest {

    @Test
    fun theFirstScreensAreReachedByTouch() = StartApp().apply { checked = true }.walk(
        "tap:同意;tap:服务;tap:车队;tap:消息;tap:我的;tap:注册/登录;tap:密码登录;type:手机号=13800000001;" +
            "type:密码=Test1234;beside:我已阅读并同意;tap:登录;tap:取消;tap:车辆;tap:我知道了;tap:取消")
}
