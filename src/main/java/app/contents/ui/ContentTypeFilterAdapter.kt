/*
 * Shows content type filters as a list of text rows and draws the chosen one as selected. setItems
 * replaces the filters and the selection, then redraws every row. Each bound row compares its
 * filter's ordinal with the stored selection numbers to pick its selected state, text color and
 * style, and gets a spoken description of its place in the list. Taps are handed to
 * IndexedClickListener with this adapter as owner.
 */
package app.contents.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleTextBinding3
import app.listener.IndexedClickListener
import androidx.core.content.ContextCompat
import kotlin.Function1
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common.ContentType
import kr.co.quasanex.youngkangapp.common.Common.ContentTypeFilter

class ContentTypeFilterAdapter(
    val context: Context,
    val callback: Function1<Any?, Any?>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filters in display order; their size is both the item count and the total spoken in each
     * row's description.
     */
    val filters = ArrayList<ContentTypeFilter>()
    /**
     * Holds numbers compared against filter ordinals, not adapter positions; setItems and
     * selectType leave at most one entry.
     */
    val selectedTypes = ArrayList<Int>()

    /**
     * No notify call is made here, so rows already on screen show the new selection only when they
     * are next bound.
     */
    fun selectType(type: Int) {
        selectedTypes.clear()
        selectedTypes.add(type)
    }

    fun setItems(item: List<ContentTypeFilter>, type: ContentType?) {
        filters.clear()
        filters.addAll(item)

        // Replaces the current selection with the given type, so at most one entry is selected.
        // A null type leaves the selection as it is.
        type?.run {
            selectedTypes.clear()
            selectedTypes.add(
                when (type) {
                    // The when has no else, so these four cases cover every ContentType; for
                    // eBook, 1 is stored, which selects the filter whose ordinal is 1.
                    ContentType.eBook -> 1
                    ContentType.audiobook -> 2
                    ContentType.webNovel -> 3
                    ContentType.klass -> 4
                },
            )
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // RecyclerView only binds holders made by onCreateViewHolder, which returns
        // ContentTypeFilterHolder, so the cast holds.
        val filterHolder = holder as ContentTypeFilterHolder
        val item = filters[position]
        val textView = filterHolder.binding.textView
        val adapter = filterHolder.owner
        textView.isSelected = adapter.selectedTypes.contains(item.ordinal)
        textView.text = item.getName(textView.context)
        textView.setTextColor(
            if (textView.isSelected) {
                ContextCompat.getColor(textView.context, 2131100188)
            } else {
                ContextCompat.getColor(textView.context, 2131100155)
            },
        )
        BindingUtils.setStyle(textView, if (textView.isSelected) 2131951851 else 2131952115)
        textView.setOnClickListener(IndexedClickListener(textView, adapter, item, 3))
        // The ordinal is passed as the position, so the spoken place follows enum order rather
        // than list order.
        bindContentDescription(adapter, textView, item, item.ordinal)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view =
            SingleTextBinding3.inflate(
                LayoutInflater.from(context),
                parent,
                false,
            )
        return ContentTypeFilterHolder(this, view)
    }

    companion object {
        private fun bindContentDescription(
            contentTypeFilterAdapter: ContentTypeFilterAdapter,
            textView: TextView,
            item: ContentTypeFilter,
            position: Int,
        ) {
            // Gives the total and a 1-based place after the filter's name: with 4 filters and
            // ordinal 0 it reads "총 4개 중 1번째, 탭".
            val positionDescription =
                "총 ${contentTypeFilterAdapter.filters.size}개 중 ${position + 1}번째, 탭"
            textView.contentDescription = "${item.getName(contentTypeFilterAdapter.context)}, $positionDescription"
        }
    }

    /** Describes a tapped filter for screen readers, as rows are described when bound. */
    fun applySelection(textView: TextView, item: ContentTypeFilter, position: Int) =
        bindContentDescription(this, textView, item, position)
}
