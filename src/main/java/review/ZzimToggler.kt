/*
 * Runs one of three actions chosen by kind, casting target and extra to whatever that kind needs.
 * Kind 1 returns a copy of a LiveData list with extra's items inserted at position. Kind 0 shows a
 * snackbar and marks the review as zzimmed. Other kinds flip a Contents item's flag, adjust its
 * count and refresh its row.
 */
package review

import androidx.lifecycle.LiveData
import app.contents.ui.SearchResultAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType

class ZzimToggler(
    private val target: Any?,
    private val position: Int,
    private val extra: Any?,
    private val kind: Int): () -> Any? {
    constructor(position: Int, target: Contents, extra: SearchResultAdapter): this(target, position, extra, 2)

    override fun invoke(): Any? {
        return when(kind){
            // This yields null when the LiveData has no value; the insert goes into a new list,
            // not the LiveData's own list.
            1 -> (target as LiveData<List<Any?>>).value?.let{ arrayList -> ArrayList(arrayList).apply { addAll(position, extra as ArrayList<Any?>) }}
            0 -> {
                WelaaaSnackBar.make(R.string.unzzim_snackbar).show()
                (target as ReviewListFragment).adapter?.replaceReview(position, (extra as ReviewListType.Review).copy(has_zzimmed = true))
                Unit
            }
            else -> (target as Contents).run{
                has_zzimmed = (has_zzimmed != true)
                // A null has_zzimmed flips to true, so the count rises by one. A null count stays
                // null.
                zzim_count = if(has_zzimmed == true) zzim_count?.plus(1) else zzim_count?.minus(1)
                (extra as SearchResultAdapter).trackZzimClick(this)
                extra.notifyItemChanged(position)
            }
        }

    }

}
