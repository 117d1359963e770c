/*
 * Turns a reading summary into up to three period slides (week, month, year) and shows them in a
 * banner that cross-fades to the next slide on a timer. bindSummary rebuilds the slide list.
 * showSlide and animateToSlide display one slide, and the posted runnable moves the banner
 * forward. All of them share slides and currentIndex. Any call that changes the slides first stops
 * the pending runnable and running fades, so nothing acts on stale slides. Auto-scroll runs only
 * while the view is attached and holds at least two slides.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.library

import app.databinding.BaseMenuBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.util.AppUtil

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.reading_record.model.ReadingSummaryStatus

class MyReadingBannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Holds the inflated banner layout, including the five cover containers and the text views
     * that slides write into.
     */
    private val binding: BaseMenuBinding

    private var slides: List<Slide> = emptyList()
    /**
     * Points into slides. It is reset to 0 whenever slides is replaced, and it is read by click
     * handling and accessibility.
     */
    private var currentIndex: Int = INITIAL_SLIDE_INDEX

    // Moves to the next slide and schedules the following run
    private val autoScrollRunnable = Runnable {
        // Rechecks the count when the runnable runs, because slides may have been replaced after
        // it was posted. Example: with 3 slides at index 2, (2 + 1) % 3 wraps to 0.
        if (slides.size >= 2) {
            animateToSlide((currentIndex + 1) % slides.size)
            restartAutoScroll()
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot true adds the layout as this FrameLayout's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_library_reading_banner, this, true)
    }

    // region Public API

    fun bindSummary(summary: ReadingSummaryResponse) {
        // Clears the pending run and any half-finished fade before the old slides are thrown away.
        stopAutoScroll()

        // A null has_used_content still builds slides; only an explicit false yields none. Null
        // statuses are dropped, so the list holds 0–3 slides, always in week, month, year order.
        val newSlides = if (summary.has_used_content != false) {
            listOfNotNull(
                summary.this_week_status?.let {
                    createSlide(Common.PeriodType.WEEK, it)
                },
                summary.this_month_status?.let {
                    createSlide(Common.PeriodType.MONTH, it)
                },
                summary.this_year_status?.let {
                    createSlide(Common.PeriodType.YEAR, it)
                }
            )
        } else emptyList()

        slides = newSlides
        currentIndex = INITIAL_SLIDE_INDEX

        // This checks for an explicit true, so a null flag hides this image while slides are still
        // shown.
        binding.firstImageView.visibility =
            if (summary.has_used_content == true) VISIBLE else GONE

        if (slides.isNotEmpty()) {
            showSlide(currentIndex)
            restartAutoScroll()
        } else {
            // With no slides, every cover is hidden, fixed placeholder texts are shown, and no
            // auto-scroll is scheduled.
            getCoverViews().forEach {
                it.visibility = View.INVISIBLE

            }
            binding.footerView.text = context.getString(R.string.you_have_not_checked_a_book_yet)
            binding.subtitleView.text = context.getString(R.string.read_many_books_and_share_with_friends)
            updateAccessibilityLabel()
        }
    }

    // endregion

    // region Slide Logic

    private fun showSlide(index: Int) {
        // An out-of-range index is ignored and leaves currentIndex unchanged.
        val slide = slides.getOrNull(index) ?: return
        currentIndex = index

        // Set correct visibilities
        getCoverViews().forEach {
            // Leaves exactly one cover visible and keeps the others laid out but unseen.
            it.visibility = if (it == slide.coverView) VISIBLE else INVISIBLE
        }

        loadCoverImages(slide)

        binding.footerView.text = slide.header
        binding.subtitleView.text = slide.body

        updateAccessibilityLabel()
    }

    /**
     * Load the slide's thumbnails into the image views of its cover layout
     */
    fun loadCoverImages(slide: Slide) {
        val thumbs = slide.thumbnails
        // Matches by view identity against the cover that createSlide picked, so every slide hits
        // one branch. Thumbnails missing from the list are passed as null.
        when (slide.coverView) {
            binding.firstCardView -> { // 기본
                BindingUtils.loadUrl(binding.secondImageView, thumbs.firstOrNull())
            }
            binding.firstModel.root -> { // 2개
                BindingUtils.loadUrl(binding.firstModel.secondImage, thumbs.getOrNull(0))
                BindingUtils.loadUrl(binding.firstModel.firstImage, thumbs.getOrNull(1))
            }
            binding.secondModel.root -> { // 2개
                BindingUtils.loadUrl(binding.secondModel.imageTwo, thumbs.getOrNull(0))
                BindingUtils.loadUrl(binding.secondModel.imageOne, thumbs.getOrNull(1))
            }
            binding.thirdModel.root -> { // 3개
                BindingUtils.loadUrl(binding.thirdModel.tertiaryIcon, thumbs.getOrNull(0))
                BindingUtils.loadUrl(binding.thirdModel.secondaryIcon, thumbs.getOrNull(1))
                BindingUtils.loadUrl(binding.thirdModel.primaryIcon, thumbs.getOrNull(2))
            }
            binding.fourthModel.root -> { // 3개
                BindingUtils.loadUrl(binding.fourthModel.badgeView, thumbs.getOrNull(0))
                BindingUtils.loadUrl(binding.fourthModel.logoView, thumbs.getOrNull(1))
                BindingUtils.loadUrl(binding.fourthModel.iconView, thumbs.getOrNull(2))
            }
        }
    }

    private fun createSlide(periodType: Common.PeriodType, status: ReadingSummaryStatus): Slide {
        val thumbnails = status.latest_read_content_thumbnails.orEmpty()

        // A null reading_hours counts as 0, so only a positive value selects the "many books"
        // header strings.
        val hasReading = (status.reading_hours ?: 0f) > 0f
        val monthStr = status.month.toString()
        val yearStr = status.year.toString()

        val header = when (periodType) {
            Common.PeriodType.WEEK -> {
                val resId = if (hasReading) R.string.this_week_many_books_and_many_hours else R.string.this_week_not_read_book
                context.getString(resId, monthStr, status.weekOfMonthStr)
            }
            Common.PeriodType.MONTH -> {
                val resId = if (hasReading) R.string.this_month_many_books_and_many_hours else R.string.this_month_not_read_book
                context.getString(resId, monthStr)
            }
            Common.PeriodType.YEAR -> {
                val resId = if (hasReading) R.string.this_year_many_books_and_many_hours else R.string.this_year_not_read_book
                context.getString(resId, yearStr)
            }
            else -> ""
        }

        val hours = status.reading_hours ?: 0f
        // Body tiers: 2.7 hours shows the count and 2 hours (truncated by toInt), 0.5 hours shows
        // the count only, and 0 or null shows the not-read text.
        val body = when {
            hours >= 1f -> {
                context.getString(
                    R.string.complete_many_books_and_many_hours,
                    AppUtil.formatThousands(status.reading_count ?: 0),
                    AppUtil.formatThousands(hours.toInt())
                )
            }
            hours > 0f -> {
                context.getString(R.string.complete_many_books, AppUtil.formatThousands(status.reading_count ?: 0))
            }
            else -> context.getString(R.string.complete_not_read_book)
        }

        // Candidate cover layouts for the thumbnail count; one is picked at random
        val coverViews = when (thumbnails.size) {
            // Two or three thumbnails get a layout with that many image slots. Any other count,
            // such as 0, 1 or 4, falls back to firstCardView, which loads only the first
            // thumbnail.
            2 -> listOf(
                binding.firstModel.root,
                binding.secondModel.root
            )
            3 -> listOf(
                binding.thirdModel.root,
                binding.fourthModel.root
            )
            else -> listOf(
                binding.firstCardView
            )
        }

        // The cover is chosen once here, so a slide keeps the same layout on every cycle until the
        // next bindSummary.
        return Slide(
            periodType = periodType,
            header = header,
            body = body,
            coverView = coverViews.random(),
            thumbnails = thumbnails
        )
    }

    /**
     * All five cover containers. Callers use them to hide every cover or to reset alpha, no matter
     * which one is showing.
     */
    private fun getCoverViews() = listOf(
        binding.firstCardView,
        binding.firstModel.root,
        binding.secondModel.root,
        binding.thirdModel.root,
        binding.fourthModel.root
    )

    private fun getCurrentSlide(): Slide? {
        return slides.getOrNull(currentIndex)
    }

    private fun animateToSlide(index: Int) {
        // Does nothing when there is no current or target slide. The fade-out, text swap and
        // fade-in each take SLIDE_ANIM_DURATION.
        val current = getCurrentSlide() ?: return
        val next = slides.getOrNull(index) ?: return

        val views = listOf(
            binding.footerView to next.header,
            binding.subtitleView to next.body
        )
        
        // Updated before the fades finish, so a click during the transition reports the incoming
        // slide's period.
        currentIndex = index

        current.coverView.animate().alpha(0f).setDuration(SLIDE_ANIM_DURATION).withEndAction {
            // showSlide switches visibility and loads images only after the old cover has faded
            // out. The new cover is then set to 0 and faded back in.
            showSlide(index)
            next.coverView.alpha = 0f
            next.coverView.animate().alpha(1f).setDuration(SLIDE_ANIM_DURATION).start()
        }.start()

        // Each text view fades out, takes its new text, and fades in independently of the cover
        // animation.
        views.forEach { (view, text) ->
            view.animate()
                .alpha(0f)
                .setDuration(SLIDE_ANIM_DURATION)
                .withEndAction {
                    view.text = text
                    view.animate().alpha(1f).setDuration(SLIDE_ANIM_DURATION).start()
                }
                .start()
        }
    }

    // endregion

    // region Auto banner

    private fun stopAutoScroll() {
        removeCallbacks(autoScrollRunnable)

        // Stop animations
        listOf(binding.footerView, binding.subtitleView, *getCoverViews().toTypedArray()).forEach {
            it.animate().cancel()
            // Restores full opacity, because a cancelled fade could otherwise leave a view partly
            // or fully transparent.
            it.alpha = 1f
        }
    }

    /**
     * Will only start if slides are at least 2
     */
    private fun restartAutoScroll() {
        // Removing first keeps at most one pending run, however often this is called.
        removeCallbacks(autoScrollRunnable)
        if (slides.size < 2) return
        // While detached nothing is posted. onAttachedToWindow calls this again to resume.
        if (!isAttachedToWindow) return

        // Schedule next run
        postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL_MS)
    }

    // endregion

    // region Helpers

    fun setOnBannerClickListener(listener: (Common.PeriodType) -> Unit) {
        // secondCardView is the click target and also the view that updateAccessibilityLabel
        // labels.
        binding.secondCardView.setOnClickListener {
            handleBannerClick(listener)
        }
    }

    fun handleBannerClick(listener: (Common.PeriodType) -> Unit) {
        // With no current slide the listener still receives WEEK, but the analytics label below
        // reports the no-slide case instead.
        val periodType = getCurrentSlide()?.periodType ?: Common.PeriodType.WEEK
        listener.invoke(periodType)

        val type = when {
            getCurrentSlide() == null -> "이력없음"
            periodType == Common.PeriodType.MONTH -> "이번달"
            periodType == Common.PeriodType.YEAR -> "올해"
            else -> "이번주"
        }

        TrackingLogic.logAnalyticsLogEvent(
            "Lorsavio_myreading_banner_click",
            mapOf(
                "type" to type
            )
        )
    }

    fun updateAccessibilityLabel() {
        val btn = binding.secondCardView
        // Joins the footer, subtitle and title texts, so it must run after those texts change.
        // showSlide and the empty branch both do this.
        val text = "${binding.footerView.text}, ${binding.subtitleView.text}, ${binding.titleView.text}"

        AccessibilityHelper.initAccessibilityTypeButton(btn, text)
    }

    // endregion

    // region Lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-displays the stored slide on reattach, since auto-scroll was stopped while the view
        // was detached.
        if (slides.isNotEmpty()) {
            showSlide(currentIndex)
            restartAutoScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the runnable and fades before detaching, so no callback runs on a detached view.
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    // endregion

    data class Slide(
        val periodType: Common.PeriodType,
        val header: String,
        val body: String,
        val coverView: View,
        val thumbnails: List<String>
    )

    companion object {
        /**
         * The next run is posted 3000 ms after each restart. A transition takes two 500 ms fades,
         * so it finishes well before the next run.
         */
        const val AUTO_SCROLL_INTERVAL_MS = 3000L
        const val SLIDE_ANIM_DURATION = 500L
        const val INITIAL_SLIDE_INDEX = 0
    }
}
