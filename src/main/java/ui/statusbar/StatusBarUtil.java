/*
 * Sets the status bar layout and icon colour for an Activity. applyStatusBarMode chooses a route
 * from RomUtils. setMiuiDarkIcon and setMeizuDarkIcon apply applyBaseFlags and then change a
 * vendor window flag through reflection. applyUiFlags sets the standard system UI flags and is
 * also the fallback when reflection fails. Each setSystemUiVisibility call replaces the whole flag
 * set, so a later applyUiFlags call overwrites what applyBaseFlags wrote.
 */
package ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏管理类
 */
public class StatusBarUtil {

    /**
     * 沉浸式状态栏,同时设置状态栏文字颜色
     * @param darkIcon 是否黑色文字
     */
    public static void setDarkStatusBarIcon(Activity activity, boolean darkIcon) {
        // With swipe-back false, any route that reaches applyUiFlags only chooses the icon colour.
        // The vendor methods still run applyBaseFlags(false, false) first, which requests a
        // fullscreen stable layout.
        applyStatusBarMode(activity, false, false, false , darkIcon);
    }

    /**
     * 以常规方式设置沉浸式状态栏参数
     * @param activity 上下文
     * @param transparentStatusBar 是否状态栏透明
     * @param systemDecor 是否带导航栏
     * @param activityTranslucence 是否用布局填充状态栏
     * @param darkIcon 是否黑色文字
     */
    public static void setStatusBarMode(Activity activity, boolean transparentStatusBar, boolean systemDecor, boolean activityTranslucence, boolean darkIcon) {
        // The second argument becomes translucent2 in applyUiFlags and windowDecor in the vendor
        // methods.
        applyStatusBarMode(activity, transparentStatusBar, systemDecor, activityTranslucence , darkIcon);
    }

