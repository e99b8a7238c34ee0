/*
 * Predicate that decides whether a given file is selected.
 */
package app.filter;

import java.io.File;

public interface FileSelector {

    boolean accept(File file);
}
