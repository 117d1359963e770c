/*
 * Draws a one-row tab bar with info, contents and review tabs, and tracks which tab is selected.
 * The shared `tabType` drives everything: `bind` reads it to pick colors, enabled states and
 * underline visibility, and each tab click reports to the registered listener, updates `tabType`
 * and rebinds row 0. `bookType` chooses the highlight color and whether the contents count is
 * shown. Accessibility text is rebuilt at the end of every bind from the underline visibilities
 * just set.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import kr.co.quasanex.youngkangapp.R
import app.databinding.SettingsGridBinding as ItemLayoutDetailTabMenuBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils

class DetailTabAdapter(val contentType: Common.ContentType, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single source of selection; assigning it from outside does not redraw the row until the
     * adapter is notified.
     */
    var tabType: TabType = TabType.INFO
    /**
     * Holds the most recently inflated binding; it stays null until onCreateViewHolder runs, and
     * both setupTabDescription and view read it.
     */
    var binding: ItemLayoutDetailTabMenuBinding? = null
    /**
     * Null counts are displayed as 0.
     */
    var contentCount: Int? = null
    var reviewCount: Int? = null
    var bookType: Common.BookType = Common.BookType.EBOOK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Keeps the inflated binding on the adapter as well, so code outside the holder can reach
        // the tab views.
        binding = ItemLayoutDetailTabMenuBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding!!.run {
            ViewHolder(this)
        }
    }

    override fun getItemCount(): Int {
        // Always one row holding all three tabs, so its position is always 0, which is the
        // position the click handlers refresh.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(context)
    }

    /**
     * 선택된 view에 대한 접근성 tts
     *
     * @param view            선택 표시 view
     *
     * @return String
     */
    private fun checkSelectedTab(view: View?): String {
        // Returns the selected prefix only when the tab's underline is visible, so it depends on
        // bind having set the underline visibilities first.
        if (view == null) {
            return ""
        }
        if (view.visibility == View.VISIBLE) {
            return context.getString(R.string.tab_selected)
        }
        return ""
    }

    /**
     * 탭 매뉴별 상태에 따른 접근성 처리
     */
    private fun setupTabDescription() {
        // The count is left out of the spoken text only when it is exactly 0; any other value is
        // put in front of "개,", with a null count spoken as 0 like the visible label.
        val infoCnt = if (contentCount == null || contentCount != 0) "${contentCount ?: 0}개," else ""
        val reviewCnt = if (reviewCount == null || reviewCount != 0) "${reviewCount ?: 0}개," else ""
        // Example: with CONTENT selected and contentCount 12, the contents tab reads the selected
        // prefix followed by its description formatted with "12개,", while the other tabs get no
        // prefix.
        binding?.infoTab?.contentDescription = (checkSelectedTab(binding?.viewTabInfo)) + context.getString(R.string.tab_info_description)
        binding?.contentTab?.contentDescription = (checkSelectedTab(binding?.viewTabContents)) + context.getString(R.string.tab_contents_description, infoCnt)
        binding?.reviewTab?.contentDescription = (checkSelectedTab(binding?.viewTabReview)) + context.getString(R.string.tab_review_description, reviewCnt)
    }

    val view: View
        get() = binding?.root ?: View(context)

    private var onTabClickListener: OnTabClickListener? = null

    inner class ViewHolder(val binding: ItemLayoutDetailTabMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context) {
            with(binding) {

                val colorSkyF0 = ContextCompat.getColor(context, R.color.sky_f0f0)
                val colorSky096 = ContextCompat.getColor(context, R.color.sky_096)
                val colorGray99 = ContextCompat.getColor(context, R.color.gray_999)

                // Example: for an AUDIOBOOK with CONTENT selected, the info and review tabs are
                // gray_999 and the contents tab is sky_096; any book type other than AUDIOBOOK or
                // EBOOK leaves all three tabs gray.
                val infoColor = when (bookType) {
                    Common.BookType.AUDIOBOOK -> if (tabType == TabType.INFO) colorSky096 else colorGray99
                    Common.BookType.EBOOK -> if (tabType == TabType.INFO) colorSkyF0 else colorGray99
                    else -> colorGray99
                }
                val contentColor = when (bookType) {
                    Common.BookType.AUDIOBOOK -> if (tabType == TabType.CONTENT) colorSky096 else colorGray99
                    Common.BookType.EBOOK -> if (tabType == TabType.CONTENT) colorSkyF0 else colorGray99
                    else -> colorGray99
                }
                val reviewColor = when (bookType) {
                    Common.BookType.AUDIOBOOK -> if (tabType == TabType.REVIEW) colorSky096 else colorGray99
                    Common.BookType.EBOOK -> if (tabType == TabType.REVIEW) colorSkyF0 else colorGray99
                    else -> colorGray99
                }

                tabInfoText.setTextColor(infoColor)
                tabContentText.setTextColor(contentColor)
                // Each count is drawn in the same color as its tab's label.
                textViewTabContentsCount.setTextColor(contentColor)
                tabReviewText.setTextColor(reviewColor)
                tabReviewCount.setTextColor(reviewColor)
                viewTabInfo.setBackgroundColor(infoColor)
                viewTabContents.setBackgroundColor(contentColor)
                viewTabReview.setBackgroundColor(reviewColor)
                // Passes a limit of 999 with "999+" as the text for counts over the limit.
                tabReviewCount.text = Utils.formatLimitOver(reviewCount ?: 0, 999) {
                    "999+"
                }

                // The contents count is shown for every book type except EBOOK.
                textViewTabContentsCount.visibility = (if (bookType != Common.BookType.EBOOK) View.VISIBLE else View.GONE)
                textViewTabContentsCount.text = Utils.formatNumberComma(contentCount ?: 0)

                // The selected tab is disabled, so tapping it again does nothing.
                infoTab.isEnabled = (tabType != TabType.INFO)
                contentTab.isEnabled = (tabType != TabType.CONTENT)
                reviewTab.isEnabled = (tabType != TabType.REVIEW)

                // Only the selected tab's underline is visible, and setupTabDescription reads
                // these visibilities.
                viewTabInfo.visibility = (if (tabType == TabType.INFO) View.VISIBLE else View.GONE)
                viewTabContents.visibility = (if (tabType == TabType.CONTENT) View.VISIBLE else View.GONE)
                viewTabReview.visibility = (if (tabType == TabType.REVIEW) View.VISIBLE else View.GONE)

                // The listener runs before tabType changes, so at that moment it still sees the
                // previous selection; notifyItemChanged(0) then rebinds the row with the new one.
                infoTab.setOnClickListener {
                    onTabClickListener?.onTabInfoClick()
                    tabType = TabType.INFO
                    notifyItemChanged(0)
                }
                contentTab.setOnClickListener {
                    onTabClickListener?.onTabContentsClick()
                    tabType = TabType.CONTENT
                    notifyItemChanged(0)
                }
                reviewTab.setOnClickListener {
                    onTabClickListener?.onTabReviewClick()
                    tabType = TabType.REVIEW
                    notifyItemChanged(0)
                }
                // This has to stay after the underline visibility lines, or the spoken selected
                // state would describe the previous selection.
                setupTabDescription()
            }
        }
    }

    interface OnTabClickListener {
        fun onTabInfoClick()
        fun onTabContentsClick()
        fun onTabReviewClick()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setTabClickListener(onTabClickListener: OnTabClickListener) {
        this.onTabClickListener = onTabClickListener
    }

    enum class TabType {
        INFO,
        CONTENT,
        REVIEW,
    }

    /** The selected tab under the name the app-layer detail pieces set it by. */
    var tab: TabType
        get() = tabType
        set(value) { tabType = value }
}
