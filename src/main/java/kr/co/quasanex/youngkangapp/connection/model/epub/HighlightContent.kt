/*
 * Places an optional highlight DTO into the ContentData hierarchy as a subclass.
 */
package kr.co.quasanex.youngkangapp.connection.model.epub

import kr.co.quasanex.youngkangapp.connection.model.ContentData

data class HighlightContent(
    val highlight: EpubHighlightDto?
) : ContentData()
