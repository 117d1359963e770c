/*
 * Binds each category as a card and replaces the whole held list on every setData. A card can
 * carry a blurred, rounded background image loaded with Glide. Its title color and style are
 * chosen from its position and its image and service-type flags, and a tap hands the item to
 * onItemClick with a sort type. The first item always gets its own first-item color and a hidden
 * background layer, whatever its flags are.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.databinding.ContentsCoverBinding3 as ItemCategoryMainContentsBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.R
class CategoryMainContentsAdapter(
    private val context: Context,
    private val onItemClick: (Category, Common.SearchSortType) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var dataList = arrayListOf<Category>()
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem(dataList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryMainContentsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The whole list is replaced, so every row is refreshed.
     */
    fun setData(newList: List<Category>) {
        dataList.clear()
        dataList.addAll(newList)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemCategoryMainContentsBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindItem(item: Category, position: Int) {
            binding.apply {
                // This rewrites the model's own title, so the object later passed to onItemClick
                // also lacks the line breaks.
                item.title = item.title?.replace("\n", "")
                category = item
                // Clearing the image stops a recycled view from showing the previous item's
                // picture while the new load runs or when there is no URL.
                imageViewBackground.setImageResource(0)
                if (item.background_image_url != null) {
                    // The transforms run in order: center crop, then 12dp rounded corners, then a
                    // blur with radius 40 and sampling 3.
                    Glide.with(context)
                        .asDrawable()
                        .load(item.background_image_url)
                        .transforms(
                            CenterCrop(),
                            RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()),
                            BlurTransformation(40, 3)
                        )
                        .into(imageViewBackground)
                }
                viewCard.elevation = 5f
                // Items without a code get the default background drawable; for other items no
                // background is set here.
                if (item.code == null) {
                    viewBackground.setBackgroundResource(R.drawable.categoryDefaultBackground)
                }
                // True when the image URL is non-empty or is_service_type_visible is explicitly
                // false; a null flag counts as visible. For example, a null URL with a null flag
                // gives false.
                val isBackgroundImage = !item.background_image_url.isNullOrEmpty() || item.is_service_type_visible == false
                val textColor =
                    if (position == 0) {
                        ContextCompat.getColor(context, R.color.firstCategoryText)
                    } else if (isBackgroundImage) {
                        ContextCompat.getColor(context, R.color.highlightedCategoryText)
                    } else {
                        ContextCompat.getColor(context, R.color.categoryText)
                    }
                val style =
                    if (position == 0 || isBackgroundImage) {
                        R.style.categoryTitleHighlighted
                    } else {
                        R.style.categoryTitleNormal
                    }
                textViewTitle.setTextColor(textColor)
                BindingUtils.setStyle(textViewTitle, style)

                // The background layer is shown only for items after the first one that have an image or hidden service type
                constraintLayoutBackground.visibility =
                    if (position == 0 || !isBackgroundImage) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                root.setOnClickListener {
                    val sortType =
                        if (item.is_service_type_visible == false) {
                            Common.SearchSortType.NEW
                        } else {
                            Common.SearchSortType.DAILY_HOT
                        }
                    onItemClick.invoke(item, sortType)
                }
            }
        }
    }
}
