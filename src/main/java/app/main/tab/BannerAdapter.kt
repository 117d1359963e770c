/*
 * Shows banner images in a RecyclerView, with one card for each BannerData in items. Each holder
 * reads tabType from the adapter to set its card's corner radius and aspect ratio, and a tap sends
 * the bound item to callbacks. items is set from outside, and the adapter does not notify itself
 * when it changes.
 */
package app.main.tab

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common.MainTabType
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner.BannerData

class BannerAdapter(
    private val context: Context,
    private val tabType: MainTabType,
    val callbacks: BannerActionHandler,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<BannerData>? = null

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    class BannerViewHolder(
        private val adapter: BannerAdapter,
        private val binding: CardImageBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bannerItem: BannerData?) {
            // For a null entry, bind returns at once and leaves the view as it was.
            val item = bannerItem ?: return

            BindingUtils.loadUrl(binding.image, item.bestUrl)

            binding.cardView.radius = when (adapter.tabType) {
                MainTabType.RECOMMEND -> DPIUtil.shared.dp2px(12f)
                else -> DPIUtil.shared.dp2px(20f)
            }
            // 비율
            val cardView = (binding.cardView.layoutParams as ConstraintLayout.LayoutParams)
            // These are the same ratios the fragment sends as the request dimension. RECOMMEND
            // cards are 8 wide by 9 high, and other tabs are 4 by 3.
            cardView.dimensionRatio = when (adapter.tabType) {
                MainTabType.RECOMMEND -> "8:9"
                else -> "4:3"
            }
            // Assigning the params back makes the view lay out again with the new ratio.
            binding.cardView.layoutParams = cardView
            // 클릭
            binding.root.setOnClickListener {
                adapter.callbacks.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToParent is false because RecyclerView attaches the row itself. The parent only
        // supplies the layout params.
        val binding: CardImageBinding = CardImageBinding.inflate(inflater, parent, false)
        // Only BannerViewHolder is ever created, so the cast in onBindViewHolder holds.
        return BannerViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BannerViewHolder).bind(items?.get(position))
    }
}
