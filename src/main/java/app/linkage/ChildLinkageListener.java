/*
 * Callbacks that receive the child view when it is shown, hidden or clicked.
 */
package app.linkage;

import android.view.View;

public interface ChildLinkageListener {
    void onChildShow(View view);

    void onChildHide(View view);

    void onChildClick(View view);
}
