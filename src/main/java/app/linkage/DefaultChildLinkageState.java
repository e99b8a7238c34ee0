/*
 * No-op linkage state. It reports collapsed, zero header height, zero scroll range and no linked
 * children, and it refuses every scroll. It ignores collapse, link and unlink calls, so it can
 * stand in where a host has no real linkage.
 */
package app.linkage;

import android.view.View;

public class DefaultChildLinkageState implements ChildLinkageState {
        @Override
        public boolean isExpanded() {
            return false;
        }

        @Override
        public int getHeaderHeight() {
            return 0;
        }

        @Override
        public int getScrollRange() {
            return 0;
        }

        @Override
        public boolean canScrollBy(int dy) {
            return false;
        }

        @Override
        public void collapse() {
        }

        @Override
        public int getLinkedChildCount() {
            return 0;
        }

        @Override
        public void linkChild(View child, int linkageIndex) {
        }

        @Override
        public void unlinkChild(View child) {
        }

        @Override
        public void unlinkAll() {
        }
    }
