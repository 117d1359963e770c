package review

import android.view.View
import kr.co.quasanex.youngkangapp.common.Common

/**
 * The review list's sort buttons; type 0 selects newest first and every other value oldest first,
 * as the star list's sort buttons do.
 */
class CompareTypeMapping(private val owner: ReviewListAdapter, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                owner.listener?.viewModel?.setOrder(Common.OrderType.newer)
                owner.sortType = Common.ProfileSortType.NEW
            }
            else -> {
                owner.listener?.viewModel?.setOrder(Common.OrderType.older)
                owner.sortType = Common.ProfileSortType.WRITE
            }
        }
    }
}
