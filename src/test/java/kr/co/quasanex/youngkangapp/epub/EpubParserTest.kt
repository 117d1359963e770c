/*
 * Builds small EPUB zip files in a per-test temporary directory and runs them through EpubParser
 * and the app's EpubDataSource, checking title, reading order, table of contents, file sizes, HTTP
 * serving and the licence file round trip. EpubDataSource is shared state: getPubBox must load a
 * book before its getters are read, and the server must be initialized, given the book and
 * started, in that order, before any request. tearDown stops the server and deletes the directory
 * after each test.
 */
package kr.co.quasanex.youngkangapp.epub

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kr.co.quasanex.youngkangapp.epub.data.source.EpubDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.TwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.toTwoDepth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.readium.r2.shared.welaaa.WelaaaLicense
import org.readium.r2.streamer.parser.EpubParser
import org.robolectric.RobolectricTestRunner

/** Opens small EPUBs made here through the Readium stand-in and the app's EpubDataSource. */
@RunWith(RobolectricTestRunner::class)
class EpubParserTest {

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own directory.
     */
    private val dir: File = Files.createTempDirectory("epub").toFile()

    @After
    fun tearDown() {
        // The server lives in EpubDataSource, so it must be stopped here or a later test would
        // meet a server that is still running.
        EpubDataSource.stopServer()
        dir.deleteRecursively()
    }

