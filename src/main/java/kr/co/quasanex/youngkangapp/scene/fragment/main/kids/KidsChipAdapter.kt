/*
 * Shows one chip per category, each with a badge image and a title, and a click that reports the
 * category together with a sort type. setCategoryItems replaces the whole list and refreshes every
 * row. Each click also logs an analytics event with the category id and title.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.CardImageBinding4 as KidsChipBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.setStyle
import kr.co.quasanex.youngkangapp.common.Common.SearchSortType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class KidsChipAdapter(
    private val context: Context,
    private val onItemClick: (Category, SearchSortType) -> Unit,
) :
    RecyclerView.Adapter<KidsChipAdapter.ViewHolder>() {

    companion object

    private var categoryList: List<Category>? = null

    /**
     * Reports zero rows while no list has been set.
     */
    override fun getItemCount(): Int {
        return categoryList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        categoryList?.get(position)?.let {
            holder.bind(it, position)
        }
    }

    /**
     * Replaces the whole list, so every row is refreshed.
     */
    fun setCategoryItems(newItems: List<Category>?) {
        this.categoryList = newItems

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = KidsChipBinding.inflate(
            LayoutInflater.from(context), parent, false
        )

        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: KidsChipBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Category, position: Int) = binding.run {
            binding.imageView.visibility =
                if (item.badge_image_url.isNullOrEmpty() && item.code != null) View.GONE else View.VISIBLE
            // Row 0 loads the bundled badge_chip_first drawable whatever its URL is, while other
            // rows load badge_image_url.
            Glide.with(itemView.context).load(if (position == 0) R.drawable.badge_chip_first else item.badge_image_url)
                .into(binding.imageView)
            binding.cardView.setCardBackgroundColor(Color.parseColor("#FF9E00"))
            binding.titleView.setStyle(R.style.chip_title)
            // Newlines in the title are removed before it is displayed.
            binding.titleView.text = item.title?.replace("\n", "")
            binding.titleView.setTextColor(Color.parseColor("#FF9E00"))
            binding.root.setOnClickListener {
                // A true flag opens the category sorted by DAILY_HOT and false opens it by NEW; a
                // null flag also falls back to DAILY_HOT.
                val sortType = when (item.is_service_type_visible) {
                    true -> SearchSortType.DAILY_HOT
                    false -> SearchSortType.NEW
                    else -> SearchSortType.DAILY_HOT
                }
                onItemClick(item, sortType)
                TrackingLogic.logAnalyticsLogEvent(
                    "Main_k_category_click",
                    mapOf("id" to item.id, "title" to item.title)
                )
            }
            // A missing title gives an empty accessibility label.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, item.title ?: "")
        }
    }
}
