package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubBookmarkDto
import kr.co.quasanex.youngkangapp.connection.model.epub.EpubHighlightDto
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

/**
 * One row in the reading-record list, built from either a bookmark or a highlight. Defaults keep
 * every field non-null, so a missing source value shows as empty text or zero.
 */
data class EpubChildRecordUiState(
    val id: String = "",
    val clipCode: String = "",
    val createdAt: String = "",
    val content : String = "",
    val memo : String = "",
    @DrawableRes val icon : Int = 0,
    val iconTopMargin : Float = 0f,
    val page : Int = 0,
    val index : Int = 0,
    val percent : Int = 0,
    val isDividerVisible: Boolean = false,
    val maxLine : Int = 0,
    val isBookmark : Boolean = false,
    val more: Boolean = false
) : Parcelable {
    /**
     * Field order here must match the constructor argument order in createFromParcel exactly;
     * reordering either side silently mixes up values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(clipCode)
        dest.writeString(createdAt)
        dest.writeString(content)
        dest.writeString(memo)
        dest.writeInt(icon)
        dest.writeFloat(iconTopMargin)
        dest.writeInt(page)
        dest.writeInt(index)
        dest.writeInt(percent)
        // Booleans are written as 1 or 0 ints and read back as nonzero means true.
        dest.writeInt(if (isDividerVisible) 1 else 0)
        dest.writeInt(maxLine)
        dest.writeInt(if (isBookmark) 1 else 0)
        dest.writeInt(if (more) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are read with !!, which holds because writeToParcel never writes a null string for
     * these non-null fields.
     */
    companion object CREATOR : Parcelable.Creator<EpubChildRecordUiState> {
        override fun createFromParcel(parcel: Parcel): EpubChildRecordUiState {
            return EpubChildRecordUiState(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Entries start as null; the framework fills them.
         */
        override fun newArray(size: Int): Array<EpubChildRecordUiState?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Maps a bookmark to a row, with `index` stored as its chapter. The bookmark icon sits 19 units
 * from the top, and the row shows at most 2 lines of text.
 */
internal fun EpubBookmarkDto.toEpubChildRecordUiState(index: Int, isDividerVisible: Boolean): EpubChildRecordUiState {
    return EpubChildRecordUiState(
        id = this.bookmarkId ?: "",
        clipCode = this.clipCode ?: "",
        // Drops the last three characters of the timestamp
        createdAt = this.createdAt?.substring(0, this.createdAt.length - 3) ?: "",
        content = this.content ?: "",
        memo = this.memo ?: "",
        icon = R.drawable.ic_bookmark,
        iconTopMargin = 19f,
        page = this.page ?: 0,
        index = index,
        percent = this.percent ?: 0,
        isDividerVisible = isDividerVisible,
        maxLine = 2,
        isBookmark = true,
    )
}

/**
 * Maps a highlight to a row of at most 8 lines of text. The icon and its top margin follow the highlight
 * style, and a null style is converted from an empty string.
 */
internal fun EpubHighlightDto.toEpubChildRecordUiState(index: Int, isDividerVisible: Boolean): EpubChildRecordUiState {
    val epubHighlightType = EpubHighlightType.convertStringToEpubHighlightType(this.style ?: "")

    return EpubChildRecordUiState(
        id = this.highlightId ?: "",
        clipCode = this.clipCode ?: "",
        // Drops the last three characters of the timestamp
        createdAt = this.createdAt?.substring(0, this.createdAt.length - 3) ?: "",
        content = this.content ?: "",
        memo = this.memo ?: "",
        icon = getHighlightDrawable(epubHighlightType),
        iconTopMargin = getHighlightIconTopMargin(epubHighlightType),
        page = this.page ?: 0,
        index = index,
        percent = this.percent ?: 0,
        isDividerVisible = isDividerVisible,
        maxLine = 8
    )
}

/**
 * Underline and any style not listed here share the underline icon, so an unknown style still gets
 * a drawable.
 */
@DrawableRes
private fun getHighlightDrawable(epubHighlightType: EpubHighlightType): Int = when (epubHighlightType) {
    is EpubHighlightType.Pink -> R.drawable.ic_highlight_pink
    is EpubHighlightType.Blue -> R.drawable.ic_highlight_blue
    is EpubHighlightType.Green -> R.drawable.ic_highlight_green
    is EpubHighlightType.Yellow -> R.drawable.ic_highlight_yellow
    is EpubHighlightType.UnderLine -> R.drawable.ic_highlight_underline
    else -> R.drawable.ic_highlight_underline
}

/**
 * Underline icons sit 28 units from the top and every other style sits at 21.
 */
private fun getHighlightIconTopMargin(epubHighlightType: EpubHighlightType): Float = when (epubHighlightType) {
    is EpubHighlightType.UnderLine -> 28f
    else -> 21f
}

/** The same record in the reader's type (epub.ui.state), which the record row's binding and the phone's notes screen take. */
fun EpubChildRecordUiState.asReaderRecord() =
    epub.ui.state.EpubChildRecordUiState(id, clipCode, createdAt, content, memo, icon, iconTopMargin, page, index, percent, isDividerVisible, maxLine, isBookmark, more)