    /**
     * Each map entry becomes one zip entry in insertion order, so "mimetype" is the first entry of
     * book1; the method returns the archive's path.
     */
    private fun writeEpub(name: String, files: Map<String, String>): String {
        val epub = File(dir, name)
        ZipOutputStream(epub.outputStream()).use { zip ->
            files.forEach { (path, text) ->
                zip.putNextEntry(ZipEntry(path))
                // toByteArray encodes as UTF-8, which matches the XML declarations and keeps the
                // Korean title intact.
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return epub.path
    }

    /**
     * The first test builds this document a second time so it can compare byte counts with
     * getFileSize.
     */
    private fun chapter(title: String, body: String) =
        """<?xml version="1.0" encoding="UTF-8"?><html xmlns="http://www.w3.org/1999/xhtml"><head><title>$title</title></head><body>$body</body></html>"""

    /**
     * Points every package at OEBPS/content.opf, so manifest hrefs resolve under /OEBPS/.
     */
    private val container = "META-INF/container.xml" to """<?xml version="1.0"?>
        <container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
          <rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles>
        </container>"""

    @Test
    fun opensAnEpub3BookAndServesItsChapters() {
        // An EPUB 3 package with a nav document; the nested ol gives the second entry exactly one
        // child.
        val path = writeEpub("book1.epub", mapOf(
            "mimetype" to "application/epub+zip",
            container,
            "OEBPS/content.opf" to """<?xml version="1.0" encoding="UTF-8"?>
                <package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id">
                  <metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">b1</dc:identifier><dc:title>작은 책</dc:title></metadata>
                  <manifest>
                    <item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>
                    <item id="c1" href="text/ch1.xhtml" media-type="application/xhtml+xml"/>
                    <item id="c2" href="text/ch2.xhtml" media-type="application/xhtml+xml"/>
                  </manifest>
                  <spine><itemref idref="c1"/><itemref idref="c2"/></spine>
                </package>""",
            "OEBPS/nav.xhtml" to """<?xml version="1.0" encoding="UTF-8"?>
                <html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops"><body>
                  <nav epub:type="toc"><ol>
                    <li><a href="text/ch1.xhtml">First</a></li>
                    <li><a href="text/ch2.xhtml">Second</a><ol><li><a href="text/ch2.xhtml#s1">Second, part one</a></li></ol></li>
                  </ol></nav>
                </body></html>""",
            "OEBPS/text/ch1.xhtml" to chapter("First", "<p>Once upon a time</p>"),
            "OEBPS/text/ch2.xhtml" to chapter("Second", "<p id=\"s1\">The end</p>"),
        ))

        // The viewer unpacks the book in place before reading it.
        assertTrue(EpubParser.unzipEpubIfNeeds(path))
        // After unpacking, the .epub path itself is a directory that holds the book's files.
        assertTrue(File(path).isDirectory)
        // The book has no DRM data, so null is expected.
        assertNull(EpubParser.readDrmInfo(path))

        val pubBox = EpubDataSource.getPubBox(path)
        assertEquals("작은 책", EpubDataSource.getBookTitle())
        // Hrefs become absolute from the archive root, so "text/ch1.xhtml" beside
        // OEBPS/content.opf becomes "/OEBPS/text/ch1.xhtml".
        assertEquals(listOf("/OEBPS/text/ch1.xhtml", "/OEBPS/text/ch2.xhtml"), EpubDataSource.getPages()!!.map { it.href })
        val toc = EpubDataSource.getTableOfContents()!!
        assertEquals(listOf("First", "Second"), toc.map { it.title })
        // An entry with children converts to TwoDepth, and its child keeps the "#s1" fragment.
        val second = toc[1].toTwoDepth() as TwoDepth
        assertEquals("/OEBPS/text/ch2.xhtml#s1", second.children.single().href)
        assertEquals("Second, part one", second.children.single().title)
        val ch1Size = chapter("First", "<p>Once upon a time</p>").toByteArray().size
        // getFileSize returns the stored byte count, so the expected value comes from the same
        // UTF-8 bytes.
        assertEquals(ch1Size, EpubDataSource.getFileSize("OEBPS/text/ch1.xhtml"))
        // EpubManager looks pages up by their last path segment.
        assertEquals(ch1Size, EpubDataSource.getFileSize("ch1.xhtml"))
        // An unknown name gives 0 instead of throwing.
        assertEquals(0, EpubDataSource.getFileSize("missing.xhtml"))

        EpubDataSource.initializeServer()
        // Mounts the book under "/book1", so every request URL starts with that prefix.
        EpubDataSource.addPubBox(pubBox, "/book1")
        EpubDataSource.startServer()
        assertTrue(EpubDataSource.isAlive())

        val link = EpubDataSource.getPages()!![0]
        // Built as host, port, "/book1" and the href, for example
        // ".../book1/OEBPS/text/ch1.xhtml".
        val url = URL("http://${EpubDataSource.getHostName()}:${EpubDataSource.getPortNumber()}/book1${link.href}")
        val connection = url.openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        // This is an exact match, so a charset suffix on the header would fail the test.
        assertEquals("application/xhtml+xml", connection.contentType)
        assertTrue(connection.inputStream.use { it.readBytes().decodeToString() }.contains("Once upon a time"))

        val missing = URL("http://${EpubDataSource.getHostName()}:${EpubDataSource.getPortNumber()}/book1/OEBPS/none.xhtml")
        (missing.openConnection() as HttpURLConnection).run {
            assertEquals(404, responseCode)
            // The 404 body is read and closed through use.
            errorStream.use { it.readBytes() }
        }
    }

    @Test
    fun readsTheNcxOfAnEpub2ZipAndKeepsLicences() {
        // An EPUB 2 zip with no mimetype entry, empty metadata, an NCX table of contents and a
        // percent-encoded href that contains a space.
        val path = writeEpub("book2.epub", mapOf(
            container,
            "OEBPS/content.opf" to """<?xml version="1.0"?>
                <package xmlns="http://www.idpf.org/2007/opf" version="2.0">
                  <metadata/>
                  <manifest>
                    <item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>
                    <item id="c1" href="ch%201.html" media-type="text/html"/>
                  </manifest>
                  <spine toc="ncx"><itemref idref="c1"/></spine>
                </package>""",
            "OEBPS/toc.ncx" to """<?xml version="1.0"?>
                <ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><navMap>
                  <navPoint id="p1"><navLabel><text> Only
                     chapter </text></navLabel><content src="ch%201.html"/></navPoint>
                </navMap></ncx>""",
            "OEBPS/ch 1.html" to "<html><body>Hello</body></html>",
        ))

        // Parses the zip directly; with no dc:title, the second argument becomes the title.
        val pubBox = EpubParser().parse(path, "Fallback title")
        assertEquals("Fallback title", pubBox.publication.metadata.title)
        // "ch%201.html" is decoded, so the href carries a literal space.
        assertEquals("/OEBPS/ch 1.html", pubBox.publication.readingOrder.single().href)
        // The label's leading spaces, trailing spaces and line break collapse to single spaces.
        assertEquals("Only chapter", pubBox.publication.tableOfContents.single().title)
        assertEquals("<html><body>Hello</body></html>", pubBox.container.data("/OEBPS/ch 1.html")!!.decodeToString())

        val licenseFile = File(dir, "book2/META-INF/drm.license")
        // No licence file exists yet, so reading gives null; after writeLicense, all four fields
        // read back unchanged.
        assertNull(EpubParser.readLicense(licenseFile))
        EpubParser.writeLicense(licenseFile, WelaaaLicense("1", "token", "hash", "body"))
        val license = EpubParser.readLicense(licenseFile)!!
        assertEquals(listOf("1", "token", "hash", "body"), listOf(license.version, license.token, license.hash, license.license))

        // A path with no file returns false.
        assertFalse(EpubParser.unzipEpubIfNeeds(File(dir, "absent.epub").path))
    }
}
