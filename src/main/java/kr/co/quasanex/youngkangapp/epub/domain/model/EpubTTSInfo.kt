/*
 * Mutable text and index for text-to-speech, with index -1 by default.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model

data class EpubTTSInfo(
    var text: String = "",
    var index: Int = -1,
) : PlayInfo
