/*
 * Keeps one process-wide Readium server and the most recently parsed publication, and answers
 * queries about its title, table of contents, reading order and resource sizes. The expected order
 * is initializeServer, startServer, getPubBox to parse a file, then addPubBox to serve it. Without
 * a server, server calls do nothing and server queries give null or false. stopServer drops the
 * parsed publication, after which publication queries yield null, empty or 0.
 */
package kr.co.quasanex.youngkangapp.epub.data.source

import android.content.Context

import java.net.ServerSocket

import org.readium.r2.shared.Link
import org.readium.r2.streamer.parser.EpubParser
import org.readium.r2.streamer.parser.PubBox
import org.readium.r2.streamer.server.Server

object EpubDataSource {

    private var _server: Server? = null
    private var _pubBox: PubBox? = null
    private var _bookId: String? = null

    /**
     * Binding port 0 lets the OS choose a free port, which is read and released for the new
     * Server; reading this property also stops any existing server.
     */
    private val availableSocketPort: Int
        get() {
            _server?.apply {
                stopServer()
            }

            val serverSocket = ServerSocket(0)
            val port = serverSocket.localPort
            serverSocket.close()
            return port
        }

    fun addFont(path: String, dirName: String, context: Context) {
        _server?.addFont(path, dirName, context)
    }

    fun addPubBox(pubBox: PubBox, fileName: String) {
        _server?.addEpub(pubBox.publication, pubBox.container, fileName, null)
    }

    fun getBookId(): String? = _bookId

    fun getBookTitle(): String? {
        return _pubBox?.publication?.metadata?.title
    }

    fun getFileSize(href: String): Int {
        _pubBox?.container?.data(href)?.also {
            return it.size
        }

        return 0
    }

    fun getHostName(): String? {
        return _server?.hostname
    }

    /**
     * Keys are reading-order hrefs without the leading slash, so "/OEBPS/ch1.xhtml" becomes
     * "OEBPS/ch1.xhtml"; entries with no data map to 0, and a repeated href keeps one entry.
     */
    fun getMapHrefToFileSize(): Map<String, Int> {
        var mapHrefToFileSize: MutableMap<String, Int> = mutableMapOf()

        _pubBox?.container?.apply {
            _pubBox?.publication?.readingOrder?.apply {
                forEach { link ->
                    val path = link.href?.removePrefix("/") ?: ""
                    val fileSize = data(path)?.size ?: 0
                    mapHrefToFileSize[path] = fileSize
                }
            }
        }

        return mapHrefToFileSize
    }

    fun getPages(): List<Link>? {
        return _pubBox?.publication?.readingOrder
    }

    fun getPortNumber(): Int? {
        return _server?.listeningPort
    }

    fun getPubBox(path: String): PubBox {
        // The parsed result becomes the current publication that the other getters read.
        return EpubParser().parse(path, "").also {
            _pubBox = it
        }
    }

    fun getTableOfContents(): List<Link>? {
        return _pubBox?.publication?.tableOfContents
    }

    /**
     * Sums the same per-entry sizes as getMapHrefToFileSize, but counts a repeated href once per
     * occurrence.
     */
    fun getTotalFileSize(): Int {
        var totalByteArraySize: Int = 0

        _pubBox?.container?.apply {
            _pubBox?.publication?.readingOrder?.forEach { link ->
                val byteArray = data(link.href?.removePrefix("/") ?: "")
                byteArray?.let {
                    totalByteArraySize += it.size
                }
            }
        }

        return totalByteArraySize
    }

    fun initializeServer() {
        _server = Server(availableSocketPort)
    }

    fun isAlive(): Boolean = _server?.isAlive ?: false

    fun setBookId(bookId: String) {
        _bookId = bookId
    }

    fun startServer() {
        _server?.start()
    }

    fun stopServer() {
        _server?.stop()
        _pubBox = null
    }
}
