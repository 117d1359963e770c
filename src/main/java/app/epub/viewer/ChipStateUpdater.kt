package app.epub.viewer

import epub.ui.state.EpubChipUiState
import epub.ui.state.EpubChipUiState.Companion.withSelected

/**
 * 칩 상태 업데이트 클래스
 * 칩 목록을 업데이트하고 선택 상태를 관리하는 기능 제공
 */
class ChipStateUpdater(private val fragment: NoteListFragment) {

    /**
     * 주어진 칩 상태 목록으로 모든 칩을 업데이트
     */
    suspend fun updateChips(uiStates: List<EpubChipUiState>) {
        // zip stops at the shorter list, so extra chips or extra states are left unchanged.
        val existingChips = fragment.chipViews

        // 기존 칩 뷰에 상태 업데이트
        existingChips.zip(uiStates) { chipWidget, state ->
            chipWidget.state = state
        }

        // Four 칩 상태 업데이트
        fragment.binding!!.chipFour.state = fragment.binding!!.chipFour.state.withSelected(!(uiStates.any {it.isSelected} && uiStates.any{!it.isSelected}))


        // When every state is selected or none is (also true for an empty list) the filters are
        // cleared; in that case chipFour is also shown selected above.
        if(!uiStates.any {it.isSelected} || !uiStates.any{!it.isSelected}){
            fragment.viewModel.clearHighlightFilters()
        }

    }
}
