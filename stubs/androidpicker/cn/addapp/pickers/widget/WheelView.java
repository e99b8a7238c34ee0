// Stand-in for the picker library's wheel (not served here): a view holding its items, the selected
// index and its line spacing, and drawing the selected item. A vertical swipe moves the selection
// one item (up: the next, down: the previous) and tells the listener; setCurrentItem, a change made
// by code, tells no listener.
package cn.addapp.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = Collections.emptyList();
    private int currentItem;
    private float lineSpacingMultiplier = 1f;
    private OnItemSelectedListener listener;
    private float downY;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        setTextSize(16f);
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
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

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        invalidate();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = downY - event.getY();
            if (Math.abs(dy) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // The index is clamped at both ends, so an up-swipe on the last of 12 items (index
                // 11) stays at 11 and the listener is not told.
                int index = Math.max(0, Math.min(items.size() - 1, currentItem + (dy > 0 ? 1 : -1)));
                if (index != currentItem) {
                    setCurrentItem(index);
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures room for three rows, although onDraw draws only the middle one.
        int height = (int) (paint.getTextSize() * (1 + lineSpacingMultiplier) * 3);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentItem < 0 || currentItem >= items.size()) {
            return;
        }
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(items.get(currentItem), getWidth() / 2f, y, paint);
    }
}
