/*
 * Shows a single-row rating panel: the user's own star rating, the overall average with matching
 * stars, five percentage bars and a review count. Each public setter stores its value in an
 * adapter field and, except setComingSoon, calls notifyItemChanged(0). That leads to
 * onBindViewHolder, which passes the stored info and coming-soon flag to the holder's bind. bind
 * lays out the row for tablet or phone and then fills every view from those values. Clicks inside
 * the row go to whichever listener is set when the click happens.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailRatingBinding as ItemReviewRatingBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.UsageBarView
import kr.co.quasanex.youngkangapp.R
class ReviewRatingAdapter : RecyclerView.Adapter<ReviewRatingAdapter.ReviewRatingViewHolder>() {

    /**
     * Read inside each click lambda, so a listener set after the holder is created still receives
     * events; while null, clicks do nothing.
     */
    private var _listener: OnReviewRatingListener? = null
    /**
     * Stays null until setRatingInfo; onBindViewHolder then binds a default ReviewRatingInfo()
     * instead.
     */
    private var _info: ReviewRatingInfo? = null
    /**
     * Used only to build the formatted count title in bind.
     */
    var reviewCount : Int = 0
        private set
    /**
     * Decides which text shows: at 1 or below the empty text is visible and the count text is
     * hidden.
     */
    var realReviewCount: Int = 0
        private set
    /**
     * Changing this through setComingSoon or comingSoon does not notify, so the row only reflects
     * it on the next bind.
     */
    private var isComingSoon: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    inner class ReviewRatingViewHolder(private val view: View): RecyclerView.ViewHolder(view) {

        private val binding = ItemReviewRatingBinding.bind(view)

        init {
            binding.run {

                ratingBarMyRating.setOnRatingClickListener {
                    _listener?.rating(it)
                }

                imageViewReset.setOnClickListener {
                    _listener?.delete()
                }

                // A double tap on the user's own rating bar sends the same delete event as the
                // reset icon.
                ratingBarMyRating.setOnDoubleTabListener {
                    _listener?.delete()
                }

                buttonLeaveReview.setOnClickListener {
                    _listener?.leaveReview()
                }
            }
        }

        /**
         * Rebuilds constraints from the current layout on every bind. On tablets the background
         * sits top-left with the leave-review button under it, and the total rating fills the
         * right column from the background's top to the button's bottom. On phones all three are
         * stacked vertically at full width.
         */
        private fun setConstraintLayout() {
            val root = binding.constraintLayoutRoot
            val background = binding.constraintLayoutBg
            val totalRating = binding.ratingContainer
            val leaveReview = binding.actionButton

            val constraintSet = ConstraintSet().apply {
                clone(root)

                if (Common.isTablet(view.context)) {
                    connect(background.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    connect(background.id, ConstraintSet.END, totalRating.id, ConstraintSet.START)
                    connect(background.id, ConstraintSet.TOP, root.id, ConstraintSet.TOP)

                    connect(totalRating.id, ConstraintSet.START, background.id, ConstraintSet.END)
                    connect(totalRating.id, ConstraintSet.END, root.id, ConstraintSet.END)
                    connect(totalRating.id, ConstraintSet.TOP, background.id, ConstraintSet.TOP)
                    connect(totalRating.id, ConstraintSet.BOTTOM, leaveReview.id, ConstraintSet.BOTTOM)

                    connect(leaveReview.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    connect(leaveReview.id, ConstraintSet.END, totalRating.id, ConstraintSet.START)
                    connect(leaveReview.id, ConstraintSet.TOP, background.id, ConstraintSet.BOTTOM)
                } else {
                    connect(background.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    connect(background.id, ConstraintSet.END, root.id, ConstraintSet.END)
                    connect(background.id, ConstraintSet.TOP, root.id, ConstraintSet.TOP)

                    connect(totalRating.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    connect(totalRating.id, ConstraintSet.END, root.id, ConstraintSet.END)
                    connect(totalRating.id, ConstraintSet.TOP, background.id, ConstraintSet.BOTTOM)

                    connect(leaveReview.id, ConstraintSet.START, root.id, ConstraintSet.START)
                    connect(leaveReview.id, ConstraintSet.END, root.id, ConstraintSet.END)
                    connect(leaveReview.id, ConstraintSet.TOP, totalRating.id, ConstraintSet.BOTTOM)
                }
            }

            constraintSet.applyTo(root)
        }

        /**
         * Works with setConstraintLayout. On tablets the total rating's height is 0 (match
         * constraints), so its height comes from the top and bottom constraints set there. bind
         * therefore runs setConstraintLayout first.
         */
        private fun setLayoutMargin() {
            val background = binding.constraintLayoutBg
            val backgroundParams = background.layoutParams as ConstraintLayout.LayoutParams
            backgroundParams.marginEnd = if(Common.isTablet(view.context)) DPIUtil.shared.dp2px(8f).toInt() else DPIUtil.shared.dp2px(20f).toInt()
            backgroundParams.topMargin = if(Common.isTablet(view.context)) DPIUtil.shared.dp2px(25f).toInt() else DPIUtil.shared.dp2px(20f).toInt()
            background.layoutParams = backgroundParams

            val leaveReview = binding.actionButton
            val leaveReviewParams = leaveReview.layoutParams as ConstraintLayout.LayoutParams
            leaveReviewParams.marginEnd = if(Common.isTablet(view.context)) DPIUtil.shared.dp2px(16f).toInt() else DPIUtil.shared.dp2px(20f).toInt()
            leaveReview.layoutParams = leaveReviewParams

            val totalRating = binding.ratingContainer
            val totalRatingParams = totalRating.layoutParams as ConstraintLayout.LayoutParams
            totalRatingParams.marginStart = if(Common.isTablet(view.context)) DPIUtil.shared.dp2px(8f).toInt() else DPIUtil.shared.dp2px(20f).toInt()
            totalRatingParams.topMargin = if(Common.isTablet(view.context)) DPIUtil.shared.dp2px(0f).toInt() else DPIUtil.shared.dp2px(16f).toInt()
            totalRatingParams.height = if (Common.isTablet(view.context)) 0 else ConstraintLayout.LayoutParams.WRAP_CONTENT
            totalRating.layoutParams = totalRatingParams
        }

        /**
         * On the first bind the container is empty, so five bars numbered 1 to 5 are created.
         * Later binds reuse the existing children, each of which is cast to UsageBarView. Every
         * bar's max is the largest of the five percentages. For 10, 40, 30, 15 and 5, every bar
         * gets max 40 and bar 2 gets 40. If all five are null, the max falls back to 1.0f.
         */
        private fun usageBarSetting(info: ReviewRatingInfo) {
            if (binding.linearLayoutUsageContainer.childCount > 0) {
                binding.linearLayoutUsageContainer.children.forEach {
                    val usageBar = it as UsageBarView
                    // 가장 큰 비율을 막대의 최대값으로 사용
                    usageBar.setMax(
                        listOf(
                            info.percentages?.one,
                            info.percentages?.two,
                            info.percentages?.three,
                            info.percentages?.four,
                            info.percentages?.five,
                        ).maxByOrNull { percent ->
                            percent ?: 0.0
                        }?.toFloat() ?: 1.0f,
                    )
                    // Each bar takes the percentage matching its own num, so the reuse path does
                    // not depend on the children's order. A null percentage becomes 0.0.
                    usageBar.setPercent(
                        when (usageBar.num) {
                            1 -> info.percentages?.one
                            2 -> info.percentages?.two
                            3 -> info.percentages?.three
                            4 -> info.percentages?.four
                            else -> info.percentages?.five
                        } ?: 0.0,
                    )
                }
            } else {
                // num runs 0..4 and is stored as num + 1, so the bars are added in order 1 through
                // 5.
                for (num in 0..4) {
                    binding.linearLayoutUsageContainer.addView(
                        UsageBarView(view.context).apply {
                            setMax(
                                listOf(
                                    info.percentages?.one,
                                    info.percentages?.two,
                                    info.percentages?.three,
                                    info.percentages?.four,
                                    info.percentages?.five,
                                ).maxByOrNull { percent ->
                                    percent ?: 0.0
                                }?.toFloat() ?: 1.0f,
                            )
                            this.num = num + 1
                            this.setPercent(
                                when (this.num) {
                                    1 -> info.percentages?.one
                                    2 -> info.percentages?.two
                                    3 -> info.percentages?.three
                                    4 -> info.percentages?.four
                                    else -> info.percentages?.five
                                } ?: 0.0,
                            )
                        },
                    )
                }
            }

        }


        /**
         * Called on every bind. It resets layout, visibility, text and colors from scratch so a
         * recycled holder keeps no earlier state. It reads reviewCount and realReviewCount
         * straight from the adapter.
         */
        fun bind(info: ReviewRatingInfo, isComingSoon: Boolean) {
            setConstraintLayout()
            setLayoutMargin()

            // 별표 rating
            binding.ratingBar.isEnabled = !isComingSoon

            // 코멍소 기본정보
            binding.textViewIsComingSoon.visibility = if (isComingSoon) View.VISIBLE else View.GONE

            // 별점
            binding.ratingBar.rating = info.my_rating?.toFloat() ?: 0.0f
            // Reads the rating bar after it has been set. A null my_rating becomes 0, so the label
            // reads "empty" whenever there is no rating of the user's own.
            binding.textViewLabelRating.text = if (binding.ratingBar.rating == 0.0f) {
                binding.root.context.getString(R.string.review_rating_label_empty)
            } else {
                binding.root.context.getString(R.string.review_rating_label_done)
            }

            // 별점 텍스트
            binding.textViewLabelRating.visibility = if (isComingSoon) View.GONE else View.VISIBLE

            // 삭제
            binding.iconView.visibility = if (isComingSoon) View.GONE else View.VISIBLE
            // The delete icon is enabled only for a nonzero rating; null counts as 0.
            binding.iconView.isEnabled = (info.my_rating ?: 0.0) != 0.0

            // Utils.getColor picks one of the two colors according to whether the user has a
            // nonzero rating, the same test that enables the icon.
            binding.iconView.setColorFilter(
                Utils.getColor(
                    "#AAAAAA",
                    "#EEEEEE"
                ) {
                    (info.my_rating ?: 0.0) != 0.0
                },
            )

            // 베경
            binding.constraintLayoutBg.setBackgroundResource(
                if (isComingSoon) {
                    R.drawable.bg_review_rating_coming_soon
                } else {
                    R.drawable.bg_review_rating
                },
            )

            // 리뷰 수
            binding.textViewEmpty.visibility = if (realReviewCount <= 1) View.VISIBLE else View.GONE
            // The count text shows only when realReviewCount is 2 or more.
            binding.countText.visibility = if (realReviewCount <= 1) View.GONE else View.VISIBLE

            val title =
                view.context.getString(R.string.review_count_format, Utils.formatNumberCountKoreanUnit(reviewCount))

            // The highlight string and a bold span go to BindingUtils.applySpan together with the
            // full title.
            val replaceString = view.context.getString(R.string.review_count_highlight)
            val span = arrayOf<ParcelableSpan>(StyleSpan(Typeface.BOLD))

            binding.countText.text = BindingUtils.applySpan(title, replaceString, span)

            // 평균
            val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ROOT))
            val average = df.format(info.average ?: 0.0).toDouble()
            // NOTE 반올림 대신 .0 ~ .5, .5 ~ .0 으로 올림 처리
            val averageFloor = floor(info.average ?: 0.0)
            // d is the one-decimal average minus the floor of the raw average. With 3.26, d ≈ 0.3,
            // so the stars show 3.5. With 3.02, average is 3.0 and d is 0, so the stars show 3.0.
            // With 3.76, average is 3.8, so the else branch rounds to 4. With 3.96, average is 4.0
            // and d is 1.0, which also reaches else and gives 4.
            val d: Double = average - averageFloor
            val rating: Float = when {
                d == 0.0 -> {
                    averageFloor.toFloat()
                }

                d <= 0.5 -> {
                    (averageFloor + 0.5).toFloat()
                }

                else -> {
                    (info.average ?:0.0).roundToInt().toFloat()
                }
            }
            // The stars use the half-step value from the block above, while the text shows the
            // one-decimal average.
            binding.welaaaRatingBar.rating = rating
            // Double.toString of the one-decimal value, so 3.3 shows as "3.3" and no average shows
            // as "0.0".
            binding.textViewTotalRating.text = "$average"
            binding.textViewTotalRating.setTextColor(
                Utils.getColor(
                    "#ededed",
                    "#000000",
                ) {
                    // The text color switches on whether the one-decimal average is exactly 0.0.
                    average == 0.0
                },
            )

            // 사용량
            usageBarSetting(info)

            // The accessibility description uses the same one-decimal average as the visible text.
            binding.constraintLayoutTotalAverage.contentDescription = view.context.getString(R.string.review_average_description, average.toString())
        }
    }

    /**
     * rating comes from the user's rating bar. delete comes from either the reset icon or a double
     * tap on that bar. leaveReview comes from the leave-review button.
     */
    interface OnReviewRatingListener {
        fun rating(rating: Int)
        fun delete()
        fun leaveReview()
    }

    /**
     * Position 0 is the only row, so this rebinds the whole panel with the new count.
     */
    fun notifyReviewCountChanged(count: Int) {
        reviewCount = count
        notifyItemChanged(0)
    }

    fun notifyReviewRealCountChanged(count: Int) {
        realReviewCount = count
        notifyItemChanged(0)
    }

    fun setComingSoon(isComingSoon: Boolean) {
        this.isComingSoon = isComingSoon
    }

    fun setOnReviewListener(listener: OnReviewRatingListener) {
        _listener = listener
    }

    /**
     * Stores the info and rebinds row 0. The adapter keeps only the latest info passed in.
     */
    fun setRatingInfo(info: ReviewRatingInfo) {
        _info = info
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewRatingViewHolder {
        return ReviewRatingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_review_rating, parent, false),
        )
    }

    /**
     * Always one row, which is why every notify call targets position 0.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ReviewRatingViewHolder, position: Int) {
        // Falls back to a default ReviewRatingInfo() when no info has been set yet, so bind never
        // receives null.
        holder.bind(_info ?: ReviewRatingInfo(), isComingSoon)
    }

    /** The listener and coming-soon flag under the names the app-layer detail (DetailCallback) sets them by. */
    var listener: OnReviewRatingListener?
        get() = _listener
        set(value) { _listener = value }
    /**
     * The property's default JVM setter name would be setComingSoon(boolean), which clashes with
     * the setComingSoon function above. Renaming the setter avoids that clash.
     */
    @set:JvmName("setComingSoonValue")
    var comingSoon: Boolean
        get() = isComingSoon
        set(value) { isComingSoon = value }
}
