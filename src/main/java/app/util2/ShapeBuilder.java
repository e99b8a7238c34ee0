package app.util2;

import androidx.annotation.NonNull;

/**
 * ShapeBuilder 类用于构建图形的圆角半径。
 * 该类提供了设置各个角的圆角半径的方法，并返回一个包含这些半径的数组。
 */
public class ShapeBuilder {
    // 各个角的圆角半径，初始值为 -1，表示未设置
    public float topLeftX = -1; // 左上角的水平半径
    /**
     * Any negative value, not only -1, means unset, and getCornerRadii() then uses defaultRadius.
     * Passing a negative value to a setter resets that corner.
     */
    public float topLeftY = -1; // 左上角的垂直半径
    public float topRightX = -1; // 右上角的水平半径
    public float topRightY = -1; // 右上角的垂直半径
    public float bottomLeftX = -1; // 左下角的水平半径
    public float bottomLeftY = -1; // 左下角的垂直半径
    public float bottomRightX = -1; // 右下角的水平半径
    public float bottomRightY = -1; // 右下角的垂直半径

    // 默认的圆角半径
    public float defaultRadius;

    /**
     * 获取各个角的圆角半径。
     * 如果某个角的半径未设置，则使用默认半径。
     *
     * @return float[] 包含各个角圆角半径的数组，顺序为：左上、右上、右下、左下
     */
    @NonNull
    public float[] getCornerRadii() {
        // The array holds eight floats, as x,y pairs going clockwise from top-left: TL, TR, BR,
        // BL. This is the layout GradientDrawable.setCornerRadii() expects. For example, with
        // defaultRadius 8 and setTopLeftRadius(16), the result is [16,16,8,8,8,8,8,8].
        // defaultRadius starts at 0, which gives square corners.
        float[] radii = new float[8]; // 创建一个长度为 8 的数组
        radii[0] = topLeftX >= 0 ? topLeftX : defaultRadius; // 左上角水平半径
        radii[1] = topLeftY >= 0 ? topLeftY : defaultRadius; // 左上角垂直半径
        radii[2] = topRightX >= 0 ? topRightX : defaultRadius; // 右上角水平半径
        radii[3] = topRightY >= 0 ? topRightY : defaultRadius; // 右上角垂直半径
        radii[4] = bottomRightX >= 0 ? bottomRightX : defaultRadius; // 右下角水平半径
        radii[5] = bottomRightY >= 0 ? bottomRightY : defaultRadius; // 右下角垂直半径
        radii[6] = bottomLeftX >= 0 ? bottomLeftX : defaultRadius; // 左下角水平半径
        radii[7] = bottomLeftY >= 0 ? bottomLeftY : defaultRadius; // 左下角垂直半径
        // A new array is returned on each call, so every drawable gets its own.
        return radii; // 返回圆角半径数组
    }

    /**
     * 设置顶部两个角的圆角半径。
     *
     * @param radius1 左上角的半径
     * @param radius2 右上角的半径
     */
    public void setTopRadii(float radius1, float radius2) {
        // The bottom corners are left unchanged.
        this.topLeftX = radius1; // 设置左上角水平半径
        this.topLeftY = radius1; // 设置左上角垂直半径（与水平半径相同）
        this.topRightX = radius2; // 设置右上角水平半径
        this.topRightY = radius2; // 设置右上角垂直半径（与水平半径相同）
    }

    /**
     * 设置顶部和底部左边的圆角半径。
     *
     * @param radius1 左上角的半径
     * @param radius2 右上角的半径
     * @param radius3 左下角的半径
     */
    public void setTopAndBottomLeftRadii(float radius1, float radius2, float radius3) {
        // The bottom-right corner is left unchanged.
        this.topLeftX = radius1; // 设置左上角水平半径
        this.topLeftY = radius1; // 设置左上角垂直半径（与水平半径相同）
        this.topRightX = radius2; // 设置右上角水平半径
        this.topRightY = radius2; // 设置右上角垂直半径（与水平半径相同）
        this.bottomLeftX = radius3; // 设置左下角水平半径
        this.bottomLeftY = radius3; // 设置左下角垂直半径（与水平半径相同）
    }

