// Stand-in for the UI widget library's wheel (not served here): holds an adapter and the selected
// index, and draws the selected item at its centre. A finger's drag turns it one item a row (the
// text size times the line spacing) and lifting the finger tells the listener the item;
// setCurrentItem (a programmatic change) tells no listener.
package com.xuexiang.xui.widget.picker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.xuexiang.xui.widget.picker.wheelview.adapter.WheelAdapter;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private int currentItem;
    private int dividerColor = Color.LTGRAY;
    private int textColorCenter = Color.BLACK;
    private float lineSpacingMultiplier = 1f;
    private boolean cyclic;
    private OnItemSelectedListener listener;
    private float downY;
    private int downItem;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    /**
     * The colour is stored but never drawn here, unlike the library's wheel, which draws divider
     * lines around the centre item in it.
     */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
    }

    public void setTextColorOut(int color) {
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    /**
     * The flag is stored but never read here: a drag stops at the first and last item, where the
     * library's cyclic wheel wraps around.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downItem = currentItem;
        }
        float row = paint.getTextSize() * lineSpacingMultiplier;
        setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, downItem + Math.round((downY - event.getY()) / row))));
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onItemSelected(currentItem);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || currentItem < 0 || currentItem >= adapter.getItemsCount()) {
            return;
        }
        paint.setColor(textColorCenter);
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(String.valueOf(adapter.getItem(currentItem)), getWidth() / 2f, y, paint);
    }
}
