/*
 * Host contract that takes a child linkage listener and exposes its current linkage state.
 */
package app.linkage;

public interface ChildLinkageHost {
    void setChildLinkageEvent(ChildLinkageListener listener);

    ChildLinkageState getLinkageState();
}