    /**
     * 设置所有角的圆角半径。
     *
     * @param radius1 左上角的半径
     * @param radius2 右上角的半径
     * @param radius3 左下角的半径
     * @param radius4 右下角的半径
     */
    public void setAllCornerRadii(float radius1, float radius2, float radius3, float radius4) {
        // The argument order is TL, TR, BL, BR. In the array, bottom-right (indices 4-5) comes
        // before bottom-left (indices 6-7).
        this.topLeftX = radius1; // 设置左上角水平半径
        this.topLeftY = radius1; // 设置左上角垂直半径（与水平半径相同）
        this.topRightX = radius2; // 设置右上角水平半径
        this.topRightY = radius2; // 设置右上角垂直半径（与水平半径相同）
        this.bottomLeftX = radius3; // 设置左下角水平半径
        this.bottomLeftY = radius3; // 设置左下角垂直半径（与水平半径相同）
        this.bottomRightX = radius4; // 设置右下角水平半径
        this.bottomRightY = radius4; // 设置右下角垂直半径（与水平半径相同）
    }

    /**
     * 设置底部左边的圆角半径。
     *
     * @param radiusX 水平方向的半径
     * @param radiusY 垂直方向的半径
     */
    public void setBottomLeftRadii(float radiusX, float radiusY) {
        bottomLeftX = radiusX; // 设置左下角水平半径
        bottomLeftY = radiusY; // 设置左下角垂直半径
    }

    /**
     * 设置底部左边的圆角半径（统一半径）。
     *
     * @param radius 左下角的半径
     */
    public void setBottomLeftRadius(float radius) {
        bottomLeftX = radius; // 设置左下角水平半径
        bottomLeftY = radius; // 设置左下角垂直半径（与水平半径相同）
    }

    /**
     * 设置左上角的圆角半径。
     *
     * @param radius 左上角的半径
     */
    public void setTopLeftRadius(float radius) {
        topLeftX = radius; // 设置左上角水平半径
        topLeftY = radius; // 设置左上角垂直半径（与水平半径相同）
    }

    /**
     * 设置左上角的圆角半径（不同水平和垂直半径）。
     *
     * @param radiusX 水平方向的半径
     * @param radiusY 垂直方向的半径
     */
    public void setTopLeftRadii(float radiusX, float radiusY) {
        topLeftX = radiusX; // 设置左上角水平半径
        topLeftY = radiusY; // 设置左上角垂直半径
    }

    /**
     * 设置右下角的圆角半径。
     *
     * @param radiusX 水平方向的半径
     * @param radiusY 垂直方向的半径
     */
    public void setBottomRightRadii(float radiusX, float radiusY) {
        bottomRightX = radiusX; // 设置右下角水平半径
        bottomRightY = radiusY; // 设置右下角垂直半径
    }

    /**
     * 设置右下角的圆角半径（统一半径）。
     *
     * @param radius 右下角的半径
     */
    public void setBottomRightRadius(float radius) {
        bottomRightX = radius; // 设置右下角水平半径
        bottomRightY = radius; // 设置右下角垂直半径（与水平半径相同）
    }

    /**
     * 设置右上角的圆角半径。
     *
     * @param radiusX 水平方向的半径
     * @param radiusY 垂直方向的半径
     */
    public void setTopRightRadii(float radiusX, float radiusY) {
        topRightX = radiusX; // 设置右上角水平半径
        topRightY = radiusY; // 设置右上角垂直半径
    }

    /**
     * 设置右上角的圆角半径（统一半径）。
     *
     * @param radius 右上角的半径
     */
    public void setTopRightRadius(float radius) {
        topRightX = radius; // 设置右上角水平半径
        topRightY = radius; // 设置右上角垂直半径（与水平半径相同）
    }

    /**
     * 设置默认的圆角半径。
     *
     * @param radius 默认半径
     */
    public void setDefaultRadius(float radius) {
        this.defaultRadius = radius;
    }
}
