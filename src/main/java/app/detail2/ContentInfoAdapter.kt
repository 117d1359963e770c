/*
 * Renders one row of three tabs (info, content, review) and keeps their colors, dividers, enabled
 * states, counts and accessibility text in step with selectedTab and connectedContentNullable. The
 * adapter holds that state, and its single view holder reads it in dataBind, which runs on every
 * bind and again after each tab click. A click changes selectedTab, tells callback, rebinds, and
 * then announces the chosen tab. The content descriptions and announcements read the adapter's
 * binding field, which onCreateViewHolder sets.
 */
package app.detail2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.MenuGridBinding
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.DetailTabAdapter.TabType as ContentTab
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.Common

/**
 * context must be an Activity, because every tab click casts it to Activity to run on the UI
 * thread and reach the window.
 */
class ContentInfoAdapter(private val context: Context, private val contentType: Common.ContentType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives onClickTab with the new tab after selectedTab has already changed.
     */
    var callback: DetailCallback? = null
    var binding: MenuGridBinding? = null
    /**
     * Shown on labelFive and spoken in the review row description; null counts as 0.
     */
    var csBookCount: Int? = null
    /**
     * Shown on labelTwo and spoken in the content row description; null counts as 0.
     */
    var externalReviewCount: Int? = null
    var selectedTab: ContentTab = ContentTab.INFO
    /**
     * Only EBOOK and AUDIOBOOK give a highlight color; any other value leaves every label and
     * divider in text_unselected.
     */
    var connectedContentNullable: Common.BookType = Common.BookType.EBOOK

    /**
     * Only the selected tab's divider is visible, so only that row's description begins with the
     * select_tab text. A null or hidden view gives an empty prefix.
     */
    fun getDescription(view: View?): String {
        if (view == null) {
            return ""
        }
        return if (view.visibility == View.VISIBLE) context.getString(R.string.select_tab) else ""
    }

    inner class MyViewHolder(private val binding: MenuGridBinding) : RecyclerView.ViewHolder(binding.root) {
        fun dataBind() {
            val unSelectableColor = ContextCompat.getColor(context, R.color.text_unselected)

            // The INFO tab's color is brick_300 for ebooks and forest_500 for audiobooks when INFO
            // is selected, and text_unselected otherwise. Example: with AUDIOBOOK and INFO
            // selected, this is forest_500 and the other two colors are text_unselected.
            val neutralTextColor = when (connectedContentNullable) {
                Common.BookType.EBOOK -> {
                    if (selectedTab == ContentTab.INFO) {
                        ContextCompat.getColor(context, R.color.brick_300)
                    } else {
                        unSelectableColor
                    }
                }
                Common.BookType.AUDIOBOOK -> {
                    if (selectedTab == ContentTab.INFO) {
                        ContextCompat.getColor(context, R.color.forest_500)
                    } else {
                        unSelectableColor
                    }
                }
                else -> {
                    unSelectableColor
                }
            }

            // Same rule, keyed to the CONTENT tab.
            val neutralTextColorTwo = when (connectedContentNullable) {
                Common.BookType.EBOOK -> {
                    if (selectedTab == ContentTab.CONTENT) {
                        ContextCompat.getColor(context, R.color.brick_300)
                    } else {
                        unSelectableColor
                    }
                }
                Common.BookType.AUDIOBOOK -> {
                    if (selectedTab == ContentTab.CONTENT) {
                        ContextCompat.getColor(context, R.color.forest_500)
                    } else {
                        unSelectableColor
                    }
                }
                else -> {
                    unSelectableColor
                }
            }

            // Same rule, keyed to the REVIEW tab.
            val neutralTextColorThree = when (connectedContentNullable) {
                Common.BookType.EBOOK -> {
                    if (selectedTab == ContentTab.REVIEW) {
                        ContextCompat.getColor(context, R.color.brick_300)
                    } else {
                        unSelectableColor
                    }
                }
                Common.BookType.AUDIOBOOK -> {
                    if (selectedTab == ContentTab.REVIEW) {
                        ContextCompat.getColor(context, R.color.forest_500)
                    } else {
                        unSelectableColor
                    }
                }
                else -> {
                    unSelectableColor
                }
            }

            // labelThree belongs to the INFO row, labelOne and labelTwo to the CONTENT row, and
            // labelFour and labelFive to the REVIEW row.
            binding.labelThree.setTextColor(neutralTextColor)
            binding.labelOne.setTextColor(neutralTextColorTwo)
            binding.labelTwo.setTextColor(neutralTextColorTwo)
            binding.labelFour.setTextColor(neutralTextColorThree)
            binding.labelFive.setTextColor(neutralTextColorThree)

            binding.dividerTwo.setBackgroundColor(neutralTextColor)
            binding.dividerOne.setBackgroundColor(neutralTextColorTwo)
            binding.dividerThree.setBackgroundColor(neutralTextColorThree)

            // This local copy shadows the field with a default of 0, so the description check
            // below can compare it with 0.
            val csBookCount = csBookCount ?: 0
            binding.labelFive.text = AppUtil.dateFormatter.let {
                when {
                    // A count of 1500 shows as "999+", while 999 goes through formatThousands.
                    csBookCount > 999 -> "999+"
                    else -> AppUtil.formatThousands(csBookCount)
                }
            }

            // labelTwo carries externalReviewCount; it is hidden for ebooks and shown for every
            // other book type.
            binding.labelTwo.visibility = if (connectedContentNullable == Common.BookType.EBOOK) View.GONE else View.VISIBLE
            val externalReviewCount = externalReviewCount ?: 0
            binding.labelTwo.text = AppUtil.formatThousands(externalReviewCount)

            // The selected row is disabled, so tapping the current tab does not run its handler
            // again.
            binding.thirdRow.isEnabled = selectedTab != ContentTab.INFO
            binding.secondRow.isEnabled = selectedTab != ContentTab.CONTENT
            binding.fourthRow.isEnabled = selectedTab != ContentTab.REVIEW

            binding.dividerTwo.visibility = if (selectedTab == ContentTab.INFO) View.VISIBLE else View.GONE
            binding.dividerOne.visibility = if (selectedTab == ContentTab.CONTENT) View.VISIBLE else View.GONE
            binding.dividerThree.visibility = if (selectedTab == ContentTab.REVIEW) View.VISIBLE else View.GONE

            // The order matters: state and callback first, then a rebind so colors and
            // descriptions match the new tab, and the announcement last so it speaks the refreshed
            // description.
            binding.thirdRow.setOnClickListener {
                (context as Activity).runOnUiThread {
                    selectedTab = ContentTab.INFO
                    callback?.onClickTab(ContentTab.INFO)

                    this@ContentInfoAdapter.notifyDataSetChanged()
                    dataBind()

                    // Speaks the label text followed by the row's content description, both read
                    // from the adapter binding that dataBind has just updated.
                    context.window.decorView.announceForAccessibility("${this@ContentInfoAdapter.binding?.labelThree?.text} ${this@ContentInfoAdapter.binding?.thirdRow?.contentDescription}")
                }
            }
            binding.secondRow.setOnClickListener {
                (context as Activity).runOnUiThread {
                    selectedTab = ContentTab.CONTENT
                    callback?.onClickTab(ContentTab.CONTENT)

                    this@ContentInfoAdapter.notifyDataSetChanged()
                    dataBind()

                    context.window.decorView.announceForAccessibility("${this@ContentInfoAdapter.binding?.labelOne?.text} ${this@ContentInfoAdapter.binding?.secondRow?.contentDescription}")
                }
            }
            binding.fourthRow.setOnClickListener {
                (context as Activity).runOnUiThread {
                    selectedTab = ContentTab.REVIEW
                    callback?.onClickTab(ContentTab.REVIEW)

                    this@ContentInfoAdapter.notifyDataSetChanged()
                    dataBind()

                    context.window.decorView.announceForAccessibility("${this@ContentInfoAdapter.binding?.labelFour?.text} ${this@ContentInfoAdapter.binding?.fourthRow?.contentDescription}")
                }
            }

            // A zero count gives an empty string, so no number is spoken. A count of 12 becomes 12
            // followed by the suffix and a comma, which the format strings below take as an
            // argument.
            val input1 = if (externalReviewCount != 0) "${externalReviewCount}개," else ""
            val input2 = if (csBookCount != 0) "${csBookCount}개," else ""

            // Content descriptions are set on the adapter's own binding
            this@ContentInfoAdapter.binding?.let {
                // Example: with INFO selected, this row reads the select_tab text followed by
                // book_info_range, and the other rows get no prefix.
                it.thirdRow?.contentDescription = "${getDescription(it.dividerTwo)}${context.getString(R.string.book_info_range)}"
            }
            this@ContentInfoAdapter.binding?.let {
                it.secondRow?.contentDescription = "${getDescription(it.dividerOne)}${context.getString(R.string.preview_range, input1)}"
            }
            this@ContentInfoAdapter.binding?.let {
                it.fourthRow?.contentDescription = "${getDescription(it.dividerThree)}${context.getString(R.string.people_reader_comment_range, input2)}"
            }
        }
    }

    override fun getItemCount(): Int = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = DataBindingUtil.inflate<MenuGridBinding>(LayoutInflater.from(context), R.layout.fragment_detail_tab, parent, false)
        binding = itemView
        return MyViewHolder(binding!!)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).dataBind()
    }
}
