package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import android.view.View
import app.databinding.EpubSettingsFullBinding as EpubLookSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState

/**
 * Ends font edit mode: deletes the marked fonts, restores the add and edit rows, and picks the
 * font to keep selected.
 */
class FontEditFinisher(
    private val binding: EpubLookSettingBinding,
    private val fragment: EpubLookSettingFragment,
    private val originalFonts: List<EpubFontBoxUiState>,
    private val deletedFonts: List<EpubFontBoxUiState>
) {
    /* 수정 완료 버튼 */
    suspend fun finish() {
        //수정 불가능 상태로 변환
        withContext(Dispatchers.IO) {
            //삭제된 폰트 처리
            fragment.epubLookSettingFragmentViewModel.deleteFonts(deletedFonts.map { it.font })
        }
        // Runs after the IO block returns, so the layout changes only once deletion has finished.
        binding.linearLayoutCancelDelete.visibility = View.GONE
        binding.linearLayoutAddFont.visibility = View.VISIBLE
        binding.linearLayoutEditFont.visibility = View.VISIBLE
        fragment.epubLookSettingFragmentViewModel.apply {
            fragment.epubLookSettingFragmentViewModel.getEpubFonts()
            setFontEditable(false)
        }
        // If the selected font was deleted, selection falls back to the first undeleted entry in
        // originalFonts, or DEFAULT when the list is empty. Otherwise the first selected,
        // undeleted font is kept, again with DEFAULT when there is none.
        fragment.epubLookSettingFragmentViewModel.setSelectedFont(if(originalFonts.any { it.isDeleted && it.isSelected }) {
            originalFonts.firstOrNull { !it.isDeleted }?.font ?: EpubFont.DEFAULT
        } else  originalFonts.filter { !it.isDeleted && it.isSelected }.getOrNull(0)?.font ?: EpubFont.DEFAULT)
    }
}
