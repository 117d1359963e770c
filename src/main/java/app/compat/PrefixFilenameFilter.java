/*
 * Accepts names that begin with the prefix plus a dot: prefix "log" accepts "log.1" but rejects
 * "logs".
 */
package app.compat;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix + ".");
    }
}
