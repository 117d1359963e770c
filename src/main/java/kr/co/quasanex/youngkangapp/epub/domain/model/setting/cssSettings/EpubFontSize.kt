/*
 * Pairs a slider position with a one-based size name, so progress 2 becomes textSize3.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

data class EpubFontSize(
    val name: String,
    val progress: Int,
) {
    companion object {
        fun convertIntToEpubFontSize(progress: Int) =
            EpubFontSize(
                "textSize${progress + 1}",
                progress,
            )
    }
}
