/*
 * Implements a file-name filter whose answer depends on kind: kind 0 defers to the target's a,
 * kind 1 rejects every name and only gathers frames as a side effect, and any other kind accepts
 * names starting with the target string.
 */
package io.sentry

import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ReplayFrame
import java.io.File
import java.io.FilenameFilter

/**
 * Filter whose behaviour depends on [kind]. Kind 1 collects replay frames from
 * "<timestamp>.jpg" files into the cache and never accepts a file.
 */
class FileNameFilter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FilenameFilter {

    override fun accept(dir: File?, name: String): Boolean {
        when (kind) {
            0 -> return (target as u).a(name)
            1 -> {
                val cache = target as ReplayCache
                // The suffix match is case-sensitive, so names like "5.JPG" are ignored.
                if (name.endsWith(".jpg", false)) {
                    val screenshot = File(dir, name)
                    // For "123.jpg" the stem is "123" and capturedAt is 123; a stem such as
                    // "frame" gives null and the file is skipped.
                    val timestamp = screenshot.name.substringBeforeLast(".", screenshot.name)
                    val capturedAt = timestamp.toLongOrNull()
                    if (capturedAt != null) {
                        cache.h.add(
                            ReplayFrame(screenshot, capturedAt, null)
                        )
                    }
                }
                // Rejecting every name keeps the listing empty, since this scan runs only for its
                // side effect.
                return false
            }
            else -> return name.startsWith(target as String)
        }
    }
}
