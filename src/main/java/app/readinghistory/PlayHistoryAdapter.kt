/*
 * Shows one reading-history page of four cards in a one-item RecyclerView: the longest,
 * highlighted and life-book content, and the most concentrated day. The caller sets the four
 * nullable fields. onBindViewHolder then shows either each card's filled layout or its empty
 * layout, depending on whether the field is null. It also loads cover images, adapts margins and
 * orientation for tablets, and attaches BannerClickListener instances. Those listeners call back
 * into the adapter for the click callbacks, for getPeriodLabel and for buildTrackingParams.
 */
package app.readinghistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReaderMenuBinding
import privadex.ClickCallback
import privadex.PrivaDexClickCallback
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.MostConcentratedDay
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.MostContent

/**
 * The seven callbacks are invoked only from BannerClickListener; onLongestContentClick also
 * receives the content id, its type and its availability.
 */
class PlayHistoryAdapter(
    val context: Context,
    val periodType: Common.PeriodType,
    val onSummaryClick: ClickCallback,
    val onHighlightClick: ClickCallback,
    val onStarClick: ClickCallback,
    val onLongestContentClick: PrivaDexClickCallback,
    val onHighlightContentClick: ClickCallback,
    val onLifeBookContentClick: ClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These fields are read only during binding, and nothing here triggers a rebind, so a caller
     * that changes them after the first bind must notify the adapter itself.
     */
    var highlightedContent: MostContent? = null
    var longestContent: MostContent? = null
    var lifeBookContent: MostContent? = null
    var concentratedDay: MostConcentratedDay? = null

    /**
     * There is always exactly one item, because all cards live in one ReaderMenuBinding; viewType
     * and position are ignored.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayHistoryHolder(this, ReaderMenuBinding.inflate(LayoutInflater.from(this.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PlayHistoryHolder.
        val playHistoryHolder = holder as PlayHistoryHolder
        val adapter = playHistoryHolder.adapter
        val content = adapter.longestContent
        val binding = playHistoryHolder.binding

        binding.labelFour.setText(content?.title)
        // Each cover is loaded twice: into the image view through BindingUtils.loadUrl, and again
        // as a bitmap that loadCoverImage hands to the card's background view.
        with(BindingUtils) { binding.imageViewCoverLongest.loadUrl(content?.image_url) }
        CoroutineScope(Dispatchers.Main).launch {
            loadCoverImage(adapter, binding.viewBackgroundLongest, content?.image_url)
        }
        // Exactly one of the filled and empty layouts is visible per card, and GONE rather than
        // INVISIBLE lets the visible one take the space.
        binding.constraintLayoutLongest.visibility = if (content != null) View.VISIBLE else View.GONE
        binding.constraintLayoutEmptyLongest.visibility = if (content == null) View.VISIBLE else View.GONE
        // The card's accessibility label is a string resource, followed by ", " and the title.
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutLongest, adapter.context.getString(2131887512) + ", " + content?.title)

        val highlightedContent = adapter.highlightedContent
        binding.labelTwo.setText(highlightedContent?.title)
        with(BindingUtils) { binding.imageViewCoverHighlighted.loadUrl(highlightedContent?.image_url) }
        CoroutineScope(Dispatchers.Main).launch {
            loadCoverImage(adapter, binding.viewBackgroundHighlighted, highlightedContent?.image_url)
        }
        binding.constraintLayoutHighlighted.visibility = if (highlightedContent != null) View.VISIBLE else View.GONE
        binding.constraintLayoutEmptyHighlighted.visibility = if (highlightedContent == null) View.VISIBLE else View.GONE
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutHighlighted, adapter.context.getString(2131887517) + ", " + highlightedContent?.title)

        val lifeBookContent = adapter.lifeBookContent
        binding.labelThree.setText(lifeBookContent?.title)
        with(BindingUtils) { binding.imageViewCoverLifeBook.loadUrl(lifeBookContent?.image_url) }
        CoroutineScope(Dispatchers.Main).launch {
            loadCoverImage(adapter, binding.viewBackgroundLifeBook, lifeBookContent?.image_url)
        }
        binding.constraintLayoutLifeBook.visibility = if (lifeBookContent != null) View.VISIBLE else View.GONE
        binding.constraintLayoutEmptyLifeBook.visibility = if (lifeBookContent == null) View.VISIBLE else View.GONE
        AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutLifeBook, adapter.context.getString(2131887503) + ", " + lifeBookContent?.title)

        val concentratedDay = adapter.concentratedDay
        binding.labelFive.text = concentratedDay?.month.toString()
        // The day is zero-padded to two digits, so 7 becomes "07", while month and year use plain
        // toString.
        binding.labelOne.text = "%02d".format(concentratedDay?.day)
        binding.labelSix.text = concentratedDay?.year.toString()
        // The value from getReadingTime is the format argument of the title string resource.
        binding.titleText.text = adapter.context.getString(2131887670, concentratedDay?.getReadingTime())
        binding.constraintLayoutConcentration.visibility = if (concentratedDay != null) View.VISIBLE else View.GONE
        binding.constraintLayoutEmptyConcentration.visibility = if (concentratedDay == null) View.VISIBLE else View.GONE
        val isTablet = Common.isTablet(adapter.context)
        // Orientation 0 is LinearLayout.HORIZONTAL and 1 is VERTICAL, so tablets lay panelTwo out
        // horizontally and phones vertically.
        binding.panelTwo.orientation = if (isTablet) 0 else 1
        val layoutParams = binding.linearLayoutBottom.layoutParams as LinearLayout.LayoutParams
        // On a phone the bottom row gets an 8dp top margin and no side margins. On a tablet it
        // gets a 4dp start margin instead, and the top row gets a 4dp end margin; dp2px results
        // are truncated by toInt.
        layoutParams.topMargin = if (isTablet) 0 else DPIUtil.shared.dp2px(8.0f).toInt()
        layoutParams.marginStart = if (isTablet) DPIUtil.shared.dp2px(4.0f).toInt() else 0
        // Assigning the params back is what applies the edited margins to the view.
        binding.linearLayoutBottom.layoutParams = layoutParams
        val layoutParams2 = binding.linearLayoutTop.layoutParams as LinearLayout.LayoutParams
        layoutParams2.marginEnd = if (isTablet) DPIUtil.shared.dp2px(4.0f).toInt() else 0
        binding.linearLayoutTop.layoutParams = layoutParams2
        // The indices pair each view with a BannerClickListener branch: secondary 0, cancel 1,
        // confirm 2, primary 3, then the three content cards 4 to 6. Each bind replaces the
        // previous listeners with new ones.
        binding.secondaryButton.setOnClickListener(BannerClickListener(adapter, 0))
        binding.cancelButton.setOnClickListener(BannerClickListener(adapter, 1))
        binding.confirmButton.setOnClickListener(BannerClickListener(adapter, 2))
        binding.primaryButton.setOnClickListener(BannerClickListener(adapter, 3))
        binding.constraintLayoutLongest.setOnClickListener(BannerClickListener(adapter, 4))
        binding.constraintLayoutHighlighted.setOnClickListener(BannerClickListener(adapter, 5))
        binding.constraintLayoutLifeBook.setOnClickListener(BannerClickListener(adapter, 6))
    }

    companion object {
        /**
         * Null content, or any null field, falls back to a default (0, "", or a list holding one
         * empty string), so every key is always present; only type never depends on content.
         */
        @JvmStatic
        fun buildTrackingParams(adapter: PlayHistoryAdapter, content: MostContent?): HashMap<String, Any?> =
            hashMapOf(
                "content_id" to (content?.content_id ?: 0),
                "content_code" to (content?.content_code ?: ""),
                "title" to (content?.title ?: ""),
                "category_id_list" to (content?.category_codes ?: listOf("")),
                "con_class" to (content?.content_type ?: 0),
                "author" to (content?.author ?: ""),
                "type" to adapter.getPeriodLabel()
            )

        // Loads the cover as a bitmap and hands it to the given view's background
        @JvmStatic
        fun loadCoverImage(adapter: PlayHistoryAdapter, view: View, url: String?) {
            // A null or empty URL loads nothing and leaves the background untouched.
            if (!(url == null || url.length == 0)) {
                // submit() starts the load without a view target, so the bitmap reaches only the
                // AverageColorListener; the returned future is not kept.
                Glide.with(adapter.context)
                    .asBitmap()
                    .load(url)
                    .listener(AverageColorListener(view))
                    .submit()
            }
        }
    }

    fun getPeriodLabel(): String {
        // Maps the PeriodType ordinal to a string resource: ordinals 0 to 3 each have one, and any
        // other ordinal throws NoWhenBranchMatchedException.
        return when (periodType.ordinal) {
            0 -> context.getString(2131887888)
            1 -> context.getString(2131887547)
            2 -> context.getString(2131887916)
            3 -> context.getString(2131887283)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
