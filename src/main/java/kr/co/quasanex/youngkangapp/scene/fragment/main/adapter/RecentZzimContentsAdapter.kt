/*
 * Shows one horizontal row of activity cards and switches it between the recent, completed and
 * zzim lists through setData. Both holder types read the same item list and the same currentType,
 * which is looked up at bind time. Each position before the last binds a card, and the last
 * position binds a "more" cell that pushes the library fragment for the current type through the
 * host fragment. Card clicks go to the onItemClick lambda the caller supplies.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding.SimpleItemBinding
import app.databinding.CircleProgressBinding2

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils.loadUrl
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment
import app.myactivity.MyLibraryFragment as LorsaVioContentsFragment

/**
 * The horizontal list inside the home's recent / completed / zzim row: one card per activity item
 * of the type passed to setData, the last position being the "more" cell that opens the library.
 */
class RecentZzimContentsAdapter(private val context: Context, private val onItemClick: (data: ContentData) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids that getItemViewType returns and onCreateViewHolder matches; any value other
     * than TYPE_MORE builds a card holder.
     */
    companion object {
        private const val TYPE_DEFAULT = 1
        private const val TYPE_MORE = 2
    }
    /**
     * While this is null the list has zero positions.
     */
    private var dataList: UserActivityResponse? = null
    /**
     * Both holders read this when they bind, so a type change shows only on rebound rows, which
     * setData causes by reporting every row as new.
     */
    private var currentType: RecentZzimAdapter.AdapterType = RecentZzimAdapter.AdapterType.RECENT
    /**
     * Host used only by the "more" cell to push the library screen; while it is null, clicking
     * that cell does nothing.
     */
    var fragment: WelaaaBaseFragment? = null
    /**
     * The setter gets another JVM name because setMainTabType below would otherwise have the same
     * JVM signature as the property's generated setter.
     */
    @set:JvmName("assignMainTabType")
    var mainTabType: Common.MainTabType = Common.MainTabType.AUDIOBOOK

    fun setMainTabType(type: Common.MainTabType) {
        mainTabType = type
    }

    override fun getItemCount(): Int {
        return dataList?.items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 items, positions 0 to 3 are cards and position 4 is the "more" cell; with a
        // single item, position 0 is already the "more" cell, and that item is not shown as a
        // card.
        val count = dataList?.items?.size ?: 0
        return if (position >= count - 1) TYPE_MORE else TYPE_DEFAULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up before the type is checked, so a missing list or item ends the
        // bind for either holder.
        val item = dataList?.items?.get(position) ?: return
        when (getItemViewType(position)) {
            TYPE_DEFAULT -> (holder as ViewHolder).bind(item)
            TYPE_MORE -> (holder as ViewHolderMore).bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MORE -> ViewHolderMore(SimpleItemBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> ViewHolder(CircleProgressBinding2.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /** The old range is reported removed and the new one inserted, with the new type set between. */
    fun setData(dataList: UserActivityResponse?, adapterType: RecentZzimAdapter.AdapterType) {
        val itemCount = this.dataList?.items?.size ?: 0
        // The removal is reported with the old count before the data is swapped, and the insertion
        // with the new count after it, so RecyclerView's counts stay in step: 5 old items and 3
        // new ones give removed 0–4, then inserted 0–2.
        notifyItemRangeRemoved(0, itemCount)
        this.currentType = adapterType
        this.dataList = dataList
        notifyItemRangeInserted(0, this.dataList?.items?.size ?: 0)
    }

    inner class ViewHolder(private val binding: CircleProgressBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ActivityItem) {
            // Only the recent list shows progress: percent is 0–100 and the bar takes 0–1, with
            // anything started shown at least at 5%.
            if (currentType == RecentZzimAdapter.AdapterType.RECENT) {
                // Example: 3 percent gives 0.03 and is raised to 0.05; 60 percent gives 0.6; 0
                // percent or a missing percent stays 0.
                val progress = (item.activity?.percent ?: 0.0f) / 100
                binding.progressBar.progress = if (0f < progress && progress <= 0.05f) 0.05f else progress
            }
            // Completed and zzim cards never show the bar, and a recent card with an empty or
            // missing title hides it too.
            binding.progressBar.visibility =
                if (currentType == RecentZzimAdapter.AdapterType.RECENT && !item.content?.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.cardViewSeries.visibility = if (item.content?.is_series == true) View.VISIBLE else View.GONE
            binding.serviceType.text = item.content?.displayServiceType
            // An empty title falls back to content_title; a null title leaves the text null.
            binding.titleText.text = item.content?.title?.let { title -> if (title.isEmpty()) item.content?.content_title else title }
            binding.firstImage.loadUrl(item.content?.cover_image_url)
            binding.root.setOneClickListener(800L) {
                item.content?.let { onItemClick(it) }
            }
            // The spoken label is built from the texts set above, so it has to come after them.
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, "${binding.titleText.text}, ${binding.serviceType.text}")
        }
    }

    inner class ViewHolderMore(private val binding: SimpleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The when covers all three adapter types, so it needs no else branch.
            val entryPoint = when (currentType) {
                RecentZzimAdapter.AdapterType.RECENT -> Common.LorsaVioEntryPointType.RECENT
                RecentZzimAdapter.AdapterType.COMPLETED -> Common.LorsaVioEntryPointType.COMPLETED
                RecentZzimAdapter.AdapterType.ZZIM -> Common.LorsaVioEntryPointType.ZZIM
            }
            binding.root.setOnClickListener {
                fragment?.pushFragment(LorsaVioContentsFragment(entryPoint).apply { setContentType(null) })
            }
            // Only zzim has its own spoken text; recent and completed share the recent one.
            val tbText = when (currentType) {
                RecentZzimAdapter.AdapterType.ZZIM -> context.getString(R.string.talk_back_zzim_more)
                else -> context.getString(R.string.talk_back_recent_more)
            }
            AccessibilityHelper.initAccessibilityTypeButton(binding.root, tbText)
        }
    }
}
