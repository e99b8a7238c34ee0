/*
 * Draws each text entry of a scrolling picker, growing and recoloring entries as they near the
 * middle slot. For each item the scroll base asks it to draw, drawItem sets the shared paint's
 * size from the item's slot offset and the drag distance. It then wraps the text in a StaticLayout
 * of maxLineWidth, centers that box in the item cell and paints it in the color chosen by
 * updatePaintColor. Sizes, colors, wrap width and alignment come from XML attributes at
 * construction, from the public setters, or from the field defaults. The single TextPaint is
 * changed on every draw, so its size and color reflect the last item drawn.
 */
package com.nordarex.lib_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.nordarex.lib_common.R;

import java.util.List;

public class ScrollStringView extends ScrollView<CharSequence> {

    public TextPaint paint;
    /**
     * Text size in pixels for items away from the middle; the middle item at rest is drawn at
     * maxTextSize.
     */
    public int minTextSize = SizeUtils.dp2px(16);
    public int maxTextSize = SizeUtils.dp2px(32);
    /**
     * Color of the middle item at rest; items away from the middle use endColor, and blends
     * between the two appear while dragging.
     */
    public int startColor = 0xFF000000;
    public int endColor = 0xFF888888;
    /**
     * Wrap width in pixels for the StaticLayout; a negative value is replaced with the item width
     * on the next size change.
     */
    public int maxLineWidth = SizeUtils.dp2px(100);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public ScrollStringView(Context context) {
        this(context, null);
    }

