/*
 * Rotates once a file is strictly larger than maxSize bytes and keeps maxBackups copies; with
 * maxSize 1024, a 1024-byte file stays and a 1025-byte file rotates.
 */
package backup;

import java.io.File;

public class LimitedBackupPolicy extends BaseBackupPolicy {
    public long maxSize;
    public int maxBackups;


    public LimitedBackupPolicy(long maxSize, int maxBackups) {
        this.maxSize = maxSize;
        this.maxBackups = maxBackups;
    }

    @Override
    public boolean isOversized(File currentFile) {
        return currentFile.length() > maxSize;
    }

    @Override
    public int getMaxBackups() {
        return maxBackups;
    }
}
