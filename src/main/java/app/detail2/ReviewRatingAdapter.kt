/*
 * Binds a single rating panel: the user's own star rating with a reset control, the review count,
 * the average rating snapped to half stars, and five per-star percentage bars. Each bind first
 * rebuilds the panel's constraints and margins for tablet or phone. It then fills the views from
 * ratingInfo, comingSoon and reviewCount, which callers set on the adapter before binding. The
 * percentage bars are created on the first bind and only updated afterwards.
 */
package app.detail2

import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.review.util.PercentBarView
import app.util.AppUtil
import app.util.NumberRounding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

class ReviewRatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener : DetailActionCallback? = null
    var ratingInfo : ReviewRatingInfo? = null
    var comingSoon = false
    var timestamp: Int = 0
    var reviewCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rating_layout, parent, false)
        return RatingViewHolder(this, itemView)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as RatingViewHolder
        // A null ratingInfo is bound as a default ReviewRatingInfo, and its null fields read as 0
        // through the ?: fallbacks below.
        val rating = ratingInfo ?: ReviewRatingInfo()
        // The flag is read once into a local, so every comingSoon check in this bind agrees.
        val comingSoon = comingSoon

        val binding = vh.binding
        with(binding){
            val container = binding.constraintLayoutRoot
            val layoutFirst = binding.constraintLayoutBg
            val layoutLast = binding.constraintLayoutTotalRating
            val layoutMiddle = binding.buttonLeaveReview

            // The set is cloned from the container's current constraints, so only the connections
            // below change, and applyTo writes them back.
            val set = ConstraintSet()
            set.clone(container)
            // tablet: rating box and total rating side by side; phone: stacked vertically
            if(Common.isTablet(vh.itemView.context)){
                set.connect(layoutFirst.id, ConstraintSet.START, container.id, ConstraintSet.START)
                set.connect(layoutFirst.id, ConstraintSet.END, layoutLast.id, ConstraintSet.START)
                set.connect(layoutFirst.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP)
                set.connect(layoutLast.id, ConstraintSet.START, layoutFirst.id, ConstraintSet.END)
                set.connect(layoutLast.id, ConstraintSet.END, container.id, ConstraintSet.END)
                set.connect(layoutLast.id, ConstraintSet.TOP, layoutFirst.id, ConstraintSet.TOP)
                // With height 0, which is set below for tablets, the total-rating box stretches
                // from the rating box's top to the review button's bottom.
                set.connect(layoutLast.id, ConstraintSet.BOTTOM, layoutMiddle.id, ConstraintSet.BOTTOM)
                set.connect(layoutMiddle.id, ConstraintSet.START, container.id, ConstraintSet.START)
                set.connect(layoutMiddle.id, ConstraintSet.END, layoutLast.id, ConstraintSet.START)
                set.connect(layoutMiddle.id, ConstraintSet.TOP, layoutFirst.id, ConstraintSet.BOTTOM)
            } else {
                // On a phone the order from top to bottom is rating box, total rating, then review
                // button, each spanning the full width.
                set.connect(layoutFirst.id, ConstraintSet.START, container.id, ConstraintSet.START)
                set.connect(layoutFirst.id, ConstraintSet.END, container.id, ConstraintSet.END)
                set.connect(layoutFirst.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP)
                set.connect(layoutLast.id, ConstraintSet.START, container.id, ConstraintSet.START)
                set.connect(layoutLast.id, ConstraintSet.END, container.id, ConstraintSet.END)
                set.connect(layoutLast.id, ConstraintSet.TOP, layoutFirst.id, ConstraintSet.BOTTOM)
                set.connect(layoutMiddle.id, ConstraintSet.START, container.id, ConstraintSet.START)
                set.connect(layoutMiddle.id, ConstraintSet.END, container.id, ConstraintSet.END)
                set.connect(layoutMiddle.id, ConstraintSet.TOP, layoutLast.id, ConstraintSet.BOTTOM)
            }
            set.applyTo(container)

            // Margins are set after applyTo because applying the set also writes the margins it
            // cloned, which would overwrite earlier changes.
            val paramsFirst = layoutFirst.layoutParams as ConstraintLayout.LayoutParams
            paramsFirst.marginEnd = if(Common.isTablet(vh.itemView.context))
                DPIUtil.shared.dp2px(8F).toInt()
            else
                DPIUtil.shared.dp2px(20F).toInt()
            paramsFirst.topMargin = if(Common.isTablet(vh.itemView.context))
                DPIUtil.shared.dp2px(25F).toInt()
            else
                DPIUtil.shared.dp2px(20F).toInt()
            layoutFirst.layoutParams = paramsFirst

            val paramsMiddle = layoutMiddle.layoutParams as ConstraintLayout.LayoutParams
            paramsMiddle.marginEnd = if(Common.isTablet(vh.itemView.context))
                DPIUtil.shared.dp2px(16F).toInt()
            else
                DPIUtil.shared.dp2px(20F).toInt()
            layoutMiddle.layoutParams = paramsMiddle

            val paramsLast = layoutLast.layoutParams as ConstraintLayout.LayoutParams
            paramsLast.marginStart = if(Common.isTablet(vh.itemView.context))
                DPIUtil.shared.dp2px(8F).toInt()
            else
                DPIUtil.shared.dp2px(20F).toInt()
            paramsLast.topMargin = if(Common.isTablet(vh.itemView.context))
                DPIUtil.shared.dp2px(0F).toInt()
            else
                DPIUtil.shared.dp2px(16F).toInt()
            // A height of 0 is match-constraint, so the tablet connections decide the height,
            // while phones size the box to its content.
            paramsLast.height = if(Common.isTablet(vh.itemView.context))
                0
            else
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            layoutLast.layoutParams = paramsLast

            with(this.welaaaRatingBar){
                this.isEnabled = !comingSoon
            }
            // While comingSoon is set, the bar cannot be rated, the coming-soon note shows, and
            // the info text, the reset icon and its label are hidden.
            this.textViewIsComingSoon.visibility = if(comingSoon) View.VISIBLE else View.GONE
            this.welaaaRatingBar.rating = rating.my_rating?.toFloat() ?: 0F
            // Reads the bar after my_rating was set, so a null or 0 rating picks the not-input
            // prompt.
            this.infoText.text =
                if(this.welaaaRatingBar.rating == 0F){
                    root.context.getString(R.string.rating_lay_info_not_input)
                }else{
                    root.context.getString(R.string.rating_lay_info_input)
                }
            this.infoText.visibility = if(comingSoon) View.GONE else View.VISIBLE
            this.imageViewReset.visibility = if(comingSoon) View.GONE else View.VISIBLE
            root.findViewById<View>(R.id.text_reset).visibility = this.imageViewReset.visibility
            // Reset is enabled and tinted filled only when my_rating is non-null and nonzero: a
            // rating of 4 enables it, while null or 0 disables it and gives the empty tint.
            this.imageViewReset.isEnabled = !(rating.my_rating?.toDouble() ?: 0.0 == 0.0)
            this.imageViewReset.setColorFilter(ContextCompat.getColor(vh.itemView.context, if(rating.my_rating?.toDouble() ?: 0.0 == 0.0) R.color.rating_icon_empty else R.color.rating_icon_filled))
            this.constraintLayoutBg.setBackgroundResource(
                if(comingSoon) R.drawable.start_rating_bg_disable else R.drawable.start_rating_bg
            )

            // A count of 0 or 1 shows the empty text instead of the count.
            val isEmptyReview = vh.adapter.reviewCount <= 1
            this.textViewEmpty.visibility = if(isEmptyReview) View.VISIBLE else View.GONE
            this.textViewReviewCount.visibility = if(isEmptyReview) View.GONE else View.VISIBLE
            // The count shown is taken from reviewCount.
            val cnt = AppUtil.formatKoreanCount(vh.adapter.reviewCount)
            val text = root.context.getString(R.string.content_review_count_nums, cnt)
            val unit = root.context.getString(R.string.content_commend_number_unit)

            this.textViewReviewCount.text = BindingUtils.applySpan(text, unit, arrayOf<ParcelableSpan>(StyleSpan(Typeface.BOLD)))

            val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ROOT))
            val average = df.format(rating.average?.toDouble() ?: 0.0).toDouble()
            val floor = floor(rating.average?.toDouble() ?: 0.0)
            // Snaps the average to star steps. For 3.24, the value formats to 3.2 with floor 3.0,
            // and the difference of 0.2 is at most 0.5, giving 3.5 stars. For 3.04, the value
            // formats to 3.0, giving 3.0 stars. For 3.7, the value goes to
            // NumberRounding.roundRating. The formatted value is compared with the floor of the
            // raw average, so 2.96 formats to 3.0 with floor 2.0, and the difference of 1.0 also
            // goes to roundRating.
            val avgRating = when {
                average - floor == 0.0 -> floor
                average - floor <= 0.5 -> floor + 0.5
                else -> {
                    val rounded = NumberRounding.roundRating(rating.average?.toDouble() ?: 0.0)
                    rounded
                }
            }
            this.ratingBar.rating = avgRating.toFloat()
            // Shows the one-decimal average, such as "3.2", and an average of 0.0 is drawn in the
            // empty color.
            this.dateText.text = average.toString()

            this.dateText.setTextColor(ContextCompat.getColor(vh.itemView.context,
                if(average == 0.0){
                    R.color.rating_icon_empty
                }else{
                    R.color.color2
                }))

            // isEmpty is true when no star level has a percentage above 0, including when all of
            // them are null.
            val percentages = arrayOf(rating.percentages?.one, rating.percentages?.two, rating.percentages?.three, rating.percentages?.four, rating.percentages?.five)
            val isEmpty = !percentages.any {
                (it ?: 0.0) > 0.0
            }

            val ratingContainer = this.ratingContainer
            // The first bind creates five bars numbered 1 to 5, and later binds find them and only
            // update their values, so every child here must be a PercentBarView.
            if(ratingContainer.childCount > 0){
                for(e in 0..<ratingContainer.childCount){
                    val cv = ratingContainer.getChildAt(e) as PercentBarView
                    // Every bar is scaled against the largest percentage, so 10, 20, 50, 15 and 5
                    // give a max of 50, and when all are null the max falls back to 1.
                    cv.max = listOf(rating.percentages?.one, rating.percentages?.two, rating.percentages?.three, rating.percentages?.four, rating.percentages?.five)
                        .maxByOrNull { it ?: 0.0 }?.toFloat() ?: 1F
                    cv.hasRating = !isEmpty
                    // Each bar's num picks its star level, and any num outside 1 to 4 reads the
                    // five-star value.
                    cv.percent = when(cv.num){
                        1 -> rating.percentages?.one ?: 0.0
                        2 -> rating.percentages?.two ?: 0.0
                        3 -> rating.percentages?.three ?: 0.0
                        4 -> rating.percentages?.four ?: 0.0
                        else -> rating.percentages?.five ?: 0.0
                    }.toDouble()
                }
            }else{
                for(i in 0..4){
                    val cv = PercentBarView(vh.itemView.context)
                    val maxPercent = listOf(rating.percentages?.one, rating.percentages?.two, rating.percentages?.three, rating.percentages?.four, rating.percentages?.five)
                        .maxByOrNull { it ?: 0.0 }?.toFloat() ?: 1F
                    cv.max = maxPercent
                    // Numbering each new bar from 1 to 5 ties it to one star level, which later
                    // binds rely on when reusing it.
                    cv.num = i + 1
                    cv.hasRating = !isEmpty
                    cv.percent = when(cv.num){
                        1 -> rating.percentages?.one
                        2 -> rating.percentages?.two
                        3 -> rating.percentages?.three
                        4 -> rating.percentages?.four
                        else -> rating.percentages?.five
                    } ?: 0.0
                    ratingContainer.addView(cv)
                }
            }

            // The spoken description uses the same one-decimal average as the visible text.
            val msg = root.context.getString(R.string.accessibility_desc_star_rating_avg, average.toString())
            this.thirdLayout.contentDescription = msg
        }
    }
}
