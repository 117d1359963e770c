/*
 * Binds each category of the grid to a tile: its title, a blurred and rounded background image,
 * and a colour, text style and background card chosen by the item's position and kind. Every tap
 * goes to the listener with id -1 and the tapped item.
 */
package app.contents.ui

import androidx.core.content.ContextCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.CategoryItemBinding2
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryRowAdapter(
    val context: Context,
    val listener: (id: Long, item: Category) -> Unit
) : RecyclerView.Adapter<CategoryRowViewHolder>() {
    val items = ArrayList<Category>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryRowViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            // The binding gets the item itself after the line breaks are removed from its title,
            // so the stored category is changed as well.
            category = item.apply {
                title = title?.replace("\n", "")
            }

            // Clearing first keeps a recycled tile from showing the previous item's image; items
            // without a URL stay blank.
            iconView.setImageResource(0)
            item.background_image_url?.run {
                // The image is center-cropped, then its corners are rounded by 12 dp, then it is
                // blurred with radius 40 and sampling 3.
                Glide.with(holder.owner.context)
                    .load(item.background_image_url)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()), jp.wasabeef.glide.transformations.BlurTransformation(40, 3))
                    .into(iconView)
            }
            labelLayout.elevation = 5f

            if (item.code == null) {
                arrowView.setBackgroundResource(2131232408)
            }

            // The colour, the style and the card below are all chosen by three cases, tried in
            // order. Position 0 comes first, then items with an image URL or with
            // is_service_type_visible exactly false, then the rest. For example, position 2 with
            // an image gets the second colour, the same style as position 0, and a visible card. A
            // null is_service_type_visible counts as plain.
            textViewTitle
                .setTextColor(
                    when {
                        position == 0 -> 2131100189
                        !item.background_image_url.isNullOrEmpty() || item.is_service_type_visible == false -> 2131100203
                        else -> 2131100155
                    }.let { ContextCompat.getColor(holder.owner.context, it) }
                )
            BindingUtils.setStyle(
                textViewTitle,
                when {
                    position == 0 -> 2131951851
                    !item.background_image_url.isNullOrEmpty() || item.is_service_type_visible == false -> 2131951851
                    else -> 2131952115
                }
            )
            // The background card is hidden for the first item and for plain items
            constraintLayoutBackground.isGone = when {
                position == 0 -> true
                !item.background_image_url.isNullOrEmpty() || item.is_service_type_visible == false -> false
                else -> true
            }
            root.setOnClickListener {
                holder.owner.listener(-1, item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryRowViewHolder {
        return CategoryItemBinding2.inflate(LayoutInflater.from(context), parent, false)
            .run { CategoryRowViewHolder(this@CategoryRowAdapter, this) }
    }

    /** A category picked with a sort order; like a row tap, the id is -1 and the item carries the rest. */
    fun onCategoryClick(item: Category, order: kr.co.quasanex.youngkangapp.common.Common.SearchSortType) = listener(-1, item)
}
