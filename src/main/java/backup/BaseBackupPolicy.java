/*
 * Names each backup as the original name plus ".bak." plus the index, e.g. "app.log.bak.2".
 */
package backup;

public abstract class BaseBackupPolicy implements BackupPolicy {
    @Override
    public String backupName(String original, int i) {
        return original + ".bak." + i;
    }
}
