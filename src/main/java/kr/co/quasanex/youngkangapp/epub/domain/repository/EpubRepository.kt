/*
 * Declares the synchronous operations for a single opened publication: registering a parsed
 * PubBox, controlling a local server addressed by host name and port, and reading its table of
 * contents, pages, file sizes, book id and fonts.
 */
package kr.co.quasanex.youngkangapp.epub.domain.repository

import android.content.Context
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import org.readium.r2.shared.Link
import org.readium.r2.streamer.parser.PubBox

interface EpubRepository {

    fun addPubBox(pubBox: PubBox, fileName: String)

    fun initializeServer()

    fun startServer()

    fun stopServer()

    fun getHostName(): String

    fun getPortNumber(): Int

    fun getOriginTableOfContents(): List<Link>

    /**
     * Returns ViewerContentsDepth entries, whereas getOriginTableOfContents returns the raw Link
     * list.
     */
    fun getTableOfContents(): List<ViewerContentsDepth>

    fun getPages(): List<Link>

    fun getFileSize(href: String): Int

    fun getTotalFileSize(): Int

    fun getMapHrefToFileSize(): Map<String, Int>

    fun getPubBox(path: String): PubBox

    fun getBookId(): String

    fun setBookId(bookId: String)

    fun getBookName(): String

    fun isAlive(): Boolean

    fun addFont(path: String, dirName: String, context: Context)
}
