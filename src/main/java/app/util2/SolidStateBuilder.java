package app.util2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import drawable.DrawableBuilder;

/**
 * SolidStateBuilder 是一个状态颜色构建器类，用于为不同状态设置颜色和样式。
 * 该类继承自 ShapeBuilder，并实现了 DrawableBuilder 接口，支持构建带状态的 Drawable。
 */
@SuppressWarnings("unused")
public class SolidStateBuilder extends ShapeBuilder implements DrawableBuilder {

    /**
     * A null Integer leaves that state out of build(). defaultColor is an int, so the default
     * state is always present. Setters can only make a state present; only assigning null to the
     * field removes it.
     */
    public Integer checkedColor;   // 勾选状态的颜色

    public Integer disabledColor; // 禁用状态的颜色
    public Integer selectedColor; // 选中状态的颜色
    public Integer pressedColor;   // 按下状态的颜色
    public int defaultColor = Color.LTGRAY; // 默认状态的颜色
    public int checkedStrokeColor = Color.TRANSPARENT; // 勾选状态的描边颜色
    public int disabledStrokeColor = Color.TRANSPARENT; // 禁用状态的描边颜色
    public int selectedStrokeColor = Color.TRANSPARENT; // 选中状态的描边颜色
    public int pressedStrokeColor = Color.TRANSPARENT; // 按下状态的描边颜色
    public int defaultStrokeColor = Color.TRANSPARENT; // 默认状态的描边颜色
    public int checkedStrokeWidth; // 勾选状态的描边宽度
    public int disabledStrokeWidth; // 禁用状态的描边宽度
    public int selectedStrokeWidth; // 选中状态的描边宽度
    public int pressedStrokeWidth; // 按下状态的描边宽度
    /**
     * Stroke widths default to 0 and stroke colors to transparent, so a state without a style
     * shows no visible stroke.
     */
    public int defaultStrokeWidth; // 默认状态的描边宽度

