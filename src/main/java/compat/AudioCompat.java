/*
 * Static pass-through helpers for audio-focus request building and java.nio.file operations. Each
 * method forwards its arguments unchanged to AudioFocusRequest.Builder or Files and returns what
 * that call returns.
 */
package compat;

import android.media.AudioFocusRequest;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.util.HashSet;

public abstract class AudioCompat {
    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
    /**
     * Returns the same builder, so it can be chained with newAudioFocusRequestBuilder.
     */
    public static AudioFocusRequest.Builder withoutPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void createSymbolicLink(Path link, Path existing, FileAttribute<?>[] attrs) throws IOException {
        Files.createSymbolicLink(link, existing, attrs);
    }

    public static void setLastModifiedTime(Path path, FileTime lastModifiedTime) throws IOException {
        Files.setLastModifiedTime(path, lastModifiedTime);
    }

    /**
     * The raw set goes straight to Files.setPosixFilePermissions, which throws on file systems
     * without POSIX attributes.
     */
    public static void setPosixPermissions(Path path, HashSet perms) throws IOException {
        Files.setPosixFilePermissions(path, perms);
    }

}
