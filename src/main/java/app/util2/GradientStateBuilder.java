package app.util2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import drawable.DrawableBuilder;

/**
 * GradientStateBuilder 是一个用于构建带有渐变色和状态变化的 Drawable 的构建器。
 * 该类继承自 ShapeBuilder，并实现了 DrawableBuilder 接口，
 * 支持在不同状态下（如选中、按下、禁用等）展示不同的渐变色。
 */
@SuppressWarnings("unused")
public class GradientStateBuilder extends ShapeBuilder implements DrawableBuilder {
    public int[] selectedColors; // 选中状态的渐变色数组
    public int[] pressedColors;   // 按下状态的渐变色数组
    public int[] checkedColors;   // 勾选状态的渐变色数组
    public int[] disabledColors; // 禁用状态的渐变色数组
    /**
     * defaultColors always becomes the fallback state. Unset state arrays are simply left out.
     */
    public int[] defaultColors = new int[]{Color.LTGRAY}; // 默认状态的渐变色数组，默认为浅灰色
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM; // 渐变的方向，默认为从上到下

    /**
     * 构建带有状态的 Drawable。
     * 根据不同状态设置不同的渐变色，并返回一个 StateListDrawable。
     *
     * @return Drawable 带状态的 Drawable
     */
    @NonNull
    @Override
    public Drawable build() {
        // 创建一个 StateListDrawable 用于管理不同状态下的 Drawable
        StateListDrawable stateListDrawable = new StateListDrawable();

        // 如果禁用状态的渐变色已设置，则添加禁用状态
        if (disabledColors != null) {
            // StateListDrawable uses the first state set that matches, in the order added.
            // Disabled therefore wins over checked, selected and pressed, so a view that is
            // disabled and pressed shows disabledColors. The empty state set added last matches
            // every state, so it must stay last.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, createDrawable(disabledColors)); // 禁用状态
        }
        // 如果勾选状态的渐变色已设置，则添加勾选状态
        if (checkedColors != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, createDrawable(checkedColors)); // 勾选状态
        }
        // 如果选中状态的渐变色已设置，则添加选中状态
        if (selectedColors != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, createDrawable(selectedColors)); // 选中状态
        }
        // 如果按下状态的渐变色已设置，则添加按下状态
        if (pressedColors != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createDrawable(pressedColors)); // 按下状态
        }
        // 添加默认状态的渐变色
        stateListDrawable.addState(new int[]{}, createDrawable(defaultColors)); // 默认状态

        return stateListDrawable; // 返回构建的 StateListDrawable
    }

    /**
     * 创建一个带有渐变色的 Drawable。
     * 根据输入的颜色数组、圆角半径等属性创建渐变 Drawable。
     *
     * @param colors 渐变色数组
     * @return Drawable 创建的渐变 Drawable
     */
    public final Drawable createDrawable(int[] colors) {
        // 创建一个 GradientDrawable 用于渐变效果
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Each call builds a new GradientDrawable. Orientation and radii are read when build()
        // runs, so set them before build().
        gradientDrawable.setOrientation(orientation); // 设置渐变方向
        gradientDrawable.setCornerRadii(getCornerRadii()); // 设置圆角半径
        gradientDrawable.setColors(colors); // 设置渐变色

        return gradientDrawable; // 返回创建的 GradientDrawable
    }

    /**
     * 设置选中状态的颜色数组。
     *
     * @param selectedColors 选中状态的渐变色数组
     */
    public void setSelectedColors(@ColorInt int[] selectedColors) {
        this.selectedColors = selectedColors; // 更新选中状态的渐变色数组
    }

    /**
     * 设置按下状态的颜色数组。
     *
     * @param pressedColors 按下状态的渐变色数组
     */
    public void setPressedColors(@ColorInt int[] pressedColors) {
        this.pressedColors = pressedColors; // 更新按下状态的渐变色数组
    }

    /**
     * 设置禁用状态的颜色数组。
     *
     * @param disabledColors 禁用状态的渐变色数组
     */
    public void setDisabledColors(@ColorInt int[] disabledColors) {
        this.disabledColors = disabledColors; // 更新禁用状态的渐变色数组
    }

    /**
     * 设置勾选状态的颜色数组。
     *
     * @param checkedColors 勾选状态的渐变色数组
     */
    public void setCheckedColors(@ColorInt int[] checkedColors) {
        this.checkedColors = checkedColors; // 更新勾选状态的渐变色数组
    }

    /**
     * 设置默认状态的颜色数组。
     *
     * @param defaultColors 默认状态的渐变色数组
     */
    public void setDefaultColors(@ColorInt int[] defaultColors) {
        this.defaultColors = defaultColors; // 更新默认状态的渐变色数组
    }

    /**
     * 设置渐变方向。
     *
     * @param orientation 渐变的方向
     */
    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation; // 更新渐变方向
    }
}
