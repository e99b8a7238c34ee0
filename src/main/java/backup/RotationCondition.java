/*
 * Single check that decides whether the current file has outgrown its limit.
 */
package backup;

import java.io.File;

public interface RotationCondition {
    boolean isOversized(File currentFile);
}
