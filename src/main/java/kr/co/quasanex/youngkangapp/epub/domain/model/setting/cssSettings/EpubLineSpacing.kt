/*
 * Holds a line-spacing setting as a name paired with its progress value.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

data class EpubLineSpacing(
    val name: String,
    val progress: Int,
)
