// Stand-in for Readium r2-streamer's Container (no registry serves the 1.x library): reads a book's files, from a zip (ContainerEpub) or an unpacked folder (ContainerEpubDirectory).
@file:JvmName("Containers")

package org.readium.r2.streamer.container

import java.io.File
import java.util.zip.ZipFile

interface Container {
    /** The bytes of the file at relativePath ("/" first or not), or null when the book has none. */
    fun data(relativePath: String): ByteArray?
}

/**
 * Picks among names the one that relativePath names: the same path, the same path in another case,
 * or, for a bare file name, the only entry with that last segment.
 */
fun resolveEntryName(names: Collection<String>, relativePath: String): String? {
    val path = relativePath.substringBefore('#').removePrefix("/")
    if (path in names) return path
    names.firstOrNull { it.equals(path, ignoreCase = true) }?.let { return it }
    if ('/' in path) return null
    return names.singleOrNull { it.substringAfterLast('/') == path }
}

class ContainerEpub(path: String) : Container {
    private val zipFile = ZipFile(path)
    private val names = zipFile.entries().asSequence().filterNot { it.isDirectory }.map { it.name }.toList()

    override fun data(relativePath: String): ByteArray? {
        val name = resolveEntryName(names, relativePath) ?: return null
        return zipFile.getInputStream(zipFile.getEntry(name)).use { it.readBytes() }
    }
}

fun File.relativeFileNames(): List<String> =
    walkTopDown().filter { it.isFile }.map { it.relativeTo(this).invariantSeparatorsPath }.toList()
