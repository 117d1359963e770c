// Stand-in for Readium r2-shared's Publication (no registry serves the 1.x library): what EpubParser read from a book.
package org.readium.r2.shared

import java.io.Serializable

class Publication : Serializable {
    var metadata: Metadata = Metadata()
    /** The spine, in reading order. */
    var readingOrder: MutableList<Link> = mutableListOf()
    /** The table of contents (nav document or NCX), nested through Link.children. */
    var tableOfContents: MutableList<Link> = mutableListOf()

    class Metadata : Serializable {
        var title: String? = null
    }

    companion object {
        /** Whether link points at href, ignoring any "#fragment" of the link. */
        @JvmStatic
        fun matchesHref(href: String, link: Link): Boolean = link.href?.substringBefore('#') == href
    }
}
