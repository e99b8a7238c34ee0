/*
 * Selects files whose last-modified time lies more than maxAgeMillis before the current time.
 */
package app.filter;

import java.io.File;

public class AgeFileSelector implements FileSelector{
    public long maxAgeMillis;//最大保留时间

    public AgeFileSelector(long maxAgeMillis) {
        this.maxAgeMillis=maxAgeMillis;
    }

    @Override
    public boolean accept(File file) {
        long lastModified=file.lastModified();
        long curTimeMillis=System.currentTimeMillis();
        // The test is strictly greater, so a file exactly maxAgeMillis old is not selected; with a
        // max of 1000, an age of 1500 returns true. lastModified() gives 0 for a missing file, so
        // such a file counts as old.
        if(curTimeMillis-lastModified>maxAgeMillis){//超过最大保留时间
            return true;
        }
        return false;
    }
}
