/*
 * Removes a review row, or asks for removal, depending on kind, and returns Unit. Kinds 0, 1 and 3
 * only drop the row at position. Kind 5 also lowers the paging total, resets the list when at most
 * one row remains, and then shows a confirmation dialog. Every other kind opens the fragment's
 * remove dialog for that position.
 */
package review

import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common

class ReviewRemover(val fragment: ReviewListFragment, val position:Int, private val kind: Int): ()->Any?{
    override fun invoke(): Any? {
        when(kind){
            2, 4, 6 -> fragment.showRemoveDialog(position)
            5 -> fragment.adapter?.apply {
                reviews.removeAt(position)
                // If total is null it stays null.
                response?.paging?.total = response?.paging?.total?.minus(1)
                notifyItemChanged(0)
                notifyItemRemoved(position)
                // For example, removing position 3 from 10 rows leaves 9, so rows 3 to 8 are
                // rebound along with row 0.
                notifyItemRangeChanged(position, reviews.size - position)
            }.also{
                (fragment.adapter?.reviews?.size?:0).takeIf{it<=1}?.let{
                    // One row or none left counts as empty: the response and list are cleared, and
                    // the fragment shows its empty view.
                    val n = fragment.adapter?.reviews?.size?:0
                    fragment.adapter?.apply{
                        response = null
                        reviews.clear()
                        notifyItemRangeRemoved(0,n)
                    }
                    fragment.updateEmptyView()
                }
                // This runs after every kind 5 removal, whether or not the list was reset; the OK
                // button does nothing extra.
                val dialog = CommonDialog(fragment.requireActivity())
                dialog.showGravityMessage(Common.Mode.LightMode, title = fragment.getString(R.string.review_remove_title),
                        message =  fragment.getString(R.string.review_contents_removed),
                        btnText = fragment.getString(R.string.button_check), onDialogCallback = object :
                            app.dialog.DialogCallback { override fun okClick() {} }
                        )
                dialog.showDialog(true)
            }
            0, 1, 3 -> fragment.adapter?.run {
                reviews.removeAt(position)
                notifyItemRemoved(position)
            }
            else -> fragment.showRemoveDialog(position)
        }
        return Unit
    }

}
