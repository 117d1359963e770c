/*
 * Rebuilds the highlight color chip list from the colors saved for this book, permission code and
 * user, then replaces the view model's chip state with it. The text, type and icon lists are
 * parallel: index i in each describes one of five chips. Saved types become enabled chips, and
 * they are marked selected only when the chip state was already non-empty.
 */
package app.epub.annotation

import app.playback.EpubSession
import epub.ui.state.EpubChipUiState
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

class HighlightStateUpdater(private val viewModel: EpubAnnotationViewModel) {

    suspend fun update() {
        // 1. DB에서 저장된 하이라이트 색 호출
        val textList = viewModel.savedHighlightColorTypesUseCase(
            viewModel.epubManager.bookId,
            EpubSession.getPermissionCode(),
            Pref.welaaaUserId
        )

        // 2. 초기 값 설정
        val textArray = listOf("그린", "옐로", "블루", "핑크", "밑줄")
        val typeArray = listOf(
            EpubHighlightType.Green,
            EpubHighlightType.Yellow,
            EpubHighlightType.Blue,
            EpubHighlightType.Pink,
            EpubHighlightType.UnderLine,
        )
        val iconArray = listOf(
            R.drawable.ic_lt_twotab_icon_n,
            R.drawable.ic_lt_twotab_icon_hl_02,
            R.drawable.ic_lt_twotab_icon_hl_01,
            R.drawable.ic_lt_twotab_icon_hl_03,
            R.drawable.ic_lt_twotab_icon_b
        )


        // 3. 색상별 맞는 리스트 만듬
        val colorList = mutableListOf<EpubChipUiState>()
        val highlightColorState = viewModel.highlightColorState
        for (i in textArray.indices) {
            // 처음에 DB 값 없이 실행
            val isSelect = if (highlightColorState.value.isEmpty()) false
            else textList.contains(typeArray[i])

            colorList.add(
                EpubChipUiState(
                isSelected = isSelect,
                isEnabled = textList.contains(typeArray[i]),
                chipText = textArray[i],
                highlightType = typeArray[i],
                chipIcon = iconArray[i]
            ))
        }
        highlightColorState.update { colorList }
    }
}
