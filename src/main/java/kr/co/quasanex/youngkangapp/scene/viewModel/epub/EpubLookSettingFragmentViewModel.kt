/*
 * A Hilt view model for the EPUB look-settings screen that passes colour, font size, brightness,
 * history and font choices to EpubSettingManager and exposes that manager's flows. It also builds
 * a list of font box states from EpubFontManager, ordered as the default font, the internal fonts,
 * the system font and then the reordered asset fonts. The editable flag is shared state:
 * setFontEditable switches it, selectFont toggles deletion marks while it is on and selects a font
 * while it is off, and observeFont re-marks the selected box whenever the manager's font changes.
 * init loads the list before starting the observer, so the observer has boxes to update.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kotlinx.coroutines.flow.map
import android.net.Uri
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFontSize
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.EpubFontManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import kr.co.quasanex.youngkangapp.R
import epubcheck.EpubCheckManager

@HiltViewModel
class EpubLookSettingFragmentViewModel @Inject constructor(
    private val epubSettingManager: EpubSettingManager,
    private val epubCheckManager: EpubCheckManager,
    private val epubFontManager: EpubFontManager
) : WelaaaBaseViewModel() {

    /**
     * Holds the mode last set by setFontEditable and is copied into every font box state built or
     * refreshed after that.
     */
    var editable = false
        private set

    // Asset fonts are placed at fixed slots by font family; unknown families go to slot 0
    private fun changeFontReordering(fonts: List<EpubFont>): List<EpubFont> {
        // Slots not claimed by any font stay EpubFont.DEFAULT, and a later font mapped to an
        // already used slot overwrites the earlier one. The array starts with fonts.size entries
        // and grows to reach a slot past its end.
        var fontArray = Array<EpubFont>(fonts.size) { EpubFont.DEFAULT }
        // Example: for [Katuri, an unknown family] the array starts with 2 entries, Katuri grows
        // it to 4 and fills slot 3, and the unknown font takes slot 0, giving [unknown, DEFAULT,
        // DEFAULT, Katuri].
        fonts.forEach { font ->
            val index = when (font.fontFamily) {
                "KoPubWorld_Batang_Pro_Light" -> 0
                "MaruBuri-Bold" -> 2
                "Katuri" -> 3
                "KoPubWorld_Dotum_Pro_Light" -> 4
                "KoPubWorld_Dotum_Pro_Bold" -> 5
                "LINESeedKR-Bd" -> 6
                "KoPubWorld_Batang_Pro_Bold" -> 1
                else -> 0
            }
            // Grows one entry at a time until the slot exists, so a list of two fonts can still
            // place a font at slot 6.
            while (fontArray.size <= index) fontArray += EpubFont.DEFAULT
            fontArray[index] = font
        }
        return fontArray.toList()
    }

    /**
     * The same manager instance is exposed publicly, so callers can read its flows directly as
     * well as through the getters below.
     */
    val settingManager = epubSettingManager

    /** The reader's current colour set, font size and brightness, as the setting manager keeps them. */
    val colorSet get() = epubSettingManager.colorSet.map { ViewerColorSetUiState.convertColorSetToColorUiState(it) }
    val fontSize get() = epubSettingManager.fontSize
    val brightness get() = epubSettingManager.brightness
    val deviceBrightnessFlag get() = epubSettingManager.deviceBrightnessFlag

    //Font 관리용 State
    private val _fonts = MutableStateFlow<List<EpubFontBoxUiState>>(listOf())
    val fonts = _fonts.asStateFlow()

    init {
        getEpubFonts()
        observeFont()
    }

    private fun observeFont() {
        // collectLatest drops a pending update when a newer font arrives. Only the isSelected and
        // editable flags change, so an empty list stays empty.
        viewModelScope.launch(Dispatchers.Main) {
            settingManager.font.collectLatest {
                _fonts.update { list ->
                    list.map { fontState ->
                        fontState.copy(
                            isSelected = fontState.font.fontFamily == it.fontFamily,
                            editable = editable
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the files are removed through the font manager. _fonts keeps its boxes until
     * getEpubFonts rebuilds the list.
     */
    fun deleteFonts(
        fonts: List<EpubFont>
    ) {
        fonts.forEach { font ->
            epubFontManager.deleteFont(font = font)
        }
    }

    /**
     * 현재 열람중인 컨텐츠의 정보를 반환한다.
     */
    val contentItem: ContentData get() {
        // Falls back to a freshly constructed ContentData when no content is currently open.
        return epubCheckManager.getCurrentContents() ?: ContentData()
    }

    fun getEpubFonts() {
        // The previous list is ignored and replaced, so any isDeleted marks are lost when the list
        // is rebuilt.
        _fonts.update { fontList ->
            val internalFonts = mutableListOf<EpubFont>().apply {
                add(EpubFont.DEFAULT)
                addAll(epubFontManager.getInternalFonts(EpubFontManager.FILE_PATH))

            }

            // Goes after the default and internal fonts and before the asset fonts.
            internalFonts.add(EpubFont.SYSTEM)
            internalFonts.addAll(changeFontReordering(epubFontManager.getAssetFonts()))

            val finalResults = internalFonts.toList()

            // The selection mark compares each family with the manager's current font value at
            // build time.
            finalResults.map { font ->
                EpubFontBoxUiState(
                    font = font,
                    isSelected = font.fontFamily == settingManager.font.value.fontFamily,
                    isDefault = font.fontFamily == EpubFont.DEFAULT.fontFamily,
                    background = R.drawable.font_box_icon,
                    label = font.label,
                    editable = editable
                )
            }
        }
    }


    fun getFileName(uri: Uri): String {
        return epubFontManager.getFileName(uri)
    }

    fun isFontExist(uri: Uri, saveDirPath: String): Boolean {
        return epubFontManager.isExist(uri, saveDirPath)
    }

    fun saveFontFile(uri: Uri, saveDirPath: String) {
        epubFontManager.saveFontFile(uri, saveDirPath)
    }

    fun selectFont(state: EpubFontBoxUiState) {
        // In edit mode a tap marks or unmarks the font for deletion instead of selecting it.
        if (state.editable) {
            _fonts.update { fontList ->
                val mFontList = fontList.toMutableList()
                // Matches by font family. If no box matches, the list is returned unchanged.
                val selectedIndex = mFontList.indexOfFirst { it.font.fontFamily == state.font.fontFamily }
                if (selectedIndex != -1) {
                    // The caller's state replaces the stored entry, with only isDeleted flipped.
                    mFontList[selectedIndex] = state.copy(isDeleted = !state.isDeleted)
                }

                mFontList
            }
        } else {
            // Selection goes through the manager. observeFont then moves the isSelected mark when
            // the manager's font changes.
            setSelectedFont(state.font)
        }
    }

    fun setBrightness(percent: Int) {
        epubSettingManager.setBrightness(percent)
    }

    fun setCanWriteHistory(canWrite: Boolean) {
        epubSettingManager.setCanWriteHistory(canWrite)
    }

    fun setColorSet(colorSet: ViewerColorSet) {
        epubSettingManager.setColorSet(colorSet)
    }

    fun setDeviceBrightFlag(canChange: Boolean) {
        epubSettingManager.setDeviceBrightFlag(canChange)
    }

    fun setFontEditable(editable: Boolean) {
        this.editable = editable
        _fonts.update { fontList ->
            fontList.map {
                // Turning editing off clears every deletion mark. Turning it on keeps the existing
                // marks.
                it.copy(isDeleted = it.isDeleted && editable, editable = editable)
            }
        }
    }

    fun setFontSize(fontSize: EpubFontSize) {
        epubSettingManager.setFontSize(fontSize)
    }

    fun setSelectedFont(font: EpubFont) {
        epubSettingManager.setFont(font)
    }
}
