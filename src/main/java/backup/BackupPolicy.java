/*
 * Rotation condition that also sets how many backups to keep and how backup files are named.
 */
package backup;

public interface BackupPolicy extends RotationCondition {
    int START_INDEX = 0;

    int getMaxBackups();

    String backupName(String original, int i);
}
