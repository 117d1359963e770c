/*
 * Shows reading categories as cards, each with a tinted icon, a name and a formatted book count. A
 * tap on any card fires the same callback, which receives no category. setItems swaps the whole
 * list, announcing the old count as removed and the new count as inserted.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCardBinding as ItemReadCategoryBinding
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingCategory
import kr.co.quasanex.youngkangapp.R
/**
 *  읽은 도서 카테고리들 리사이클러뷰 어댑터
 */

class MyReadCategoriesAdapter(
    private val context: Context,
    private val onItemClick: () -> Unit
) : RecyclerView.Adapter<MyReadCategoriesAdapter.ViewHolder>() {


    /**
     * This is null until setItems is first called, and a null list counts as zero items.
     */
    private var categories: List<ReadingCategory>? = null

    override fun getItemCount(): Int = categories?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null entry is skipped, so its holder keeps whatever it showed before.
        val item = categories?.get(position)
        if (item != null) {
            holder.bind(item)
        }
    }


    fun setItems(newItems: List<ReadingCategory>?) {
        notifyItemRangeRemoved(0, categories?.size ?: 0)
        categories = newItems
        notifyItemRangeInserted(0, newItems?.size ?: 0)
    }

    inner class ViewHolder(private val binding: ItemReadCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReadingCategory) {

            binding.run {
                // Image에 color적용
                try {
                    // The stored color is joined after a #, so it must be given without one; any
                    // value parseColor rejects tints the icon gray instead.
                    val color = Color.parseColor("#" + item.color)
                    bookCircleIcon.setColorFilter(color)
                } catch (iae: IllegalArgumentException) {
                    bookCircleIcon.setColorFilter(Color.GRAY)
                }

                categoryName.text = item.name

                // A null count is shown as 0 and formatted with comma separators.
                bookCount.text =
                    itemView.context.getString(R.string.readBookCountFormat, Utils.formatNumberComma(item.count ?: 0))

                itemView.setOnClickListener {
                    onItemClick.invoke()
                }

            }
        }
    }


    /**
     * Inflates with the constructor's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemReadCategoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
}
