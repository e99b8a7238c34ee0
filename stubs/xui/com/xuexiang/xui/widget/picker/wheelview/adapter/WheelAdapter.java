// Stand-in for the UI widget library's wheel adapter (not served here): the wheel's items.
package com.xuexiang.xui.widget.picker.wheelview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
