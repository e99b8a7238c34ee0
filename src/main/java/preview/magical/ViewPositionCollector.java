/*
 * Records the on-screen bounds of a RecyclerView's or ListView's visible children into a static
 * list indexed by adapter position, so item n's rectangle can be looked up. collectViewParams
 * gathers the children and reads the visible range from the layout manager or adapter. It then
 * pads the off-screen positions with nulls and turns every entry into a ViewParams, which
 * getViewParams reads back. The list is shared by all callers and is replaced on each collection
 * that gets past the early returns.
 */
package preview.magical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.magical.ViewParams;

import java.util.ArrayList;
import java.util.List;

public class ViewPositionCollector {

    public static final List<ViewParams> viewParams = new ArrayList<>();

    public static void clearViewParams() {
        if (viewParams.size() > 0) {
            viewParams.clear();
        }
    }

    /**
     * Inserts min nulls at the front and total - 1 - max at the end. For example, total 10, first
     * 3 and last 6 give 3 + 4 children + 3 = 10 entries. The result lines up with adapter
     * positions only when the child count equals max - min + 1.
     */
    public static void padWithNulls(List<View> views, int total, int min, int max) {
        if (min > 0) {
            // 向动画列表前面填充元素
            for (int i = min; i >= 1; i--) {
                views.add(0, null);
            }
        }
        if (max < total) {
            // 向动画列表末尾填充元素
            for (int i = total - 1 - max; i >= 1; i--) {
                views.add(null);
            }
        }
    }

    public static void collectViewParams(ViewGroup parents, int locationOffsetY) {
        List<View> views = new ArrayList<>();
        int firstVisiblePosition = 0;
        int lastVisiblePosition = 0;
        int totalCount = 0;
        // 获取所有显示的View
        boolean isRv = parents instanceof RecyclerView;
        int childCount;
        if (isRv) {
            childCount = ((RecyclerView) parents).getChildCount();
        } else if (parents instanceof ListView) {
            childCount = ((ListView) parents).getChildCount();
        } else {
            throw new IllegalArgumentException(parents.getClass().getCanonicalName() + " Must be " + RecyclerView.class + " or " + ListView.class);
        }
        for (int i = 0; i < childCount; i++) {
            View child = parents.getChildAt(i);
            if (null != child) {
                views.add(child);
            }
        }
        if (isRv) {
            // Any other layout manager type throws ClassCastException here. With no layout
            // manager, or no adapter below, the method returns early and keeps the previously
            // cached list.
            GridLayoutManager rvLayoutManager = (GridLayoutManager) ((RecyclerView) parents).getLayoutManager();
            if (null != rvLayoutManager) {
                totalCount = rvLayoutManager.getItemCount();
                firstVisiblePosition = rvLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = rvLayoutManager.findLastVisibleItemPosition();
            } else {
                return;
            }
        } else {
            ListView gvAdapter = (ListView) parents;
            ListAdapter adapter = gvAdapter.getAdapter();
            if (null != adapter) {
                totalCount = adapter.getCount();
                firstVisiblePosition = gvAdapter.getFirstVisiblePosition();
                lastVisiblePosition = gvAdapter.getLastVisiblePosition();
            } else {
                return;
            }
        }
        // Caps the last position at totalCount - 1, but only when it is greater than totalCount.
        lastVisiblePosition = lastVisiblePosition > totalCount ? totalCount - 1 : lastVisiblePosition;
        padWithNulls(views, totalCount, firstVisiblePosition, lastVisiblePosition);
        // 缓存各位置对应的ViewParams
        viewParams.clear();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            ViewParams params = new ViewParams();
            // Positions outside the visible range get an all-zero rectangle.
            if (view == null) {
                params.setLeft(0);
                params.setTop(0);
                params.setWidth(0);
                params.setHeight(0);
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                params.setLeft(location[0]);
                // Shifts top into the caller's coordinate space: a child at screen y 300 with
                // offset 80 gets top 220.
                params.setTop(location[1] - locationOffsetY);
                params.setWidth(view.getWidth());
                params.setHeight(view.getHeight());
            }
            viewParams.add(params);
        }
    }

    public static ViewParams getViewParams(int position) {
        // Returns null for positions past the end; a negative position throws
        // IndexOutOfBoundsException.
        return viewParams.size() > position ? viewParams.get(position) : null;
    }
}
