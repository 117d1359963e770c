/*
 * Shows banner data in a RecyclerView as image cards styled by the tab type fixed at construction.
 * Corner radius and aspect ratio are chosen per tab, and tapping a card passes its banner to
 * onItemClick. The list is a nullable reference that setItems swaps out whole; until it is set, or
 * after null is passed, the adapter reports zero rows.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardImageBinding2 as ItemTotalBannerBinding
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.APIMainBanner

class TotalBannerAdapter(
    private val context: Context,
    private val tabType: Common.MainTabType,
    private val onItemClick: (APIMainBanner.BannerData) -> Unit
): RecyclerView.Adapter<TotalBannerAdapter.ViewHolder>() {
    /**
     * A null value means there is no data, and getItemCount counts it as zero rows.
     */
    private var banners: ArrayList<APIMainBanner.BannerData>? = null

    override fun getItemCount(): Int = banners?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTotalBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When banners is null, nothing is bound, so the holder keeps whatever it last showed.
        banners?.get(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * Replaces the whole list, so every row is refreshed; passing null leaves the adapter empty.
     */
    fun setItems(newItems: ArrayList<APIMainBanner.BannerData>?){
        banners = newItems
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemTotalBannerBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: APIMainBanner.BannerData){
            // 배너 이미지
            BindingUtils.loadUrl(binding.image, item.bestUrl)
            
            // 배너 코너 반경 설정
            binding.cardView.radius = DPIUtil.shared.dp2px(getRadius())

            // 배너 비율 설정
            val params = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
            // The ratio is written on every bind, and the params are assigned back so the view
            // applies them. RECOMMEND cards use "8:9", which is slightly taller than wide, and all
            // other tabs use "4:3".
            params.dimensionRatio = getDimension()
            binding.cardView.layoutParams = params

            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    /**
     * 비율 반환
     */
    private fun getDimension(): String {
        return when (tabType) {
            Common.MainTabType.RECOMMEND -> "8:9"
            else -> "4:3"
        }
    }
    
    /**
     * 반경 반환
     */
    private fun getRadius(): Float {
        return when (tabType) {
            Common.MainTabType.KIDS -> 20f
            else -> 12f
        }
    }
}
