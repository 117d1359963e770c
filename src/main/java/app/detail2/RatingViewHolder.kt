/*
 * Binds the views of one rating row and routes rating clicks, double taps and the icon and action
 * buttons back to ReviewRatingAdapter, which tells them apart by the index given to each listener.
 */
package app.detail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractRatingBinding
import app.gesture.DoubleTapListener
import app.listener.IndexedClickListener

class RatingViewHolder(val adapter: ReviewRatingAdapter, private val view: View) : RecyclerView.ViewHolder(view) {
    val binding: AbstractRatingBinding = AbstractRatingBinding.bind(view)

    /**
     * The listeners are attached once, when the holder is created, not on each bind.
     */
    init {
        binding.welaaaRatingBar.run {
            setOnRatingClickListener(IndexedClickListener(adapter, 5))
            binding.iconView.setOnClickListener(ReviewButtonClickListener(adapter, 0))
            setOnDoubleTabListener(DoubleTapListener(adapter, 4))
            binding.actionButton.setOnClickListener(ReviewButtonClickListener(adapter, 1))
        }
    }
}
