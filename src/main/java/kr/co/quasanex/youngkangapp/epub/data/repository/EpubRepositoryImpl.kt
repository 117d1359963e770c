/*
 * Exposes the EpubDataSource singleton through the EpubRepository interface, forwarding most calls
 * and replacing null results with an empty string, an empty list or port 0, so callers always get
 * non-null values. The one method with its own logic regroups the parsed table of contents into
 * depth items for the viewer. All server and publication state lives in the data source, so its
 * call order (initialize and start the server, parse a book, then add it) governs this class too.
 */
package kr.co.quasanex.youngkangapp.epub.data.repository

import android.content.Context

import kr.co.quasanex.youngkangapp.epub.data.source.EpubDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.toOneDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.toTwoDepth
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.ViewerContentsDepth
import kr.co.quasanex.youngkangapp.epub.domain.repository.EpubRepository

import org.readium.r2.shared.Link
import org.readium.r2.streamer.parser.PubBox

class EpubRepositoryImpl(
    private val epubDataSource: EpubDataSource
) : EpubRepository {

    override fun addFont(path: String, dirName: String, context: Context) {
        epubDataSource.addFont(path, dirName, context)
    }

    override fun addPubBox(pubBox: PubBox, fileName: String) {
        epubDataSource.addPubBox(pubBox, fileName)
    }

    override fun getBookId(): String {
        return epubDataSource.getBookId() ?: ""
    }

    override fun getBookName(): String {
        return epubDataSource.getBookTitle() ?: ""
    }

    override fun getFileSize(href: String): Int {
        return epubDataSource.getFileSize(href)
    }

    override fun getHostName(): String {
        return epubDataSource.getHostName() ?: ""
    }

    override fun getMapHrefToFileSize(): Map<String, Int> {
        return epubDataSource.getMapHrefToFileSize()
    }

    override fun getOriginTableOfContents(): List<Link> {
        return epubDataSource.getTableOfContents() ?: mutableListOf()
    }

    override fun getPages(): List<Link> {
        return epubDataSource.getPages() ?: mutableListOf()
    }

    /**
     * 0 means no server has been initialized yet.
     */
    override fun getPortNumber(): Int {
        return epubDataSource.getPortNumber() ?: 0
    }

    override fun getPubBox(path: String): PubBox {
        return epubDataSource.getPubBox(path)
    }

    /**
     * Each entry with children becomes a two-depth item, and each run of consecutive childless
     * entries is collected into one OneDepthGroup. For entries A, B, C (with children), D the
     * result is [group(A, B), C, group(D)]. A null or empty table gives an empty list.
     */
    override fun getTableOfContents(): List<ViewerContentsDepth> {
        return mutableListOf<ViewerContentsDepth>().also { list ->
            var twoDepthGroup: OneDepthGroup? = null

            epubDataSource.getTableOfContents()?.forEachIndexed { index, link ->
                if (!link.children.isNullOrEmpty()) {
                    // Closing the open group before adding the parent entry keeps the output in
                    // the table's order.
                    twoDepthGroup?.let {
                        list.add(it)
                        twoDepthGroup = null
                    }

                    list.add(link.toTwoDepth())
                } else {
                    if (twoDepthGroup == null) {
                        twoDepthGroup = OneDepthGroup(mutableListOf())
                    }

                    twoDepthGroup?.children?.add(link.toOneDepth())

                    // Only the final run needs adding here; each earlier run is added when a
                    // parent entry follows it.
                    if (index >= (epubDataSource.getTableOfContents()?.size ?: 0) - 1) {
                        list.add(twoDepthGroup as OneDepthGroup)
                    }
                }
            }
        }
    }

    override fun getTotalFileSize(): Int {
        return epubDataSource.getTotalFileSize()
    }

    override fun initializeServer() {
        epubDataSource.initializeServer()
    }

    override fun isAlive(): Boolean {
        return epubDataSource.isAlive()
    }

    override fun setBookId(bookId: String) {
        epubDataSource.setBookId(bookId)
    }

    override fun startServer() {
        epubDataSource.startServer()
    }

    override fun stopServer() {
        epubDataSource.stopServer()
    }
}
