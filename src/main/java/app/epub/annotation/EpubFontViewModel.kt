/*
 * Builds the font picker's list of UI states and keeps it current. The list is built once when the
 * view model is created, and again each time the setting manager's font flow emits. Each build
 * lists the default font, then the files in the download folder, then the system font, then the
 * local fonts in fixed slots. The entry whose family matches the current font is marked selected.
 * Edit mode and deletion marks change the existing list in place, and a rebuild does not copy the
 * earlier deletion marks.
 */
package app.epub.annotation

import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import app.epub.viewer2.EpubFontLoader
import app.epub.viewer2.FontFileComparator
import app.playback.EpubSession
import epub.ui.state.EpubFontBoxUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import java.io.File

class EpubFontViewModel(
    val epubSettingManager: EpubSettingManager,
    val fontFileStore: EpubFontLoader,
) : RequestTrackingViewModel() {

    private val stateManager = EpubSession
    /**
     * Edit flag, copied into every state that refreshFontList builds; setEnabled changes it.
     */
    private var enabled: Boolean = false

    private val _fontListState = MutableStateFlow(
        listOf<EpubFontBoxUiState>()
    )
    /**
     * All three names point at the same manager; FontSettingsCollector reads fontSettingManager.
     */
    val fontSettingManager: EpubSettingManager = epubSettingManager
    val settingManager: EpubSettingManager = epubSettingManager
    val brightnessSetting: EpubSettingManager = epubSettingManager
    val fontListFlow = _fontListState.asStateFlow()

    init {
        refreshFontList()
        // The first list is built before collection starts, so the list is filled before any
        // emission.
        viewModelScope.launch(Dispatchers.Default) {
            FontSettingsCollector(this@EpubFontViewModel).run()
        }
    }

    fun refreshFontList() {
        // The previous state is ignored, and the list is rebuilt from scratch on every call.
        _fontListState.update { state ->
            val fonts = mutableListOf<EpubFont>()

            // 1. 기본 (빈 폰트)
            fonts.add(EpubFont.DEFAULT)

            // 2. 원격 폰트 (저장 폴더 파일)
            val remotes = File(EpubFontLoader.fontDirectory).listFiles()
                ?.sortedWith(FontFileComparator())
                ?.map {
                    // Name is the file name without its extension, lowercased; a file name with no
                    // "." is taken whole.
                    val name = it.path.substring(
                        it.path.lastIndexOf("/") + 1,
                        it.path.lastIndexOf(".").takeIf { dot -> dot > it.path.lastIndexOf("/") } ?: it.path.length
                    ).lowercase()
                    EpubFont.RemoteFont(
                        name,
                        name,
                        "file://${it.path}",
                        "font_${it.lastModified()}",
                        name
                    )
                } ?: emptyList()
            // A missing or unreadable folder makes listFiles return null, which gives no remote
            // fonts.
            fonts.addAll(remotes)

            // 3. 시스템 기본 폰트
            fonts.add(EpubFont.SYSTEM)

            // 4. 로컬 폰트를 정해진 순서로 배치
            val localFonts = fontFileStore.listLocalFonts()
            // For Katuri and MaruBuri-Bold, the array starts at size 2 and grows to 4, giving
            // [DEFAULT, DEFAULT, MaruBuri-Bold, Katuri]. Slots left empty stay as extra DEFAULT
            // entries.
            var defaultFonts = arrayOfNulls<EpubFont>(localFonts.size).apply {
                fill(EpubFont.DEFAULT)
            }
            localFonts.forEach {
                // Unknown families fall to slot 0 and overwrite whatever is there; a family whose
                // slot is at or past localFonts.size grows the slots to reach it.
                val idx = when (it.fontFamily) {
                    "KoPubWorld_Batang_Pro_Light" -> 0
                    "KoPubWorld_Batang_Pro_Bold" -> 1
                    "MaruBuri-Bold" -> 2
                    "Katuri" -> 3
                    "KoPubWorld_Dotum_Pro_Light" -> 4
                    "KoPubWorld_Dotum_Pro_Bold" -> 5
                    "LINESeedKR-Bd" -> 6
                    else -> 0
                }
                // `+=` on an array returns a new array, which is why defaultFonts is a var.
                while (defaultFonts.size <= idx) defaultFonts += EpubFont.DEFAULT
                defaultFonts[idx] = it
            }
            // No slot is null after the fill; this only turns the array into a non-null list.
            fonts.addAll(defaultFonts.filterNotNull())

            // 적용될 폰트 (선택 된)
            val currentDefaultFont = epubSettingManager.font.value

            // 결과에 매핑
            fonts.map {
                // Every DEFAULT copy, including the slot fillers, counts as default.
                val isDefault = it.fontFamily == EpubFont.DEFAULT.fontFamily
                // Matching is by family, so if the current font is DEFAULT, every DEFAULT entry is
                // selected.
                val isSelected = it.fontFamily == currentDefaultFont.fontFamily
                EpubFontBoxUiState(
                    font = it,
                    isSelected = isSelected,
                    label = it.label,
                    background = R.drawable.img_star,
                    isDefault = isDefault,
                    editable = enabled
                )
            }
        }
    }

    fun setEnabled(editable: Boolean) {
        enabled = editable
        _fontListState.update { state ->
            state.map {
                // Leaving edit mode clears all deletion marks, while entering it keeps them.
                it.copy(isDeleted = if (!editable) false else it.isDeleted, editable = editable)
            }
        }
    }

    /**
     * In edit mode a tap toggles the deletion mark of the matching font.
     */
    fun toggleDeleted(state: EpubFontBoxUiState) {
        // Entries that share a family, such as the DEFAULT fillers, toggle together.
        _fontListState.update { state2 ->
            state2.map { if (it.font.fontFamily == state.font.fontFamily) it.copy(isDeleted = !it.isDeleted) else it }
        }
    }
}
