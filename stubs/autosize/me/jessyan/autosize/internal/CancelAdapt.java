// Stand-in for the screen-adaptation library's marker (not served here): an activity that carries
// it is left at its own density. The stand-in adapts no screen, so the marker has nothing to turn
// off.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
