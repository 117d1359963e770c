/*
 * File handle that gives out its file once.
 */
package storage;

import java.io.File;

public final class OneShotFileHandle extends FileHandle {
    public boolean consumed;
    public OneShotFileHandle(File file) {
        super(file);
    }
    @Override
    final public File takeFile() {
        // Second and later calls return null, since consumed stays true after the first.
        if (consumed) {
            return null;
        }
        consumed = true;
        return file;
    }
}
