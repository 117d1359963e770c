package app.challenge.badge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lambdas.ItemClickCallback
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import app.databinding.ChallengeBadgeBinding

/**
 * 도전 뱃지 뷰 홀더
 *
 * @param view 뷰
 * @param onClick 클릭 콜백
 */
class BadgeViewHolder(view: View, val onClick: ItemClickCallback) : RecyclerView.ViewHolder(view) {
    /**
     * 데이터 바인딩
     */
    val binding: ChallengeBadgeBinding = ChallengeBadgeBinding.bind(view)

    /**
     * 도전 뱃지
     */
    var badge: Badge? = null

    init {
        // Bound once per holder; a click before any badge is bound does nothing because badge is
        // still null.
        binding.root.setOneClickListener {
            badge?.let {
                onClick.invoke(it)
            }
        }
    }
}
