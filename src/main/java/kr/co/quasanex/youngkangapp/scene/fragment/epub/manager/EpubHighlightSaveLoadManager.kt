/*
 * Stores the user's chosen highlight type in preferences by its name and reads it back. load
 * recognises four colour strings, and any other stored value yields UnderLine.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

object EpubHighlightSaveLoadManager {
    fun save(type: EpubHighlightType) {
        Pref.highlightType = type.name
    }

    fun load(): EpubHighlightType {
        return when (Pref.highlightType) {
            "highlight_yellow" -> EpubHighlightType.Yellow
            "highlight_green" -> EpubHighlightType.Green
            "highlight_blue" -> EpubHighlightType.Blue
            "highlight_pink" -> EpubHighlightType.Pink
            else -> EpubHighlightType.UnderLine
        }
    }
}
