package epub.ui.state

import android.graphics.Rect
import theme.ColorSetBase
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * 하이라이트 박스 레코드 UI 상태.
 */
data class EpubTextSelectionBoxUiState(
    val highlightId: String,
    val type: EpubHighlightType,
    val state: ColorSetBase,
    val text: String,
    val rect: Rect,
)
