/*
 * Abstract FileHandle subclass that adds nothing beyond passing its file up to FileHandle.
 */
package storage;

import java.io.File;

public abstract class AbstractFileHandle extends FileHandle {
    public AbstractFileHandle(File file) {
        super(file);
    }
}