    public ScrollStringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollStringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF000000);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/dinpro.ttf"));
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if(attrs == null){
            return;
        }
        // XML dimensions arrive already in pixels, unlike setTextSizeRange, which takes dp.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
        minTextSize = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_min_text_size, minTextSize);
        maxTextSize = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_max_text_size, maxTextSize);
        startColor = ta.getColor(R.styleable.StringScrollPicker_spv_start_color, startColor);
        endColor = ta.getColor(R.styleable.StringScrollPicker_spv_end_color, endColor);
        maxLineWidth = ta.getDimensionPixelSize(R.styleable.StringScrollPicker_spv_max_line_width, maxLineWidth);

        // Any value other than 2 or 3, including the default 1, gives centered text.
        int alignment = ta.getInt(R.styleable.StringScrollPicker_spv_alignment, 1);
        if (alignment == 2) //left
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
        else if (alignment == 3) //right
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        else //center
            this.alignment = Layout.Alignment.ALIGN_CENTER;
        ta.recycle();
    }

    /**
     * 颜色混合
     */
    public static int blendColors(int colorStart, int colorEnd, float ratio) {
        // Clamps the ratio to 0..1, then interpolates each ARGB channel linearly from start to end
        // and rounds; start 0xFF000000, end 0xFF888888 and ratio 0.5 give 0 + 136 × 0.5 = 68 per
        // color channel, that is 0xFF444444.
        if (ratio < 0) ratio = 0;
        if (ratio > 1) ratio = 1;
        int a = Color.alpha(colorEnd) - Color.alpha(colorStart);
        int r = Color.red(colorEnd) - Color.red(colorStart);
        int g = Color.green(colorEnd) - Color.green(colorStart);
        int b = Color.blue(colorEnd) - Color.blue(colorStart);

        a = Math.round(Color.alpha(colorStart) + a * ratio);
        r = Math.round(Color.red(colorStart) + r * ratio);
        g = Math.round(Color.green(colorStart) + g * ratio);
        b = Math.round(Color.blue(colorStart) + b * ratio);
        return Color.argb(a, r, g, b);
    }

    /**
     * relative is the item's slot offset from the middle (-1 before, 0 middle, 1 after, anything
     * else farther out) and touchMoveY the current drag offset; size, position and color are all
     * derived from these two values.
     */
    @Override
    public void drawItem(Canvas canvas, List<CharSequence> dataList, int position, int relative, float touchMoveY, float middleItemViewTopY) {
        CharSequence src = dataList.get(position);
        int itemSize = getItemSize();
        paint.setFakeBoldText(true);
        // Size
        if (relative == -1) {
            // The item before the middle grows only while touchMoveY is positive, reaching
            // maxTextSize at touchMoveY == itemSize; with min 40, max 80 and itemSize 100,
            // touchMoveY 50 gives 40 + 40 × 50 / 100 = 60.
            if (touchMoveY < 0) {
                paint.setTextSize(minTextSize);
            } else {
                paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * touchMoveY / itemSize);
            }
        } else if (relative == 0) {
            paint.setFakeBoldText(true);
            // The middle item shrinks as the drag moves it off center: with the same numbers,
            // touchMoveY 25 gives 40 + 40 × 75 / 100 = 70, and it reaches minTextSize after a full
            // item of drag in either direction.
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * (itemSize - Math.abs(touchMoveY)) / (float)itemSize);
        } else if (relative == 1) {
            // Mirror of the case before the middle: the item after the middle grows only while
            // touchMoveY is negative.
            if (touchMoveY > 0) {
                paint.setTextSize(minTextSize);
            } else {
                paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * -touchMoveY / itemSize);
            }
        } else {
            // Items two or more slots away stay at minTextSize.
            paint.setTextSize(minTextSize);
        }
        // get char width and height
        StaticLayout staticLayout = new StaticLayout(src, 0, src.length(), paint, maxLineWidth,
                alignment, 1f, 0f, true, null, 0);
        // StaticLayout.getWidth returns the wrap width passed in, so the box centered below is
        // maxLineWidth wide and alignment places the lines inside it.
        float str_width = staticLayout.getWidth();
        float str_x;
        float str_y;
        // middleItemViewTopY is the item's offset along the scroll axis, so it shifts x in
        // horizontal mode and y in vertical mode; the other axis is centered within the item cell.
        if (isHorizontal()) {
            str_x = middleItemViewTopY + (getItemWidth() - str_width) / 2;
            str_y = (getItemHeight() - staticLayout.getHeight()) / 2;
        }
        else {
            str_x = (getItemWidth() - str_width) / 2;
            str_y = middleItemViewTopY + (getItemHeight() - staticLayout.getHeight()) / 2;
        }
        // paint color
        updatePaintColor(relative, itemSize, touchMoveY);
        // draw
        canvas.save();
        canvas.translate(str_x, str_y);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Follows the same slot and drag rules as the size code. A neighbor moving away keeps
     * endColor, a neighbor moving toward the middle shifts from endColor toward startColor as
     * remainHeightRatio falls, and the middle item shifts from startColor toward endColor; with
     * itemSize 100 and touchMoveY 25, the middle item gets ratio 0.25.
     */
    public final void updatePaintColor(int relative, int itemSize, float touchMoveY) {
        int color = endColor;
        if (relative == -1 || relative == 1) {
            if ((relative == -1 && touchMoveY < 0) || (relative == 1 && touchMoveY > 0)) {

            } else {
                float remainHeightRatio = (itemSize - Math.abs(touchMoveY)) / itemSize;
                color = blendColors(startColor, endColor, remainHeightRatio);
            }
        } else if (relative == 0) {
            float changeHeightRatio = Math.abs(touchMoveY) / itemSize;
            color = blendColors(startColor, endColor, changeHeightRatio);
        }
        paint.setColor(color);
    }

    /**
     * Takes raw color ints and redraws at once.
     */
    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    /**
     * Arguments are in dp and are converted here, so passing back the pixel values from
     * getMinTextSize would scale them a second time.
     */
    public void setTextSizeRange(int minTextSize, int maxTextSize) {
        this.minTextSize = SizeUtils.dp2px(minTextSize);
        this.maxTextSize = SizeUtils.dp2px(maxTextSize);
        invalidate();
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    /**
     * Takes pixels; unlike the two setters above it does not call invalidate, so the new width
     * appears on the next redraw.
     */
    public void setMaxLineWidth(int maxLineWidth) {
        this.maxLineWidth = maxLineWidth;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    /**
     * Also takes effect only on the next redraw.
     */
    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Copies of the measured size, refreshed on every size change.
     */
    public int measuredWidth;
    public int measuredHeight;
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // A negative maxLineWidth is resolved to getItemWidth() only here, so the fallback is
        // applied when the view's size changes.
        if (maxLineWidth < 0) {
            maxLineWidth = getItemWidth();
        }
    }

}
