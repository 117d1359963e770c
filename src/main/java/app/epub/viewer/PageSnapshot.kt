package app.epub.viewer

import android.graphics.pdf.PdfRenderer
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/**
 * What the PDF pager is built from: the open renderer and the layout settings that decide how
 * many pages one pager item shows.
 */
data class PageSnapshot(
    val renderer: PdfRenderer?,
    val landscapeSpread: Boolean,
    val portraitSpread: Boolean,
    val turningMethod: ViewerPageTurningMethod,
    val hasCover: Boolean
)
