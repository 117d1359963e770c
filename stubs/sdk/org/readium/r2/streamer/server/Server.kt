// Stand-in for the Readium fork's r2-streamer Server (no registry serves it): a NanoHTTPD server on 127.0.0.1 that serves each added book's files at /<fileName>/<path in the book> and the added fonts at /fonts/<dirName>/<file>.
package org.readium.r2.streamer.server

import android.content.Context
import android.content.res.AssetManager
import fi.iki.elonen.NanoHTTPD
import org.readium.r2.shared.Publication
import org.readium.r2.streamer.container.Container

class Server(port: Int) : NanoHTTPD("127.0.0.1", port) {

    private class Book(val publication: Publication, val container: Container)

    private val books = mutableMapOf<String, Book>()
    private val fonts = mutableMapOf<String, Pair<AssetManager, String>>()

    /** Serves the book's files under fileName ("/" first); user settings are not kept by the stand-in. */
    fun addEpub(publication: Publication, container: Container, fileName: String, userPropertiesPath: String?) {
        books[fileName.removePrefix("/")] = Book(publication, container)
    }

    /** Serves the asset fonts/<path> at /fonts/<dirName>/<its file name>. */
    fun addFont(path: String, dirName: String, context: Context) {
        fonts["$dirName/${path.substringAfterLast('/')}"] = context.assets to "fonts/$path"
    }

    fun stopServer() {
        stop()
    }

    override fun serve(session: IHTTPSession): Response {
        val path = session.uri.removePrefix("/")
        if (path.startsWith("fonts/")) {
            val (assets, assetPath) = fonts[path.removePrefix("fonts/")] ?: return notFound()
            val bytes = assets.open(assetPath).use { it.readBytes() }
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path), bytes.inputStream(), bytes.size.toLong())
        }
        val book = books[path.substringBefore('/')] ?: return notFound()
        val href = "/" + path.substringAfter('/', "")
        val bytes = book.container.data(href) ?: return notFound()
        val type = book.publication.readingOrder.firstOrNull { Publication.matchesHref(href, it) }?.typeLink
            ?: getMimeTypeForFile(href)
        return newFixedLengthResponse(Response.Status.OK, type, bytes.inputStream(), bytes.size.toLong())
    }

    private fun notFound(): Response =
        newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
}
