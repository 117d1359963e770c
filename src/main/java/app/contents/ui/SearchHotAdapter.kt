/*
 * Shows hot-search labels as tags inside a single flexbox row. Each bind rebuilds that row from
 * items, turning each label into a styled, clickable TextView that hands its item to onItemClick.
 * Once all tags are added, a HotKeywordTitleRunnable is posted with the binding and this adapter.
 */
package app.contents.ui

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.FlexTagsBinding2 as FlexTagsBinding

import kotlin.Function1

import com.google.android.flexbox.FlexboxLayout

import app.contents.ui.HotKeywordTitleRunnable

import kr.co.quasanex.youngkangapp.common.Common.SearchHotType

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.search.model.SearchHot

import androidx.core.content.ContextCompat

class SearchHotAdapter(
    val context: Context,
    val keyword: String,
    val hotType: SearchHotType,
    val onItemClick: Function1<Any?, Any?>
):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<SearchHot>()
    /**
     * A label longer than this is cut short: a 25-character label shows its first 20 characters
     * plus two dots, 22 in all.
     */
    val maxLength = 20

    override fun getItemCount(): Int {
        // All tags share one row, so the count stays 1 even when items is empty.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = FlexTagsBinding.inflate(LayoutInflater.from(context), parent, false)
        return BadgeDetailEvent(this, itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BadgeDetailEvent).binding
        val adapter = holder.adapter

        // Clearing first keeps a rebind from stacking a second set of tags on the old ones.
        binding.tags.removeAllViews()
        for (item in adapter.items) {
            // A null label shows as an empty tag.
            val label = (item.label ?: "").let { if (it.length > adapter.maxLength) it.substring(0, adapter.maxLength) + ".."  else it }
            val tagTextView = TextView(ContextThemeWrapper(adapter.context, R.style.style_badge_black_bg_round_16))
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tagTextView.setTextColor(ContextCompat.getColor(tagTextView.context, R.color.gray_666666))
            tagTextView.setBackgroundResource(R.drawable.selector_tag_gray)
            tagTextView.text = label
            binding.tags.addView(tagTextView)
            tagTextView.setOnClickListener {
                adapter.onItemClick(item)
            }
            // The cast works only because addView has already given the view the FlexboxLayout's
            // default params. Moving this before addView would leave the params null.
            tagTextView.layoutParams = (tagTextView.layoutParams as FlexboxLayout.LayoutParams).apply {
                this.marginEnd = DPIUtil.shared.dp2px(8f).toInt()
                this.bottomMargin = DPIUtil.shared.dp2px(10f).toInt()
            }
        }

        // Posting runs the runnable on a later pass of the UI thread, after this bind returns.
        binding.tags.post(HotKeywordTitleRunnable(26, binding, adapter))
    }

    /** [items] under the name the search result screen refills it by. */
    val owner get() = items
}
