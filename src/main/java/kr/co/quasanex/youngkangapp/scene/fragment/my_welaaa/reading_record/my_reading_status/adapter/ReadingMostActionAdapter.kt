/*
 * Shows a single-item summary of reading highlights for one period: the most-read content, the
 * most-highlighted content, the "life" content and the most concentrated reading day. setData
 * stores the four nullable values and asks RecyclerView to rebind position 0. bindItem then fills
 * each card, or shows its empty-state panel when the value is null, tints three card backgrounds
 * from the average colour of their covers, and applies the tablet or phone arrangement. Clicks
 * call the callbacks passed to the constructor and log analytics events whose "type" property is
 * the localized period label.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.my_reading_status.adapter

import kr.co.quasanex.youngkangapp.R
import app.databinding.EpubMenuBinding as ItemReadingMostActionBinding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.MostConcentratedDay
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.MostContent

/**
 * Holds no item list, only the four fields filled by setData. All navigation goes through the
 * constructor callbacks, so the adapter itself never opens a screen.
 */
class ReadingMostActionAdapter(
    private val context: Context,
    private val periodType: Common.PeriodType,
    private val onHotContents: () -> kotlin.Unit,
    private val onHotEbooks: () -> kotlin.Unit,
    private val onUsageContents: () -> kotlin.Unit,
    private val onPrivaDex: (id: Int, type: Common.ContentType, isAccessible: Boolean) -> kotlin.Unit,
    private val onBookmark: () -> kotlin.Unit,
    private val onRating: () -> kotlin.Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * All four fields start as null until setData runs, so the first bind shows every empty-state
     * panel.
     */
    private var mostHighlightedContent : MostContent? = null
    private var mostReadContent : MostContent? = null
    private var lifeContent : MostContent? = null
    private var mostConcentrated : MostConcentratedDay? = null

    /**
     * Builds the analytics properties for a content card. A null item still yields a full map: id
     * 0, empty strings, a category list holding one empty string, con_class 0, plus the period
     * label.
     */
    private fun getContentEventProperty(data: MostContent?) : Map<String, Any> {
        return hashMapOf<String, Any>(
            "content_id" to (data?.let{ it.content_id } ?: 0),
            "content_code" to (data?.let { it.content_code } ?: ""),
            "title" to (data?.let { it.title } ?: ""),
            "category_id_list" to (data?.let { it.category_codes } ?: listOf("")),
            "con_class" to (data?.let { it.content_type } ?: 0),
            "author" to (data?.let { it.author } ?: ""),
            "type" to getPeriodEventProperty()
        )
    }

    /**
     * The when covers all four period types, so it needs no else branch. The value is a localized
     * string resource, so the logged "type" follows the device language.
     */
    private fun getPeriodEventProperty(): String {
        return when (periodType) {
            Common.PeriodType.WEEK -> context.getString(R.string.periodWeek)
            Common.PeriodType.MONTH -> context.getString(R.string.periodMonth)
            Common.PeriodType.YEAR -> context.getString(R.string.periodYear)
            Common.PeriodType.CUMULATIVE -> context.getString(R.string.periodCumulative)
        }
    }

    /**
     * Nothing here suspends; submit() starts an asynchronous Glide load and the listener does the
     * work. A null or empty url makes no request, and the view's background colour is left as it
     * is.
     */
    private suspend fun setAverageColor(background: View, url: String?){
        if(!url.isNullOrEmpty()) {
            Glide.with(context).asBitmap().load(url).listener(object :
                RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The target is cleared through the view's post, so the clear runs on the UI
                    // thread rather than in the loader's callback.
                    background.post { Glide.with(context).clear(target) }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        // Average the colour over a 10x10 downscaled copy; red and green are brightened
                        val scaledBitmap = Bitmap.createScaledBitmap(resource, 10, 10, true)
                        val pixels = IntArray(10 * 10)
                        var r = 0
                        var g = 0
                        var b = 0
                        scaledBitmap.getPixels(pixels, 0, 10, 0, 0, 10, 10)
                        // Only the scaled copy is recycled. createScaledBitmap can return the
                        // source itself when the sizes already match, and recycling that would
                        // free Glide's own bitmap.
                        if (scaledBitmap !== resource) scaledBitmap.recycle()
                        for (i in 0 until 100){
                            val it = pixels[i]
                            r += Color.red(it)
                            g += Color.green(it)
                            b += Color.blue(it)
                        }
                        // Example: if the red values sum to 12000 over the 100 pixels and green
                        // sums to 24000, then red = 120 + 30 = 150 and green = 240 + 30 = 270,
                        // capped at 255. Blue is the plain average with no boost.
                        background.post {
                            background.setBackgroundColor(
                                Color.rgb(min((r / 100) + 30, 255), min((g / 100) + 30, 255), (b / 100))
                            )
                            Glide.with(context).clear(target)
                        }
                    }
                    // Returning false lets Glide go on to deliver the result to its target as
                    // usual.
                    return false
                }
            }).submit()
        }
    }

    /**
     * On a tablet the two halves sit side by side, with a 4dp gap split between the top's end
     * margin and the bottom's start margin. On a phone they stack, with an 8dp top margin on the
     * bottom half. Every margin that is not in use is reset to 0, so a rebind never keeps values
     * from the other mode.
     */
    private fun setupLayout(binding: ItemReadingMostActionBinding) {
        binding.linearLayoutContent.orientation = if (Common.isTablet(context)) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        (binding.linearLayoutBottom.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = if (Common.isTablet(context)) 0 else DPIUtil.shared.dp2px(8f).toInt()
            marginStart = if (Common.isTablet(context)) DPIUtil.shared.dp2px(4f).toInt() else 0
            // Setting layoutParams again makes the view request a new layout with the changed
            // margins. Editing the params object alone would not do this.
            binding.linearLayoutBottom.layoutParams = this

        }

        (binding.linearLayoutTop.layoutParams  as LinearLayout.LayoutParams).apply {
            marginEnd = if (Common.isTablet(context)) DPIUtil.shared.dp2px(4f).toInt() else 0
            binding.linearLayoutTop.layoutParams = this
        }
    }

    /**
     * An inner class, so bindItem can read the adapter's fields and callbacks directly.
     */
    inner class ViewHolder(private val binding: ItemReadingMostActionBinding): RecyclerView.ViewHolder(binding.root)  {
        /**
         * Rebuilds the whole item from the adapter fields on each bind. This includes
         * re-registering every click listener, so the listeners read the current fields at click
         * time.
         */
        fun bindItem() {
            mostReadContent.let {
                binding.titleText.text = it?.title

                binding.imageViewCoverLongest.loadUrl(it?.image_url)

                // Each bind starts a new main-dispatcher coroutine for the colour lookup. The
                // visibility and accessibility steps below do not wait for it.
                CoroutineScope(Dispatchers.Main).launch {
                    setAverageColor(binding.viewBackgroundLongest, it?.image_url)
                }

                if (it != null) {
                    binding.constraintLayoutLongest.visibility = View.VISIBLE
                    binding.constraintLayoutEmptyLongest.visibility = View.GONE
                } else {
                    binding.constraintLayoutLongest.visibility = View.GONE
                    binding.constraintLayoutEmptyLongest.visibility = View.VISIBLE
                }

                // The accessibility text joins the card label with the content title.
                AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutLongest, "${context.getString(R.string.longestReadLabel)}, ${it?.title}")
            }

            mostHighlightedContent.let {
                binding.textViewTitleHighlighted.text = it?.title

                binding.imageViewCoverHighlighted.loadUrl(it?.image_url)

                CoroutineScope(Dispatchers.Main).launch {
                    setAverageColor(binding.viewBackgroundHighlighted, it?.image_url)
                }

                if (it != null) {
                    binding.constraintLayoutHighlighted.visibility = View.VISIBLE
                    binding.constraintLayoutEmptyHighlighted.visibility = View.GONE
                } else {
                    binding.constraintLayoutHighlighted.visibility = View.GONE
                    binding.constraintLayoutEmptyHighlighted.visibility = View.VISIBLE
                }

                AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutHighlighted, "${context.getString(R.string.mostHighlightedLabel)}, ${it?.title}")
            }

            lifeContent.let {
                binding.textViewTitleLifeBook.text = it?.title

                binding.imageViewCoverLifeBook.loadUrl(it?.image_url)

                CoroutineScope(Dispatchers.Main).launch {
                    setAverageColor(binding.viewBackgroundLifeBook, it?.image_url)
                }

                if (it != null) {
                    binding.constraintLayoutLifeBook.visibility = View.VISIBLE
                    binding.constraintLayoutEmptyLifeBook.visibility = View.GONE
                } else {
                    binding.constraintLayoutLifeBook.visibility = View.GONE
                    binding.constraintLayoutEmptyLifeBook.visibility = View.VISIBLE
                }

                AccessibilityHelper.initAccessibilityTypeButton(binding.constraintLayoutLifeBook, "${context.getString(R.string.lifeBookLabel)}, ${it?.title}")
            }

            // The concentration card shows only the date and reading time; it gets no cover or
            // colour tint.
            mostConcentrated.let {
                binding.textViewMonth.text = it?.month.toString()
                // The day is zero-padded to two digits, so 5 shows as "05".
                binding.textViewDay.text = String.format("%02d", it?.day)
                binding.textViewYear.text = it?.year.toString()
                // The reading time comes from the model's getReadingTime and is inserted into the
                // readingTimeFormat string.
                binding.textViewReadingTime.text = context.getString(
                    R.string.readingTimeFormat,
                    it?.getReadingTime()
                )

                if (it != null) {
                    binding.constraintLayoutConcentration.visibility = View.VISIBLE
                    binding.constraintLayoutEmptyConcentration.visibility = View.GONE
                } else {
                    binding.constraintLayoutConcentration.visibility = View.GONE
                    binding.constraintLayoutEmptyConcentration.visibility = View.VISIBLE
                }
            }

            // Called on every bind, so the layout follows the current device check each time.
            setupLayout(binding)

            // Each empty-state button opens a browse screen and logs the same event name, with a
            // different "banner" value. The longest and concentration buttons both call
            // onHotContents.
            binding.buttonEmptyLongest.setOnClickListener {
                onHotContents()

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    mutableMapOf<String, String>(
                        "type" to getPeriodEventProperty(),
                        "banner" to "longread"
                    )
                )
            }

            binding.buttonEmptyHighlighted.setOnClickListener {
                onHotEbooks()

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    mutableMapOf<String, String>(
                        "type" to getPeriodEventProperty(),
                        "banner" to "highlight"
                    )
                )
            }

            binding.buttonEmptyLifeBook.setOnClickListener {
                onUsageContents()

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    mutableMapOf<String, String>(
                        "type" to getPeriodEventProperty(),
                        "banner" to "star"
                    )
                )
            }

            binding.buttonEmptyConcentration.setOnClickListener {
                onHotContents()

                TrackingLogic.logAnalyticsLogEvent(
                    "Myreading_playhistory_nohistory_click",
                    mutableMapOf<String, String>(
                        "type" to getPeriodEventProperty(),
                        "banner" to "day"
                    )
                )
            }

            binding.constraintLayoutLongest.setOnClickListener {
                // Opens the content only when both the id and the resolved type exist; otherwise
                // the click does nothing. A missing is_available is passed as true.
                if (mostReadContent?.content_id != null && mostReadContent?.getContentType() != null) {
                    onPrivaDex(mostReadContent?.content_id!!, mostReadContent?.getContentType()!!, mostReadContent?.is_available ?: true)
                    TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_longread_click", getContentEventProperty(mostReadContent))
                }
            }

            // The highlighted and life-book cards pass no id to their callbacks; the content only
            // goes into the analytics properties.
            binding.constraintLayoutHighlighted.setOnClickListener {
                onBookmark()
                TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_highlight_click", getContentEventProperty(mostHighlightedContent))
            }

            binding.constraintLayoutLifeBook.setOnClickListener {
                onRating()
                TrackingLogic.logAnalyticsLogEvent("Myreading_playhistory_star_click", getContentEventProperty(lifeContent))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemReadingMostActionBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The adapter always reports exactly one item, whether or not any data is set.
     */
    override fun getItemCount() = 1

    fun setData(
        mostHighlightedContent : MostContent?,
        mostReadContent : MostContent?,
        lifeContent : MostContent?,
        mostConcentrated : MostConcentratedDay?
    ) {
        this.mostHighlightedContent = mostHighlightedContent
        this.mostReadContent = mostReadContent
        this.lifeContent = lifeContent
        this.mostConcentrated = mostConcentrated

        // Only position 0 exists, so changing that one item rebinds all four cards with the new
        // values.
        notifyItemChanged(0)
    }

    /**
     * Only position 0 is bound. Every holder comes from onCreateViewHolder as this adapter's
     * ViewHolder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(position) {
            0 -> { (holder as ViewHolder).bindItem() }
        }
    }

}
