package epub.ui.state

import android.graphics.Rect
import theme.ColorSetBase
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * 큰 하이라이트 박스 레코드 UI 상태.
 */
data class EpubTextSelectionLargeBoxUiState(
    val highlightId: String,
    val rect: Rect,
    val type: EpubHighlightType,
    val state: ColorSetBase,
    val text: String,
    val rangy: String,
    // what the share button sends: an address for the passage (none by default) and its text
    val shareUrl: String = "",
    val shareText: String = text,
)
