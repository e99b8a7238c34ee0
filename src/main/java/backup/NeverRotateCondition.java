/*
 * Condition that reports every file as not oversized, so rotation never triggers.
 */
package backup;

import java.io.File;

public class NeverRotateCondition implements RotationCondition {
    @Override
    public boolean isOversized(File currentFile) {
        return false;
    }
}
