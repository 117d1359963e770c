/*
 * Renders a list of themes as cards with an image and a title, handing each tapped theme to the
 * onItemClick lambda supplied by the owner. The list is held in contentList and replaced wholesale
 * through setItems.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageOnlyBinding as ThemeContentBinding
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme

/**
 * onItemClick receives the Theme of the tapped card.
 */
class ThemeContentsAdapter(
    private val context: Context,
    private val onItemClick: (Theme) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var contentList: List<Theme>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ThemeContentBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ThemeContentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Theme, position: Int) {

            binding.iconImage.loadUrl(item.image)
            // The title view is looked up by id on the root rather than through a binding
            // property.
            binding.root.findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.text_title).text = item.title

            binding.root.setOnClickListener {
                onItemClick(item)
            }

            // A null title gives an empty accessibility label.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, item.title ?: "")
        }

    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return contentList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Rows are bound only while a list is set.
        contentList?.get(position)?.let { viewHolder.bind(it, position) }
    }

    /**
     * The whole list is replaced, so every row is refreshed.
     */
    fun setItems(newItems: List<Theme>?) {
        this.contentList = newItems
        notifyDataSetChanged()
    }
}
