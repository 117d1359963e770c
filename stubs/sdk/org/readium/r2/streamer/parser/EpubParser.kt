// Stand-in for the Readium fork's EpubParser (no registry serves it): opens an EPUB (zip file or unpacked folder) through OPFParser, unpacks it, and reads/writes the DRM descriptor and licence files; it makes no key.
package org.readium.r2.streamer.parser

import java.io.File
import java.util.zip.ZipFile
import org.json.JSONObject
import org.readium.r2.shared.welaaa.WelaaaDrm
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.container.ContainerEpub
import org.readium.r2.streamer.container.ContainerEpubDirectory
import org.readium.r2.streamer.parser.epub.OPFParser

class EpubParser {

    /** Reads the book at fileAtPath (an .epub file or the folder it was unpacked into). */
    fun parse(fileAtPath: String, fallbackTitle: String): PubBox {
        val container = if (File(fileAtPath).isDirectory) ContainerEpubDirectory(fileAtPath) else ContainerEpub(fileAtPath)
        return PubBox(OPFParser().parse(container, fallbackTitle), container)
    }

    companion object {
        /** The DRM site the stand-in's books name; nothing is keyed on it. */
        const val SITE_ID = "standin"

        private const val DRM_INFO = "META-INF/drm.json"

        /**
         * The DRM descriptor of the book unpacked at path (META-INF/drm.json:
         * {"version", "profile": {"token"}, "origin": {"hash"}}), or null for a book without DRM.
         */
        @JvmStatic
        fun readDrmInfo(path: String): WelaaaDrm? {
            val file = File(path, DRM_INFO)
            if (!file.isFile) return null
            val json = JSONObject(file.readText())
            return WelaaaDrm(
                json.getString("version"),
                WelaaaDrm.Profile(json.getJSONObject("profile").getString("token")),
                WelaaaDrm.Origin(json.getJSONObject("origin").getString("hash")),
            )
        }

        /** The licence stored in licenseFile by writeLicense, or null when there is none or it is unreadable. */
        @JvmStatic
        fun readLicense(licenseFile: File): WelaaaLicense? {
            if (!licenseFile.isFile) return null
            return runCatching {
                val json = JSONObject(licenseFile.readText())
                WelaaaLicense(json.getString("version"), json.getString("token"), json.getString("hash"), json.getString("license"))
            }.getOrNull()
        }

        @JvmStatic
        fun writeLicense(licenseFile: File, license: WelaaaLicense) {
            licenseFile.parentFile?.mkdirs()
            val json = JSONObject()
                .put("version", license.version)
                .put("token", license.token)
                .put("hash", license.hash)
                .put("license", license.license)
            licenseFile.writeText(json.toString())
        }

        /**
         * Makes the book at path an unpacked folder of the same name: an .epub file is unzipped in
         * its place; a folder is left as it is. False when there is no book there or it is no zip.
         */
        @JvmStatic
        fun unzipEpubIfNeeds(path: String): Boolean {
            val book = File(path)
            if (book.isDirectory) return true
            if (!book.isFile) return false
            val unpacked = File("$path.unzip")
            unpacked.deleteRecursively()
            try {
                ZipFile(book).use { zip ->
                    for (entry in zip.entries()) {
                        val target = File(unpacked, entry.name)
                        // An entry may not write outside the book's folder.
                        if (!target.canonicalPath.startsWith(unpacked.canonicalPath + File.separator)) {
                            throw java.io.IOException("Entry outside the book: ${entry.name}")
                        }
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                        }
                    }
                }
            } catch (e: java.io.IOException) {
                unpacked.deleteRecursively()
                return false
            }
            return book.delete() && unpacked.renameTo(book)
        }
    }
}
