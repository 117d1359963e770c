/*
 * Turns a link into a flat contents entry, blanking a missing title or href.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.contents

import org.readium.r2.shared.Link

data class OneDepth(
    val title: String,
    val href: String,
)

fun Link.toOneDepth(): OneDepth {
    return OneDepth(
        title = this.title.orEmpty(),
        href = this.href.orEmpty(),
    )
}
