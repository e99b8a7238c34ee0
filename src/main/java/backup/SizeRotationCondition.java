/*
 * Deprecated size-only condition: true when the file is strictly longer than maxSize bytes, with
 * no backup count or naming.
 */
package backup;

import java.io.File;

@Deprecated
public class SizeRotationCondition implements RotationCondition {
    public long maxSize;

    public SizeRotationCondition(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean isOversized(File currentFile) {
        return currentFile.length() > maxSize;
    }
}
