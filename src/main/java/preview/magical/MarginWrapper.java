/*
 * Gives a view's margin layout params plain getters and setters, and writes each change back with
 * setLayoutParams so it takes effect.
 */
package preview.magical;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MarginWrapper {

    public final View view;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public MarginWrapper(View view) {
        this.view = view;
        // The view must already have margin-capable params, or this cast throws
        // ClassCastException. In a LinearLayout the child gravity is forced to START once, here.
        layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.START;
        }
    }

    public void setBottomMargin(int bottomMargin) {
        layoutParams.bottomMargin = bottomMargin;
        // Reassigning the params makes the view lay itself out again; changing the field alone
        // would not update it.
        view.setLayoutParams(layoutParams);
    }

    public void setHeight(float height) {
        // Math.round rounds half up, so 12.5 becomes 13 and -1.5 becomes -1.
        layoutParams.height = Math.round(height);
        view.setLayoutParams(layoutParams);
    }

    public void setLeftMargin(int leftMargin) {
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setRightMargin(int rightMargin) {
        layoutParams.rightMargin = rightMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setTopMargin(int topMargin) {
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    public void setWidth(float width) {
        layoutParams.width = Math.round(width);
        view.setLayoutParams(layoutParams);
    }

    public int getHeight() {
        // Returns the stored layout value, which may be MATCH_PARENT or WRAP_CONTENT (-1 or -2)
        // instead of a measured pixel size.
        return layoutParams.height;
    }

    public int getBottomMargin() {
        return layoutParams.bottomMargin;
    }

    public int getLeftMargin() {
        return layoutParams.leftMargin;
    }

    public int getRightMargin() {
        return layoutParams.rightMargin;
    }

    public int getTopMargin() {
        return layoutParams.topMargin;
    }


    public int getWidth() {
        return layoutParams.width;
    }
}
