// Stand-in for Readium r2-shared's Link (no registry serves the 1.x library): one entry of a book's reading order or table of contents.
package org.readium.r2.shared

import java.io.Serializable

class Link : Serializable {
    /** Path inside the book, starting with "/", optionally with a "#fragment". */
    var href: String? = null
    /** Media type of the resource, e.g. "application/xhtml+xml". */
    var typeLink: String? = null
    var title: String? = null
    var children: MutableList<Link> = mutableListOf()
    /** Set by the reader when the link points at a caption (footnote) anchor rather than a chapter. */
    var isCaption: Boolean = false
}