    /**
     * 构建带有状态的 Drawable。
     * 根据不同状态设置不同的颜色和样式，最终返回一个 StateListDrawable。
     *
     * @return Drawable 带状态的 Drawable
     */
    @NonNull
    @Override
    public Drawable build() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // 如果禁用颜色已设置，则添加禁用状态
        if (disabledColor != null) {
            // StateListDrawable uses the first matching state in the order added: disabled,
            // checked, selected, pressed, then default. For example, a view that is checked and
            // pressed shows checkedColor.
            Drawable drawable = createDrawable(disabledColor, disabledStrokeWidth, disabledStrokeColor);
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, drawable);
        }
        // 如果勾选颜色已设置，则添加勾选状态
        if (checkedColor != null) {
            Drawable drawable = createDrawable(checkedColor, checkedStrokeWidth, checkedStrokeColor);
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);
        }
        // 如果选中颜色已设置，则添加选中状态
        if (selectedColor != null) {
            Drawable drawable = createDrawable(selectedColor, selectedStrokeWidth, selectedStrokeColor);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
        }
        // 如果按下颜色已设置，则添加按下状态
        if (pressedColor != null) {
            Drawable drawable = createDrawable(pressedColor, pressedStrokeWidth, pressedStrokeColor);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
        }

        // 默认状态
        stateListDrawable.addState(new int[]{}, createDrawable(defaultColor, defaultStrokeWidth, defaultStrokeColor));
        // The empty state set added just above matches every state, so it must stay the last one
        // added.
        return stateListDrawable; // 返回构建的 StateListDrawable
    }

    /**
     * 创建指定颜色和样式的 Drawable。
     * 根据传入的颜色、描边宽度和描边颜色创建一个 GradientDrawable。
     *
     * @param color 填充颜色
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @return Drawable 创建的 Drawable
     */
    public final Drawable createDrawable(int color, int strokeWidth, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii are read when build() runs, so corner setters called after build() do not change
        // drawables already built.
        gradientDrawable.setCornerRadii(getCornerRadii()); // 设置圆角半径
        gradientDrawable.setColor(color); // 设置填充颜色
        // A width of 0 with a transparent color draws nothing visible.
        gradientDrawable.setStroke(strokeWidth, strokeColor); // 设置描边
        return gradientDrawable; // 返回 GradientDrawable
    }

    /**
     * 设置勾选状态的颜色和描边属性。
     *
     * @param checkedColor 勾选状态的颜色
     * @param checkedStrokeWidth 勾选状态的描边宽度
     * @param checkedStrokeColor 勾选状态的描边颜色
     */
    public void setCheckedStyle(@ColorInt int checkedColor, int checkedStrokeWidth, @ColorInt int checkedStrokeColor) {
        this.checkedColor = checkedColor; // 更新勾选颜色
        this.checkedStrokeColor = checkedStrokeColor; // 更新描边颜色
        this.checkedStrokeWidth = checkedStrokeWidth; // 更新描边宽度
    }

    /**
     * 设置禁用状态的颜色和描边属性。
     *
     * @param disabledColor 禁用状态的颜色
     * @param disabledStrokeWidth 禁用状态的描边宽度
     * @param disabledStrokeColor 禁用状态的描边颜色
     */
    public void setDisabledStyle(@ColorInt int disabledColor, int disabledStrokeWidth, @ColorInt int disabledStrokeColor) {
        this.disabledColor = disabledColor; // 更新禁用颜色
        this.disabledStrokeColor = disabledStrokeColor; // 更新描边颜色
        this.disabledStrokeWidth = disabledStrokeWidth; // 更新描边宽度
    }

    /**
     * 设置默认状态的颜色和描边属性。
     *
     * @param defaultColor 默认状态的颜色
     * @param defaultStrokeWidth 默认状态的描边宽度
     * @param defaultStrokeColor 默认状态的描边颜色
     */
    public void setDefaultStyle(@ColorInt int defaultColor, int defaultStrokeWidth, @ColorInt int defaultStrokeColor) {
        this.defaultColor = defaultColor; // 更新默认颜色
        this.defaultStrokeColor = defaultStrokeColor; // 更新描边颜色
        this.defaultStrokeWidth = defaultStrokeWidth; // 更新描边宽度
    }

    /**
     * 设置按下状态的颜色和描边属性。
     *
     * @param pressedColor 按下状态的颜色
     * @param pressedStrokeWidth 按下状态的描边宽度
     * @param pressedStrokeColor 按下状态的描边颜色
     */
    public void setPressedStyle(@ColorInt int pressedColor, int pressedStrokeWidth, @ColorInt int pressedStrokeColor) {
        this.pressedColor = pressedColor; // 更新按下颜色
        this.pressedStrokeColor = pressedStrokeColor; // 更新描边颜色
        this.pressedStrokeWidth = pressedStrokeWidth; // 更新描边宽度
    }

    /**
     * 设置选中状态的颜色和描边属性。
     *
     * @param selectedColor 选中状态的颜色
     * @param selectedStrokeWidth 选中状态的描边宽度
     * @param selectedStrokeColor 选中状态的描边颜色
     */
    public void setSelectedStyle(@ColorInt int selectedColor, int selectedStrokeWidth, @ColorInt int selectedStrokeColor) {
        this.selectedColor = selectedColor; // 更新选中颜色
        this.selectedStrokeColor = selectedStrokeColor; // 更新描边颜色
        this.selectedStrokeWidth = selectedStrokeWidth; // 更新描边宽度
    }

    /**
     * 设置勾选状态的颜色。
     *
     * @param checkedColor 勾选状态的颜色
     */
    public void setCheckedColor(@ColorInt int checkedColor) {
        // Only the fill is changed. The stroke width and color keep their earlier values or
        // defaults.
        this.checkedColor = checkedColor; // 更新勾选颜色
    }

    /**
     * 设置禁用状态的颜色。
     *
     * @param disabledColor 禁用状态的颜色
     */
    public void setDisabledColor(@ColorInt int disabledColor) {
        this.disabledColor = disabledColor; // 更新禁用颜色
    }

    /**
     * 设置默认状态的颜色。
     *
     * @param defaultColor 默认状态的颜色
     */
    public void setDefaultColor(@ColorInt int defaultColor) {
        // The default fill is always used as the final fallback state.
        this.defaultColor = defaultColor; // 更新默认颜色
    }

    /**
     * 设置按下状态的颜色。
     *
     * @param pressedColor 按下状态的颜色
     */
    public void setPressedColor(@ColorInt int pressedColor) {
        this.pressedColor = pressedColor; // 更新按下颜色
    }

    /**
     * 设置选中状态的颜色。
     *
     * @param selectedColor 选中状态的颜色
     */
    public void setSelectedColor(@ColorInt int selectedColor) {
        this.selectedColor = selectedColor; // 更新选中颜色
    }
}
