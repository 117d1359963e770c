/*
 * Renders a single summary card from three fields that the hosting sheet sets: readingSummary,
 * ratingInfo and imageUrl. Callers must call notifyDataSetChanged after setting them, because
 * nothing here observes them. Binding reads everything through holder.adapter, including the
 * context and the callbacks. Taps and rating changes on the card are passed to the constructor's
 * callbacks rather than handled here.
 */
package app.lorlalia

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.ReadingSummaryBinding
import app.databinding.ReadingSummaryBinding2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

class ReadingSummaryAdapter(
    private val context: Context,
    val onReadingClick: (Boolean?) -> Unit,
    private val onRatingTap: () -> Unit,
    private val onRatingChange: (Float?) -> Unit,
    private val onHeaderClick: (() -> Unit?)?,
) : RecyclerView.Adapter<ReadingSummaryHolder>() {

    var readingSummary: ReadingSummaryResponse? = null
    var ratingInfo: ReviewRatingInfo? = null
    var imageUrl: String? = null

    override fun getItemCount(): Int {
        // There is always exactly one row, even before any data arrives; the card then binds with
        // nulls and defaults.
        return 1
    }

    override fun onBindViewHolder(holder: ReadingSummaryHolder, position: Int) = holder.binding.run {
        // through the binding's setters, which mark the values for the pending bindings below (a bare field write shows nothing)
        (this as ReadingSummaryBinding2).apply { setReadingSummary(holder.adapter.readingSummary); setIsTablet(Common.isTablet(holder.adapter.context)) }

        Glide.with(holder.adapter.context)
            .load(holder.adapter.imageUrl)
            .fitCenter()
            .into(coverImage)

        coverImage.setOnClickListener { holder.adapter.onHeaderClick?.invoke() }


        // A missing ratingInfo or my_rating shows 0 stars.
        ratingBar.setRating(holder.adapter.ratingInfo?.my_rating?.toFloat() ?: 0.0f)

        // Any non-zero rating, such as 4.0, gets the update text; 0.0 or a missing rating gets the
        // write text.
        countText.text = holder.adapter.ratingInfo?.my_rating?.let {
            if (it != 0.0) context.getString(R.string.review_text_update_review) else context.getString(R.string.review_text_write_review)
        } ?: kotlin.run { context.getString(R.string.review_text_write_review) }

        // 별점 유무에 따라 버튼 색상과 활성화 상태 지정
        val colorInt =
            if (holder.adapter.ratingInfo?.my_rating?.let { it != 0.0 } == true) "#AAAAAA" else "#DDDDDD"
        val color = Color.parseColor(colorInt)
        badgeImage.setColorFilter(color)
        // The badge is disabled only when my_rating is exactly 0.0; a null ratingInfo leaves it
        // enabled.
        badgeImage.isEnabled = holder.adapter.ratingInfo?.my_rating != 0.0
        badgeImage.setOnClickListener { holder.adapter.onRatingTap.invoke() }

        // In the bottom sheet, onRatingTap closes the sheet on tablets, and onRatingChange with 0
        // deletes the rating.
        ratingBar.setOnDoubleTabListener {
            holder.adapter.onRatingTap()
        }
        ratingBar.setOnRatingClickListener {
            holder.adapter.onRatingChange(it.toFloat())
        }

        // Margins are set on every bind, because the same view may be rebound: 6 dp on tablets and
        // 20 dp otherwise, on the inner side of each card.
        if (Common.isTablet(holder.adapter.context)) {
            cardViewReading.updateLayoutParams<LinearLayout.LayoutParams> {
                marginEnd = DPIUtil.shared.dp2px(6.0f).toInt()
            }
            cardViewRating.updateLayoutParams<LinearLayout.LayoutParams> {
                marginStart = DPIUtil.shared.dp2px(6.0f).toInt()
            }
        } else {
            cardViewReading.updateLayoutParams<LinearLayout.LayoutParams> {
                marginEnd = DPIUtil.shared.dp2px(20.0f).toInt()
            }
            cardViewRating.updateLayoutParams<LinearLayout.LayoutParams> {
                marginStart = DPIUtil.shared.dp2px(20.0f).toInt()
            }
        }

        cardBottom.setOnClickListener { holder.adapter.onReadingClick.invoke(true) }

        // Applies the variables set above right away, so the row is measured with current data and
        // not on the next frame.
        executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingSummaryHolder {
        val inflater = LayoutInflater.from(context)
        // Not attached to the parent, because RecyclerView adds the row itself.
        val item = DataBindingUtil.inflate<ReadingSummaryBinding>(inflater, R.layout.layout_reading_record_detail, parent, false)

        return ReadingSummaryHolder(this, item)
    }

    /** A new star rating from the rating row: handed to the rating-change callback. */
    fun onChanged(rating: Int) = onRatingChange(rating.toFloat())
}

/** The summary card's row: keeps its adapter (for the callbacks and data) and the card's binding. */
class ReadingSummaryHolder(val adapter: ReadingSummaryAdapter, val binding: ReadingSummaryBinding) : RecyclerView.ViewHolder(binding.root)
