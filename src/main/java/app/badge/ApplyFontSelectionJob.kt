/*
 * Deletes the stored files of the fonts passed as selected on the IO dispatcher, then returns to
 * the caller's context to leave edit mode, refresh the font list and apply a font. The class only
 * holds the arguments and copies the checked list into an ArrayList before calling the function.
 * File work finishes before any view or view-model call, so the UI is restored only after the
 * deletions are done.
 */
package app.badge

import android.view.View
import app.databinding.EpubSettingsFullBinding as AbstractEpubSettingsBinding
import epub.ui.state.EpubFontBoxUiState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

private suspend fun applyFontSelectionJob(
    binding: AbstractEpubSettingsBinding,
    fragment: StyleSettingsFragment,
    fonts: List<EpubFontBoxUiState>,
    selectedFonts: ArrayList<EpubFontBoxUiState>,
) {
    withContext(Dispatchers.IO) {
        // Remove the stored files of deleted remote fonts; local fonts have nothing to delete
        selectedFonts.map { item -> item.font }.forEach { font ->
            when (font) {
                is EpubFont.LocalFont -> Unit
                is EpubFont.RemoteFont -> {
                    val file = File(font.remoteFilePath.removePrefix("file://"))
                    if (file.exists()) {
                        file.delete()
                    }
                }
            }
        }
    }

    // Hides the cancel/delete row and shows the add and edit rows again.
    binding.linearLayoutCancelDelete.visibility = View.GONE
    binding.linearLayoutAddFont.visibility = View.VISIBLE
    binding.linearLayoutEditFont.visibility = View.VISIBLE
    fragment.viewModel.refreshFontList()
    fragment.viewModel.setEnabled(false) //편집 모드 종료

    // Uses the list as passed in, not the refreshed one. For example, if a deleted font was
    // selected, the first entry is applied; otherwise the first selected font that was not deleted
    // is applied. An empty list or no match falls back to EpubFont.DEFAULT.
    val font =
        if (fonts.any { item -> item.isDeleted && item.isSelected }) {
            fonts.getOrNull(0)?.font
        } else {
            fonts.filter { item -> !item.isDeleted && item.isSelected }.getOrNull(0)?.font
        } ?: EpubFont.DEFAULT

    fragment.viewModel.settingManager.setFont(font)
}

/** Applies the pending font deletions: checkedList are the fonts marked in originalList. */
class ApplyFontSelectionJob(
    private val binding: AbstractEpubSettingsBinding,
    private val fragment: StyleSettingsFragment,
    private val originalList: List<EpubFontBoxUiState>,
    private val checkedList: List<EpubFontBoxUiState>,
) {
    suspend fun run() = applyFontSelectionJob(binding, fragment, originalList, ArrayList(checkedList))
}
