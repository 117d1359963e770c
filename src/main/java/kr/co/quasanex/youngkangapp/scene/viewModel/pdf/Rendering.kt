package kr.co.quasanex.youngkangapp.scene.viewModel.pdf

import android.graphics.pdf.PdfRenderer
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

/** 렌더러 + 레이아웃 설정 홀더 */
data class Rendering(
    val renderer: PdfRenderer?,
    val bothSide: Boolean,
    val method: ViewerPageTurningMethod,
    val isFirstVisiblePage: Boolean
)
