/*
 * Holds the EPUB viewer's reading and share settings as state flows, each private mutable flow
 * exposed read-only. The init block loads the local fonts once through EpubFontLoader, sorts them
 * into fixed slots by font family, and turns them into font cards with the first card selected.
 * updateFontSelection and updateBackgroundSelection replace whole lists, so collectors get a new
 * value on each change. scrollState and backgroundList hand out mutable flows that other screens
 * write directly.
 */
package app.playback

import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetInternalFonts as EpubFontParser
import app.epub.viewer2.EpubFontLoader
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts as EpubFontSource
import epub.ui.state.EpubFontBoxUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import app.popular.ShareImage
import app.popular.ShareByImageBackgroundTypeUiState

object EpubFontSettings {
    /**
     * Starts empty; the code in this object never adds items, it only replaces an item that has a
     * matching id.
     */
    private val backgroundState = MutableStateFlow<List<ShareByImageBackgroundTypeUiState>>(ArrayList())
    val backgroundStateFlow = backgroundState.asStateFlow()

    private val fontState = MutableStateFlow<List<EpubFontBoxUiState>>(emptyList())
    val fontStateFlow = fontState.asStateFlow()

    /**
     * Kotlin runs object initializers in source order, so this block must stay below fontState.
     * The flows declared after it are not yet set while it runs.
     */
    init {
        val context = AppContextHolder.getContext()
        val fontLoader = EpubFontLoader(EpubFontSource(context), EpubFontParser())
        fontState.update {
            buildList {
                val loadedFonts = fontLoader.listLocalFonts()
                // 글꼴 이름에 따라 정해진 자리에 배치하고, 남은 자리는 기본 글꼴로 채웁니다
                val orderedFonts = MutableList(loadedFonts.size) { EpubFont.DEFAULT }
                for (font in loadedFonts) {
                    // Fixed slots 0 to 6 follow the font family names; anything else goes to 7.
                    // With fewer loaded fonts, the list grows to reach the slot; two unknown
                    // fonts overwrite each other in slot 7.
                    val position = when (font.fontFamily) {
                        "Katuri" -> 3
                        "MaruBuri-Bold" -> 2
                        "LINESeedKR-Bd" -> 6
                        "KoPubWorld_Dotum_Pro_Light" -> 4
                        "KoPubWorld_Dotum_Pro_Bold" -> 5
                        "KoPubWorld_Batang_Pro_Light" -> 0
                        "KoPubWorld_Batang_Pro_Bold" -> 1
                        else -> 7
                    }
                    // Worked case: with three loaded fonts, one of them "Katuri", the list grows
                    // from size 3 to 4 so that slot 3 exists. Slot 3 then holds Katuri, and slots
                    // not named by a loaded font stay DEFAULT.
                    while (orderedFonts.size <= position) orderedFonts.add(EpubFont.DEFAULT)
                    orderedFonts[position] = font
                }
                addAll(orderedFonts)
            }.mapIndexed { index, font ->
                EpubFontBoxUiState(font, index == 0, label = font.label, background = 2131231781, isDefault = false, editable = false)
            }
        }
    }

    private val selectedBackgroundState =
        MutableStateFlow<ShareImage>(ShareImage(null, -1))
    val selectedBackgroundFlow = selectedBackgroundState.asStateFlow()

    private val lineHeightState = MutableStateFlow(16.0f)
    val lineHeightStateFlow = lineHeightState.asStateFlow()

    private val fontFamilyState = MutableStateFlow("1:1")
    val fontFamilyStateFlow = fontFamilyState.asStateFlow()

    private val textColorState = MutableStateFlow(Pair("white", "#ffffff"))
    val textColorStateFlow = textColorState.asStateFlow()

    private val textAlignState = MutableStateFlow("left")
    val textAlignStateFlow = textAlignState.asStateFlow()

    private val hyphenState = MutableStateFlow("start")
    val hyphenStateFlow = hyphenState.asStateFlow()

    private val scrollEnableState = MutableStateFlow(false)
    val scrollEnableStateFlow = scrollEnableState.asStateFlow()

    var currentTitle = ""

    /**
     * Selection follows the font family, so every card whose family matches is marked. Several
     * DEFAULT fillers that share a family are all selected together.
     */
    fun updateFontSelection(state: EpubFontBoxUiState) {
        fontState.update { list ->
            list
                .toList()
                .map { card ->
                    card.copy(
                        isSelected = card.font.fontFamily == state.font.fontFamily,
                    )
                }
        }
    }

    fun updateBackgroundSelection(type: ShareImage) {
        // The selected item is the first ShareImage whose isSelected is true; the list is not
        // changed while it is searched.
        val currentSelectedBg = backgroundState.value
            .filter { it is ShareImage }
            .firstOrNull { (it as ShareImage).isSelected }
        // With nothing selected, the item with type's id is replaced by type. An unknown id leaves
        // the list unchanged.
        if (currentSelectedBg == null) {
            backgroundState.update { list ->
                val index = list.indexOfFirst { (it as? ShareImage)?.id == type.id }
                if (index != -1) {
                    list.toMutableList().apply { set(index, type) }
                } else {
                    list
                }
            }
            return
        }
        if (currentSelectedBg is ShareImage) {
            // Example: ids [1, 2, 3] with 2 selected and type.id 3. Slot 1 becomes item 2
            // deselected and slot 2 becomes type. If type has the selected item's id, both writes
            // hit one slot and type wins because it is written second.
            backgroundState.update { list ->
                val oldIndex = list.indexOfFirst { (it as? ShareImage)?.id == currentSelectedBg.id }
                val newIndex = list.indexOfFirst { (it as? ShareImage)?.id == type.id }
                list
                    .toMutableList()
                    .apply {
                        set(oldIndex, currentSelectedBg.withSelected(false))
                        set(newIndex, type)
                    }
            }
        }
    }

    fun setSelectedBackground(background: ShareImage) {
        // The lambda ignores the old value, so this is a plain replacement of the selected
        // background.
        selectedBackgroundState.update { background }
    }

    /** The share screen's date toggle sets the scroll-enable state directly. */
    val scrollState get() = scrollEnableState

    /** The share backgrounds the share screen lists (ShareSettingsStoreProvider's), swappable with compareAndSet. */
    val backgroundList get() = ShareSettingsStoreProvider.backgroundListState
}
