/*
 * Shows a single row for one reading summary, with the cover image, the user's star rating and its
 * delete button, and a reading-status button. The three nullable fields are filled through the
 * public setters. Each setter calls notifyItemChanged(0), so bindItem reads the fields again, and
 * a field that is still unset binds as null or as a zero rating. Rating taps and deletes are sent
 * to the constructor callbacks. They also change the cached rating in place and rebind the row, so
 * the screen updates without waiting for a new setRating call.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.detail.reading_record

import kr.co.quasanex.youngkangapp.R
import app.databinding.ReadingSummaryBinding2 as ReadingRecordDetailBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo

class PrivaDexDetailAdapter(
    private val context: Context,
    private val onRatingDelete: () -> Unit,
    private val onRatingUpdate: (Int) -> Unit,
    private val onContentDetail: () -> Unit,
    private val onReadingStatus: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed to Glide as the load source and null until setCoverImage is called; the three fields
     * are read only when bindItem runs.
     */
    private var contentCoverImage: String? = null
    private var rating: ReviewRatingInfo? = null
    private var readingSummary: ReadingSummaryResponse? = null


    inner class ViewHolder(private val binding: ReadingRecordDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the summary and tablet flag first, then sets up the image, rating, margins and
         * click listener. The run block calls executePendingBindings, so the bound values reach
         * the views now instead of on the next frame.
         */
        fun bindItem() {
            binding.also {
                it.readingSummary = readingSummary
                it.isTablet = Common.isTablet(context)
                bindCoverImage(it)
                setupRating(it)
                setupMargin(it)

                binding.readingStatus.setOnClickListener {
                    onReadingStatus()
                }
            }.run {
                executePendingBindings()
            }
        }
    }

    private fun bindCoverImage(binding: ReadingRecordDetailBinding) {
        Glide.with(context).load(contentCoverImage).fitCenter().into(binding.coverImage)
        binding.coverImage.setOnClickListener { onContentDetail() }
    }

    /**
     * The gap between the two cards is 6dp on tablets and 20dp otherwise. The casts assume both
     * cards sit in a LinearLayout; any other parent throws ClassCastException.
     */
    private fun setupMargin(binding: ReadingRecordDetailBinding) {
        val isTablet = Common.isTablet(context)
        binding.cardViewReading.also {
            (it.layoutParams as LinearLayout.LayoutParams).also { params ->
                params.marginEnd = DPIUtil.shared.dp2px(if(isTablet) 6f else 20f).toInt()
                // Assigning layoutParams back makes the view request a new layout, which changing
                // the fields alone does not.
                it.layoutParams = params
            }
        }

        binding.cardViewRating.also {
            (it.layoutParams as LinearLayout.LayoutParams).also { params ->
                params.marginStart = DPIUtil.shared.dp2px(if(isTablet) 6f else 20f).toInt()
                it.layoutParams = params
            }
        }
    }

    private fun setupRating(binding: ReadingRecordDetailBinding) {
        binding.ratingBar.also {
            it.setRating(rating?.my_rating?.toFloat() ?: 0f)
        }

        binding.ratingText.also {
            val my_rating = rating?.my_rating ?: 0.0
            // Any nonzero rating, for example 3.0, shows my_rating_text; 0.0 or no loaded rating
            // shows the rating_text prompt.
            it.text = if(my_rating == 0.0) context.getString(R.string.rating_text) else context.getString(R.string.my_rating_text)
        }

        binding.ratingDelete.also {
            // The tint gets the same nonzero-rating test as isEnabled below, so color and enabled
            // state always agree.
            it.setColorFilter(Utils.getColor("#AAAAAA", "#DDDDDD") { (rating?.my_rating ?: 0.0) != 0.0 })
            // A missing rating counts as 0.0, so the delete button stays disabled with no rating
            // loaded.
            it.isEnabled = (rating?.my_rating ?: 0.0) != 0.0
        }

        // The callback runs first, then the local copy is zeroed and row 0 is rebound so stars,
        // text and delete state refresh at once. When no rating is loaded, only the callback runs.
        binding.ratingDelete.setOnClickListener {
            onRatingDelete()
            rating?.my_rating = 0.0
            notifyItemChanged(0)
        }

        // A double tap on the bar clears the rating exactly as the delete button does.
        binding.ratingBar.setOnDoubleTabListener {
            onRatingDelete()
            rating?.my_rating = 0.0
            notifyItemChanged(0)
        }

        // The lambda parameter hides the field, so this.rating is needed for the adapter's copy. A
        // tap of 4 is reported as 4 and stored as 4.0.
        binding.ratingBar.setOnRatingClickListener { rating ->
            onRatingUpdate(rating)
            this.rating?.my_rating = rating.toDouble()
            notifyItemChanged(0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindItem()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ReadingRecordDetailBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * There is always exactly one row, so every notify call targets position 0.
     */
    override fun getItemCount(): Int = 1

    fun setCoverImage(coverImage: String) {
        this.contentCoverImage = coverImage
        notifyItemChanged(0)
    }

    fun setRating(ratingResponse: ReviewRatingInfo) {
        this.rating = ratingResponse
        notifyItemChanged(0)
    }

    fun setReadingSummary(summaryResponse: ReadingSummaryResponse) {
        this.readingSummary = summaryResponse
        notifyItemChanged(0)
    }
}
