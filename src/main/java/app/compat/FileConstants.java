package app.compat;

import java.io.File;
import java.nio.charset.Charset;

/**
 * Common file manipulation constants.
 */
public abstract class FileConstants {

    /**
     * Cached file separator.
     */
    public static final String fileSeparator = File.separator;

    /**
     * Cached UTF8 charset.
     */
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Same instance as utf8Charset, kept under a second name.
     */
    public static final Charset utf8CharsetAlias = utf8Charset;
}
