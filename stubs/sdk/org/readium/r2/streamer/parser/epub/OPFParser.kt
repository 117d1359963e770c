// Stand-in for Readium r2-streamer's OPFParser (no registry serves the 1.x library): reads container.xml, the OPF package (title, manifest, spine) and the table of contents (EPUB 3 nav or EPUB 2 NCX).
package org.readium.r2.streamer.parser.epub

import android.net.Uri
import javax.xml.parsers.DocumentBuilderFactory
import org.readium.r2.shared.Link
import org.readium.r2.shared.Publication
import org.readium.r2.streamer.container.Container
import org.w3c.dom.Document
import org.w3c.dom.Element

class OPFParser {

    private class Item(val path: String, val mediaType: String?, val properties: List<String>)

    /** Reads the book in container; fallbackTitle names it when its OPF has no dc:title. */
    fun parse(container: Container, fallbackTitle: String): Publication {
        val rootFile = parseXml(container, CONTAINER_XML).elements(NS_CONTAINER, "rootfile")
            .first().getAttribute("full-path")
        val opf = parseXml(container, rootFile)
        val opfDir = rootFile.substringBeforeLast('/', "")

        val items = opf.elements(NS_OPF, "item").associate { item ->
            item.getAttribute("id") to Item(
                resolve(opfDir, item.getAttribute("href")),
                item.getAttribute("media-type").ifEmpty { null },
                parseProperties(item.getAttribute("properties")),
            )
        }
        val publication = Publication()
        publication.metadata.title = opf.elements(NS_DC, "title").firstOrNull()
            ?.textContent?.trim()?.ifEmpty { null } ?: fallbackTitle
        opf.elements(NS_OPF, "itemref").mapNotNullTo(publication.readingOrder) { ref ->
            items[ref.getAttribute("idref")]?.let { item ->
                Link().apply {
                    href = "/" + item.path
                    typeLink = item.mediaType
                }
            }
        }

        val nav = items.values.firstOrNull { "nav" in it.properties }
        val ncx = opf.elements(NS_OPF, "spine").firstOrNull()?.getAttribute("toc")?.let { items[it] }
            ?: items.values.firstOrNull { it.mediaType == "application/x-dtbncx+xml" }
        publication.tableOfContents = when {
            nav != null -> parseNav(container, nav.path)
            ncx != null -> parseNcx(container, ncx.path)
            else -> mutableListOf()
        }
        return publication
    }

    /** The entries of the nav element typed "toc" (or the first nav) of an EPUB 3 navigation document. */
    private fun parseNav(container: Container, path: String): MutableList<Link> {
        val navs = parseXml(container, path).elements(NS_XHTML, "nav")
        val toc = navs.firstOrNull { "toc" in parseProperties(it.getAttributeNS(NS_OPS, "type")) }
            ?: navs.firstOrNull() ?: return mutableListOf()
        val dir = path.substringBeforeLast('/', "")

        fun entries(list: Element?): MutableList<Link> =
            list?.children("li")?.mapTo(mutableListOf()) { li ->
                val label = li.children("a").firstOrNull() ?: li.children("span").firstOrNull()
                Link().apply {
                    title = label?.textContent?.collapseSpaces()
                    href = label?.getAttribute("href")?.ifEmpty { null }?.let { "/" + resolve(dir, it) }
                    children = entries(li.children("ol").firstOrNull())
                }
            } ?: mutableListOf()

        return entries(toc.children("ol").firstOrNull())
    }

    /** The navPoints of an EPUB 2 NCX, nested as the NCX nests them. */
    private fun parseNcx(container: Container, path: String): MutableList<Link> {
        val navMap = parseXml(container, path).elements(NS_NCX, "navMap").firstOrNull()
            ?: return mutableListOf()
        val dir = path.substringBeforeLast('/', "")

        fun entries(parent: Element): MutableList<Link> =
            parent.children("navPoint").mapTo(mutableListOf()) { point ->
                Link().apply {
                    title = point.children("navLabel").firstOrNull()?.textContent?.collapseSpaces()
                    href = point.children("content").firstOrNull()?.getAttribute("src")
                        ?.ifEmpty { null }?.let { "/" + resolve(dir, it) }
                    children = entries(point)
                }
            }

        return entries(navMap)
    }

    private fun parseXml(container: Container, path: String): Document {
        val bytes = container.data(path) ?: throw IllegalArgumentException("The book has no $path")
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        // A DOCTYPE's DTD is never fetched: the book alone is read.
        runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        return factory.newDocumentBuilder().parse(bytes.inputStream())
    }

    private fun Document.elements(namespace: String, name: String): List<Element> =
        getElementsByTagNameNS(namespace, name).let { nodes -> List(nodes.length) { nodes.item(it) as Element } }

    private fun Element.children(name: String): List<Element> =
        List(childNodes.length) { childNodes.item(it) }.filterIsInstance<Element>()
            .filter { (it.localName ?: it.tagName) == name }

    private fun String.collapseSpaces(): String = trim().replace(Regex("\\s+"), " ")

    companion object {
        private const val CONTAINER_XML = "META-INF/container.xml"
        private const val NS_CONTAINER = "urn:oasis:names:tc:opendocument:xmlns:container"
        private const val NS_OPF = "http://www.idpf.org/2007/opf"
        private const val NS_DC = "http://purl.org/dc/elements/1.1/"
        private const val NS_XHTML = "http://www.w3.org/1999/xhtml"
        private const val NS_OPS = "http://www.idpf.org/2007/ops"
        private const val NS_NCX = "http://www.daisy.org/z3986/2005/ncx/"

        /** The words of a space-separated "properties" (or epub:type) attribute. */
        @JvmStatic
        fun parseProperties(value: String): List<String> = value.split(' ', '\t', '\n', '\r').filter { it.isNotEmpty() }

        /**
         * The path inside the book of href, read relative to the folder dir (no "/" at either end):
         * "." and ".." are applied, %-escapes decoded, and a "#fragment" kept.
         */
        private fun resolve(dir: String, href: String): String {
            val fragment = href.substringAfter('#', "")
            val segments = ArrayDeque(dir.split('/').filter { it.isNotEmpty() })
            for (part in Uri.decode(href.substringBefore('#')).split('/')) {
                when (part) {
                    "", "." -> {}
                    ".." -> segments.removeLastOrNull()
                    else -> segments.addLast(part)
                }
            }
            val path = segments.joinToString("/")
            return if (fragment.isEmpty()) path else "$path#$fragment"
        }
    }
}
