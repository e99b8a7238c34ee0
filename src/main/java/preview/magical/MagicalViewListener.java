/*
 * Callbacks for a preview view: menu visibility toggles, the enter animation, finishing, reset and
 * scale changes.
 */
package preview.magical;

import com.luck.picture.lib.magical.MagicalView;

public interface MagicalViewListener {
    /**
     * 菜单隐藏与显示
     */
    void onToggle(boolean isShowMenu);

    /**
     * 进入动画
     */
    void onEnter(MagicalView magicalView, boolean isCompletedReset);

    /**
     * 离开动画
     */
    void onFinish();

    void onReset();

    /**
     * 缩放监听
     */
    void onScaleChanged(float scaling);

}
