package app.epub.viewer2

import java.io.File

/**
 * Orders downloaded font files newest first (by last modification), as the font list shows them.
 */
class FontFileComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
