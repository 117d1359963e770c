/*
 * Shows a list of Category values as badge cards in a RecyclerView. Each bind loads a badge image
 * with Glide, colours the card and title with a fixed orange, and sets an ActionClickListener and
 * an accessibility button label. Rows come from the mutable items field, so callers assign it and
 * then refresh the adapter. A null list gives zero rows.
 */
package app.category.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.CardPreviewBinding
import app.lambdas.ItemClickCallback
import app.main.click.ActionClickListener
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

class CategoryBadgeAdapter(val context: Context,
                           val onCategoryClick: ItemClickCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until a caller assigns it. While it is null, getItemCount reports 0 and
     * onBindViewHolder returns early.
     */
    var items: List<Category>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: CardPreviewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_category_global, parent, false)
        return CategoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        // A null list skips all binding, so the row keeps whatever the recycled view last showed.
        val category = items?.get(position) ?: return

        val v = viewHolder.itemView
        val binding = viewHolder.binding
        binding.imageView.apply {
            // The image is hidden only when there is no badge URL and the category has a code. For
            // example, an empty URL with a null code still shows the image.
            visibility = if (category.badge_image_url.isNullOrEmpty() && category.code != null) View.GONE else View.VISIBLE
            // Position 0 always loads the bundled badge_home drawable and ignores the category's
            // URL. This is why it can show an image even when the URL is empty.
            Glide.with(v.context).asDrawable()
               .load(if (position == 0) R.drawable.badge_home else category.badge_image_url)
               .into(this)
        }

        binding.cardView.setCardBackgroundColor(Color.parseColor("#FF9E00"))
        binding.textViewTitle.apply {
            BindingUtils.setStyle(this, R.style.text_sub_1)
            text = category.title?.replace("\n", "")
            setTextColor(Color.parseColor("#FF9E00"))
        }

        val onClickListener = ActionClickListener(15, category, viewHolder.owner)
        val itemView = binding.root
        itemView.setOnClickListener(onClickListener)

        // A null title gives an empty accessibility label.
        AccessibilityHelper.initAccessibilityTypeButton(
            itemView,
            category.title ?: ""
        )
    }

    override fun getItemCount(): Int {
        return items?.size?:0
    }
}
