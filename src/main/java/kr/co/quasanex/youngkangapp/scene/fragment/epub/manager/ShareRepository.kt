package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundTypeUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState

/**
 * What a highlight shared as an image card looks like: the card's ratio, its background (one of
 * the list the share screen offers), the font, its colour (a name and the colour string), size and
 * alignment, whether the date shows, and the highlighted text. Kept for the share screen's view
 * model; clear() puts every value back to its start.
 */
object ShareRepository {

    private val defaultBackground: ShareByImageBackgroundTypeUiState.Background =
        ShareByImageBackgroundTypeUiState.Background.Common(index = 0, url = null)

    private val _ratio = MutableStateFlow("1:1")
    val ratio: StateFlow<String> = _ratio.asStateFlow()

    private val _shareBackgrounds = MutableStateFlow<List<ShareByImageBackgroundTypeUiState>>(emptyList())
    val shareBackgrounds: StateFlow<List<ShareByImageBackgroundTypeUiState>> = _shareBackgrounds.asStateFlow()

    private val _selectedShareBackground = MutableStateFlow(defaultBackground)
    val selectedShareBackground: StateFlow<ShareByImageBackgroundTypeUiState.Background> =
        _selectedShareBackground.asStateFlow()

    private val _fonts = MutableStateFlow(initialFonts())
    val fonts: StateFlow<List<EpubFontBoxUiState>> = _fonts.asStateFlow()

    private val _fontColor = MutableStateFlow<Pair<Any, String>>("white" to "#FFFFFF")
    val fontColor: StateFlow<Pair<Any, String>> = _fontColor.asStateFlow()

    private val _fontSize = MutableStateFlow(16f)
    val fontSize: StateFlow<Float> = _fontSize.asStateFlow()

    private val _align = MutableStateFlow("center")
    val align: StateFlow<String> = _align.asStateFlow()

    private val _verticalAlign = MutableStateFlow("center")
    val verticalAlign: StateFlow<String> = _verticalAlign.asStateFlow()

    private val _isShowDate = MutableStateFlow(false)
    val isShowDate: StateFlow<Boolean> = _isShowDate.asStateFlow()

    var originText: String = ""
        private set

    /** The book's default font first and selected, then the fonts the app ships. */
    private fun initialFonts(): List<EpubFontBoxUiState> =
        (listOf(EpubFont.DEFAULT) + GetAssetFonts().invoke()).map { font ->
            EpubFontBoxUiState(
                font = font,
                isSelected = font.fontFamily == EpubFont.DEFAULT.fontFamily,
                label = font.label,
                isDefault = font.fontFamily == EpubFont.DEFAULT.fontFamily,
            )
        }

    fun setOriginText(text: String) {
        originText = text
    }

    fun setRatio(ratio: String) = _ratio.update { ratio }

    fun setFontColor(color: Pair<Any, String>) = _fontColor.update { color }

    fun setFontSize(fontSize: Float) = _fontSize.update { fontSize }

    fun setAlign(align: String) = _align.update { align }

    fun setVerticalAlign(align: String) = _verticalAlign.update { align }

    fun setIsShowDate(isShowDate: Boolean) = _isShowDate.update { isShowDate }

    fun setShareBackgrounds(list: List<ShareByImageBackgroundTypeUiState>) = _shareBackgrounds.update { list }

    fun setSelectedBackground(background: ShareByImageBackgroundTypeUiState.Background) =
        _selectedShareBackground.update { background.setSelected(true) }

    /** Marks [background] as the one selected in the list (same kind and address), every other one not. */
    fun applyBackground(background: ShareByImageBackgroundTypeUiState.Background) = _shareBackgrounds.update { list ->
        list.map {
            if (it is ShareByImageBackgroundTypeUiState.Background) {
                it.setSelected(it::class == background::class && it.url == background.url)
            } else {
                it
            }
        }
    }

    /** A user's own background goes right after the divider, in place of an earlier one. */
    fun addCustomBackground(custom: ShareByImageBackgroundTypeUiState.Background.Custom) = _shareBackgrounds.update { list ->
        val rest = list.filterNot { it is ShareByImageBackgroundTypeUiState.Background.Custom }.toMutableList()
        rest.add(rest.indexOf(ShareByImageBackgroundTypeUiState.Divider) + 1, custom)
        rest
    }

    /** Replaces the user's own background entry of the same address with [custom]. */
    fun updateCustomBackground(custom: ShareByImageBackgroundTypeUiState.Background.Custom) = _shareBackgrounds.update { list ->
        list.map {
            if (it is ShareByImageBackgroundTypeUiState.Background.Custom && it.url == custom.url) custom else it
        }
    }

    /** Selects the font of [state]'s family, unselects the others. */
    fun changeFontListState(state: EpubFontBoxUiState) = _fonts.update { list ->
        list.map { it.copy(isSelected = it.font.fontFamily == state.font.fontFamily) }
    }

    fun clear() {
        _ratio.value = "1:1"
        _shareBackgrounds.value = emptyList()
        _selectedShareBackground.value = defaultBackground
        _fonts.value = initialFonts()
        _fontColor.value = "white" to "#FFFFFF"
        _fontSize.value = 16f
        _align.value = "center"
        _verticalAlign.value = "center"
        _isShowDate.value = false
        originText = ""
    }
}
