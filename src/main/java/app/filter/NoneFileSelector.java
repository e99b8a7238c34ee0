/*
 * Selector that rejects every file, whatever its state.
 */
package app.filter;

import java.io.File;

public class NoneFileSelector implements FileSelector{

    @Override
    public boolean accept(File file) {
        return false;
    }

}
