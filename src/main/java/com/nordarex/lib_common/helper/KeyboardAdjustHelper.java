/*
 * Resizes an activity's content view so that it fits the part of the window still visible, such as
 * the area above a soft keyboard. The constructor runs init, which takes the first child of the
 * android.R.id.content frame, registers a global layout listener on it and keeps its
 * FrameLayout.LayoutParams. On each layout pass adjustLayout compares the visible height with the
 * one from the previous pass. Only when it changed does it set a new height on those params and
 * request a layout.
 */
package com.nordarex.lib_common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardAdjustHelper {
    public Activity activity;
    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    /**
     * When true, the visible height is measured from the top of the screen (rect.bottom) rather
     * than as the visible frame's own height.
     */
    public boolean translucent = false;
    /**
     * Starts at 0, so the first layout pass counts as a change unless the visible height is itself
     * 0.
     */
    public int lastVisibleHeight = 0;

    public KeyboardAdjustHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        if (translucent) {
            return rect.bottom;
        } else {
            return rect.bottom - rect.top;
        }
    }

    /**
     * 导航栏高度(虚拟导航键) *
     */
    public final int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        // Looks the platform dimension up by name; getIdentifier returns 0 when it is absent, and
        // the height is then reported as 0.
        int resourceId=res.getIdentifier("navigation_bar_height","dimen","android");
        if(resourceId>0){
            result=res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void init() {
        // Needs the activity's content to be set already; with an empty content frame getChildAt
        // returns null and the next line throws.
        this.contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
        contentParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    private void onGlobalLayout() {
        adjustLayout(activity);
    }

    public final void adjustLayout(Activity activity) {
        int visibleHeight = getVisibleHeight();
        //可见高度发生了变化
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int heightDifference = screenHeight - visibleHeight;
            // A negative difference means the root is shorter than the visible height, so the
            // root's width is used as the screen size instead.
            if (heightDifference < 0) {
                screenHeight = contentView.getRootView().getWidth();
                heightDifference = screenHeight - visibleHeight;
            }
            // Example with a 2000 px screen and a 120 px navigation bar: visible 1200 gives a
            // difference of 800, above 500, so the height becomes 1200. Visible 1880 gives 120,
            // which is not above 500 but reaches the bar height, so the height becomes 1880.
            if (heightDifference > (screenHeight / 4)) {
                //键盘弹开且不是全屏状态
                contentParams.height = screenHeight - heightDifference;
            } else if(heightDifference >=getNavigationBarHeight(activity)) {
                //全屏模式
                contentParams.height = screenHeight - getNavigationBarHeight(activity);
            } else {
                //键盘关，验证码等 键盘高 为0
                contentParams.height = visibleHeight;
            }
            // Only a changed height is laid out again: a request on every layout pass would lay
            // the screen out again at every frame.
            contentView.requestLayout();
        }
        // Recorded on every pass, changed or not, so the next pass compares against the latest
        // measurement.
        lastVisibleHeight = visibleHeight;
    }
}
