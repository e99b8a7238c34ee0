/*
 * Keeps a copy of the list, a selected index and a drag offset (moveLength) along one axis, and
 * derives each item's size from the view size divided by the visible count. onDraw asks the
 * subclass to draw the selected item in the middle slot and its neighbours around it, all shifted
 * by the offset. Touch moves update the offset and step the selection each time it passes a whole
 * item; release snaps to the nearest item, clears the offset and reports the selection.
 * setSelectedPosition changes the selection from code and reports it through a separate callback.
 */
package com.nordarex.lib_common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll picker: shows a few items of a list around the selected one, which sits in the middle;
 * dragging moves the list and, on release, the item nearest the middle becomes the selection.
 * Subclasses draw each item.
 */
public abstract class ScrollView<T> extends View {

    private List<T> data = new ArrayList<>();
    /**
     * Stays within the list while it is non-empty and is 0 when it is empty.
     */
    private int selectedPosition = 0;
    private int visibleItemCount = 3;
    private boolean horizontal = false;
    private int itemWidth = 0;
    private int itemHeight = 0;
    /**
     * Positive while dragging down (or right), negative the other way; it stays within one item
     * size except at the ends of the list.
     */
    private float moveLength = 0;
    private float lastTouch = 0;
    private boolean scrolling = false;
    private OnSelectedListener listener;

    public interface OnSelectedListener {
        /** The selection changed by a drag of the user. */
        void onSelected(ScrollView scrollView, int position);

        /** The selection was set in code through setSelectedPosition. */
        void onInitiativeSelected(ScrollView scrollView, int position);
    }

    public ScrollView(Context context) {
        this(context, null);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the item at [position]; [relative] is its place from the middle one (-1 above, 0
     * middle, 1 below), [moveLength] the current drag offset and [top] its start coordinate along
     * the scroll direction.
     */
    public abstract void drawItem(Canvas canvas, List<T> dataList, int position, int relative, float moveLength, float top);

    public void setData(List<? extends T> data) {
        // The list is copied, so later changes to the caller's list do not reach the view; null
        // becomes an empty list, and a selection past the new end moves to the last item.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (selectedPosition >= this.data.size()) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public void setSelectedPosition(int position) {
        // An out-of-range position is ignored without calling the listener; a valid one also drops
        // any partial drag offset.
        if (position < 0 || position >= data.size()) {
            return;
        }
        selectedPosition = position;
        moveLength = 0;
        invalidate();
        if (listener != null) {
            listener.onInitiativeSelected(this, position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public T getSelectedItem() {
        // Null for an empty list.
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        computeItemSize(getWidth(), getHeight());
        invalidate();
    }

    /** Whether a drag is going on. */
    public boolean isScrolling() {
        return scrolling;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setVisibleItemCount(int visibleItemCount) {
        this.visibleItemCount = visibleItemCount;
        computeItemSize(getWidth(), getHeight());
        invalidate();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /** Size of one item along the scroll direction. */
    public int getItemSize() {
        return horizontal ? itemWidth : itemHeight;
    }

    /**
     * Integer division drops the remainder: a 302px tall vertical view showing 3 items gets 100px
     * items.
     */
    private void computeItemSize(int w, int h) {
        if (horizontal) {
            itemWidth = w / visibleItemCount;
            itemHeight = h;
        } else {
            itemWidth = w;
            itemHeight = h / visibleItemCount;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeItemSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemSize = getItemSize();
        if (data.isEmpty() || itemSize <= 0) {
            return;
        }
        // With 3 visible items middle is 1 and relative runs from -2 to 2, one item beyond each
        // edge, so an item sliding in during a drag is already drawn.
        int middle = visibleItemCount / 2;
        for (int relative = -middle - 1; relative <= middle + 1; relative++) {
            int position = selectedPosition + relative;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            // Example: itemSize 100, middle 1, relative 0 and moveLength 30 put the selected item
            // at 130; positions outside the list are skipped above.
            float top = (middle + relative) * itemSize + moveLength;
            drawItem(canvas, data, position, relative, moveLength, top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float coordinate = horizontal ? event.getX() : event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = coordinate;
                scrolling = true;
                // Keeps a scrolling parent from taking over the drag; returning true makes this
                // view receive the following moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLength += coordinate - lastTouch;
                lastTouch = coordinate;
                // Example: from selection 5 with itemSize 100, a drag of 250 down steps the
                // selection to 3 and leaves moveLength 50; at the first or last item the loops
                // stop and the offset keeps growing.
                int itemSize = getItemSize();
                // Each full item dragged past the middle moves the selection by one.
                while (itemSize > 0 && moveLength >= itemSize && selectedPosition > 0) {
                    moveLength -= itemSize;
                    selectedPosition--;
                }
                // Dragging up gives a negative offset and moves to later items the same way.
                while (itemSize > 0 && moveLength <= -itemSize && selectedPosition < data.size() - 1) {
                    moveLength += itemSize;
                    selectedPosition++;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is settled the same way as a release.
                scrolling = false;
                int size = getItemSize();
                // More than half an item left over moves one more step in the drag's direction:
                // moveLength 60 with itemSize 100 selects the previous item.
                if (size > 0 && moveLength > size / 2f && selectedPosition > 0) {
                    selectedPosition--;
                } else if (size > 0 && moveLength < -size / 2f && selectedPosition < data.size() - 1) {
                    selectedPosition++;
                }
                moveLength = 0;
                invalidate();
                // The listener hears every release with a non-empty list, including a tap that
                // changed nothing.
                if (listener != null && !data.isEmpty()) {
                    listener.onSelected(this, selectedPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
