/*
 * Keeps the share-as-image card settings in one object, so they stay as last set for as long as
 * the process lives and nothing here resets them. Each setting is a private MutableStateFlow shown
 * read-only as a StateFlow: screens collect the current value and change it only through the
 * setters. Most setters replace a single value. applyBackground and setFont instead rewrite a
 * whole list so that only one entry carries the selected flag.
 */
package app.playback

import app.popular.ShareByImageBackgroundTypeUiState
import app.popular.ShareImage
import app.share.SelectableBackground
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts
import epub.ui.state.EpubFontBoxUiState

/**
 * The share-as-image card settings (app reader): ratio, background list and selection, font,
 * colour, size, alignment and frame style. Kept here so they outlive one share screen.
 */
object ShareSettingsStoreProvider {
    /**
     * A "width:height" string, starting at "1:1".
     */
    private val _selectedRatio = MutableStateFlow("1:1")
    val selectedRatio: StateFlow<String> = _selectedRatio.asStateFlow()

    /**
     * Empty until setBackgroundList fills it; applyBackground on an empty list leaves it empty.
     */
    private val _backgroundList = MutableStateFlow<List<ShareByImageBackgroundTypeUiState>>(emptyList())
    val backgroundList: StateFlow<List<ShareByImageBackgroundTypeUiState>> = _backgroundList.asStateFlow()

    private val _selectedBackground = MutableStateFlow<ShareByImageBackgroundTypeUiState.Background>(ShareImage(null, -1))
    val selectedBackground: StateFlow<ShareByImageBackgroundTypeUiState.Background> = _selectedBackground.asStateFlow()

    /**
     * Built once, when the object is first used, so the shipped fonts are read from GetAssetFonts
     * only then.
     */
    private val _fontList = MutableStateFlow(initialFonts())
    val fontList: StateFlow<List<EpubFontBoxUiState>> = _fontList.asStateFlow()
    /**
     * The same flow as fontList under a second name.
     */
    val fontListState get() = fontList

    /**
     * First the colour's name, then its hex code, as in the default; setColor may also store null.
     */
    private val _selectedColor = MutableStateFlow<Pair<String, String>?>(Pair("white", "#ffffff"))
    val selectedColor: StateFlow<Pair<String, String>?> = _selectedColor.asStateFlow()

    private val _selectedTextSize = MutableStateFlow(16f)
    val selectedTextSize: StateFlow<Float> = _selectedTextSize.asStateFlow()

    private val _selectedAlignment = MutableStateFlow("left")
    val selectedAlignment: StateFlow<String> = _selectedAlignment.asStateFlow()

    private val _selectedFrameStyle = MutableStateFlow("start")
    val selectedFrameStyle: StateFlow<String> = _selectedFrameStyle.asStateFlow()

    /**
     * Separate from selectedFrameStyle: setting a style does not turn this on.
     */
    private val _hasFrameStyle = MutableStateFlow(false)
    val hasFrameStyle: StateFlow<Boolean> = _hasFrameStyle.asStateFlow()

    /** The book's default font first and selected, then the fonts the app ships. */
    private fun initialFonts(): List<EpubFontBoxUiState> =
        (listOf(EpubFont.DEFAULT) + GetAssetFonts().invoke()).map { font ->
            EpubFontBoxUiState(
                font = font,
                isSelected = font.fontFamily == EpubFont.DEFAULT.fontFamily,
                label = font.label,
                background = kr.co.quasanex.youngkangapp.R.drawable.bg_font_box,
                isDefault = font.fontFamily == EpubFont.DEFAULT.fontFamily,
            )
        }

    /**
     * update with a fixed value acts as a plain assignment; StateFlow drops an equal value, so
     * collectors see nothing when the ratio is set to what it already is.
     */
    fun setRatio(ratio: String) = _selectedRatio.update { ratio }

    fun setBackgroundList(list: List<ShareByImageBackgroundTypeUiState>) = _backgroundList.update { list }

    /**
     * Same as setBackground: neither touches the list's selected flags, which only applyBackground
     * changes.
     */
    fun selectBackground(background: ShareByImageBackgroundTypeUiState.Background) = _selectedBackground.update { background }

    fun setBackground(background: ShareByImageBackgroundTypeUiState.Background) = _selectedBackground.update { background }

    /** Marks [background] selected in the list (same kind and address), every other one not. */
    fun applyBackground(background: ShareByImageBackgroundTypeUiState.Background) = _backgroundList.update { list ->
        list.map {
            // Only entries that are both SelectableBackground and Background are rewritten; all
            // others pass through unchanged.
            if (it is SelectableBackground && it is ShareByImageBackgroundTypeUiState.Background) {
                // A match needs the same runtime class and an equal url: two entries with the same
                // url but different classes are not both selected. When nothing matches, every
                // entry ends up unselected.
                it.withSelected(it::class == background::class && it.url == background.url)
            } else {
                it
            }
        }
    }

    /** Selects [font]'s family in the font list, unselects the others. */
    fun setFont(font: EpubFontBoxUiState) = _fontList.update { list ->
        list.map { it.copy(isSelected = it.font.fontFamily == font.font.fontFamily) }
    }

    /**
     * Stored as given, with no range check.
     */
    fun setFontSize(value: Float) = _selectedTextSize.update { value }

    fun setColor(textColor: Pair<String, String>?) = _selectedColor.update { textColor }

    fun setAlignment(alignment: String) = _selectedAlignment.update { alignment }

    fun setFrameStyle(style: String) = _selectedFrameStyle.update { style }

    fun setHasFrameStyle(hasFrameStyle: Boolean) = _hasFrameStyle.update { hasFrameStyle }

    /** The background list itself, for callers that swap it with compareAndSet. */
    @Suppress("UNCHECKED_CAST")
    val backgroundListState: MutableStateFlow<List<*>> get() = _backgroundList as MutableStateFlow<List<*>>
}
