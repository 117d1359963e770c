package epub.ui.state

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a record can be passed through bundles; empty strings and zeros stand for unset
 * fields.
 */
@Parcelize
@Immutable
data class EpubChildRecordUiState(
    val id: String = "",
    val clipCode: String = "",
    val createdAt: String = "",
    val content: String = "",
    val memo: String = "",
    val icon: Int = 0,
    val iconTopMargin: Float = 0f,
    val page: Int = 0,
    val index: Int = 0,
    val percent: Int = 0,
    val isDividerVisible: Boolean = false,
    val maxLine: Int = 0,
    val isBookmark: Boolean = false,
    val more: Boolean = false,
    /** The serialized highlight range the viewer uses to find this record on the page. */
    val parseRange: String = "",
) : Parcelable
