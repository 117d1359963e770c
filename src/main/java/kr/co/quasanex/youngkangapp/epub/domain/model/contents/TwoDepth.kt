/*
 * Builds a two-level contents tree from a link: the link becomes the root, and every descendant at
 * any depth becomes its direct child.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.contents

import org.readium.r2.shared.Link

data class TwoDepth(
    val title: String,
    val href: String,
    val children: List<TwoDepth>,
) : ViewerContentsDepth

// Flattens all nested links into a single list of entries without children.
private fun mapLinkToEpubContentsDepth(list: List<Link>): List<TwoDepth> {
    if (list.isEmpty()) {
        return mutableListOf()
    }

    val result = mutableListOf<TwoDepth>()
    list.forEach { link ->
        result.add(
            TwoDepth(
                title = link.title.orEmpty(),
                href = link.href.orEmpty(),
                children = mutableListOf()
            )
        )
        // Each descendant follows its parent in document order, so link A with child B and
        // grandchild C yields A, B, C.
        if (link.children.isNotEmpty()) {
            result.addAll(mapLinkToEpubContentsDepth(link.children))
        }
    }
    return result
}

fun Link.toTwoDepth(): ViewerContentsDepth {
    return TwoDepth(
        title = this.title.orEmpty(),
        href = this.href.orEmpty(),
        children = mapLinkToEpubContentsDepth(this.children)
    )
}
