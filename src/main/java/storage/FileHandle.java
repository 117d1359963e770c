package storage;

import java.io.File;

/**
 * Holds one file; takeFile says how the file is handed out.
 */
public abstract class FileHandle {
    public final File file;

    public FileHandle(File file) {
        this.file = file;
    }

    public abstract File takeFile();
}
