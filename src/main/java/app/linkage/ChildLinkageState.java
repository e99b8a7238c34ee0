/*
 * Query and control surface for a linkage: expansion, header height, scroll range and scroll
 * checks, collapsing, and linking or unlinking child views by index.
 */
package app.linkage;

import android.view.View;

public interface ChildLinkageState {
    boolean isExpanded();

    int getHeaderHeight();

    int getScrollRange();

    boolean canScrollBy(int dy);

    void collapse();

    int getLinkedChildCount();

    void linkChild(View child, int linkageIndex);

    void unlinkChild(View child);

    void unlinkAll();
}
