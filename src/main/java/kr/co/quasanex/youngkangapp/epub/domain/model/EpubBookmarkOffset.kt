package kr.co.quasanex.youngkangapp.epub.domain.model

/**
 * book mark
 */
data class EpubBookmarkOffset(
    val firstTagOffset: Int,
    val lastTagOffset: Int,
)
