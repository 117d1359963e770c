package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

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
