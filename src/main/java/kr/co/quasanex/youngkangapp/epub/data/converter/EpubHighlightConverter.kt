/*
 * Lets Room store EpubHighlightType as text. Writing stores the type's name, and reading parses
 * the string with EpubHighlightType's own converter.
 */
package kr.co.quasanex.youngkangapp.epub.data.converter

import androidx.room.TypeConverter

import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

class EpubHighlightConverter {

    @TypeConverter
    fun stringToType(type : String) : EpubHighlightType {
        return EpubHighlightType.convertStringToEpubHighlightType(type)
    }

    @TypeConverter
    fun typeToString(type : EpubHighlightType): String {
        return type.name
    }
}