    /**
     * 通过系统UI标志实现状态栏黑色文字
     * @param activity 上下文
     * @param translucent 是否透明
     * @param swipeBack 是否支持滑动返回
     * @param needDarkText 黑色文字
     */
    @TargetApi(11)
    public static void applyUiFlags(final Activity activity, boolean translucent, boolean translucent2, boolean swipeBack, boolean needDarkText) {
        // Any exception is caught and ignored, so the caller gets no sign that the flags were not
        // applied.
        try {
            // With swipeBack true, the two translucency flags decide whether LAYOUT_FULLSCREEN is
            // added. The pair translucent true, translucent2 false matches no branch and leaves
            // the current flags unchanged.
            if (swipeBack) {
                Window window = activity.getWindow();
                if (translucent && translucent2) {//布局不延伸到状态栏下
                    if (needDarkText) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else if (!translucent && !translucent2) {//布局延伸到状态栏下
                    if (needDarkText) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                } else if (!translucent && translucent2) {//布局延伸到状态栏下
                    // Reached when translucent is false and translucent2 is true. It sets the same
                    // flags as when both are false.
                    if (needDarkText) {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            } else {
                //不支持滑动返回,默认方法
                //只设置状态栏文字颜色
                View decorView = activity.getWindow().getDecorView();
                // SYSTEM_UI_FLAG_VISIBLE is zero, so this also clears any layout flags set
                // earlier, such as those from applyBaseFlags.
                if (needDarkText) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param activity 当前页面的Activity
     * @param transparentStatusBar 实现状态栏背景色
     * @param systemDecor 有导航栏的屏幕是否有这个导航栏
     */
    public static void applyBaseFlags(final Activity activity, boolean transparentStatusBar, boolean systemDecor) {

        // Example: (true, true) sets only LAYOUT_STABLE; (false, false) and (false, true) both add
        // LAYOUT_FULLSCREEN; (true, false) changes nothing.
        if (transparentStatusBar && systemDecor) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!transparentStatusBar && !systemDecor) {
            //直接由Activity全屏布局填充
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (!transparentStatusBar && systemDecor) {
            //直接由Activity全屏布局填充
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * 修改魅族状态栏字体颜色
     * @param activity 上下文环境
     * @param full 是否全屏幕屏幕都带状态栏
     * @param windowDecor 有导航栏的屏幕是否有这个导航栏
     * @param transparentStatusBar 是否支持滑动返回
     * @param blackFontColor 是否为深色字符样式
     * @return boolean 是否支持设置
     */
    public static boolean setMeizuDarkIcon(Activity activity, boolean full, boolean windowDecor, boolean transparentStatusBar, boolean blackFontColor) {
        // result stays false when activity is null, in which case the window is not touched, or
        // when the reflective write fails.
        boolean result = false;
        if (activity != null) {
            applyBaseFlags(activity, full, windowDecor);
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Both fields are looked up by name; if either is absent, getDeclaredField throws
                // and control drops to the fallback below.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is a static field, hence getInt(null), while meizuFlags is
                // read from this window's params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Example: with bit 0b100 and value 0b001, dark text gives 0b101 and light text
                // gives 0b001, and other bits are untouched.
                if (blackFontColor) {
                    value |= bit;//黑色字体
                } else {
                    value &= ~bit;//白色字体
                }
                meizuFlags.setInt(lp, value);
                // The edited params take effect only once they are written back.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
            // On success, applyUiFlags is added when getFlymeVersion() is 7 or more, and true is
            // returned. If the version check throws, control falls to the call below, but true is
            // still returned.
            if (result) {
                try {
                    //版本7及以上同时设置系统UI标志
                    if (RomUtils.getFlymeVersion() >= 7) {
                        applyUiFlags(activity, full, windowDecor, transparentStatusBar, blackFontColor);
                    }
                    return result;
                } catch (Exception e) {

                }
            }
            // Fallback for a failed reflective write; the method then returns false.
            applyUiFlags(activity, full, windowDecor, transparentStatusBar, blackFontColor);
        }
        return result;
    }

    /**
     * 修改小米MIUI状态栏字体颜色
     * @param activity 上下文环境
     * @param full 是否全屏幕屏幕都带状态栏
     * @param windowDecor 有导航栏的屏幕是否有这个导航栏
     * @param transparentStatusBar 是否支持滑动返回
     * @param blackFontColor 是否为深色字符样式
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean full, boolean windowDecor, boolean transparentStatusBar, boolean blackFontColor) {
        // activity must be non-null, because this line and getWindow run outside the try.
        applyBaseFlags(activity, full, windowDecor);
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            // The class and field are found by name at run time; if either is missing, the catch
            // falls back to applyUiFlags and returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
            // darkModeFlag is always the second argument, and the first is either that flag or 0,
            // so only the first argument carries the dark or light choice.
            extraFlagField.invoke(activity.getWindow(), blackFontColor ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            applyUiFlags(activity, full, windowDecor, transparentStatusBar, blackFontColor);
            return false;
        }
    }

    public static void applyStatusBarMode(final Activity activity, boolean isFull, boolean isOverlays, boolean needSupportSwipeBack, boolean darkFontColor) {
        final int compatType = RomUtils.getRomType();
        // Type 1 checks getMiuiVersion(): 7 or more uses standard flags, and lower versions use
        // setMiuiDarkIcon. Type 2 uses setMeizuDarkIcon, type 3 uses standard flags, and any other
        // value changes nothing. The vendor methods' boolean results are ignored here.
        switch (compatType) {
            case 1:
                if (RomUtils.getMiuiVersion() >= 7) {
                    applyUiFlags(activity, isFull, isOverlays, needSupportSwipeBack, darkFontColor);
                } else {
                    setMiuiDarkIcon(activity, isFull, isOverlays, needSupportSwipeBack, darkFontColor);
                }
                break;
            case 2:
                setMeizuDarkIcon(activity, isFull, isOverlays, needSupportSwipeBack, darkFontColor);
                break;
            case 3:
                applyUiFlags(activity, isFull, isOverlays, needSupportSwipeBack, darkFontColor);
                break;
        }
    }
}
