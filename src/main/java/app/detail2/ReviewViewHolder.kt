/*
 * Row holder for one review: binds ReviewBinding2 to the view and wires the review view's seven
 * click callbacks to handlers that act on this holder's itemPosition.
 */
package app.detail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReviewBinding2
import app.ui.callbacks.DispatchingFunction

class ReviewViewHolder(adapter: ReviewAdapter, val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Stays 0 until onBindViewHolder sets it.
     */
    var itemPosition: Int = 0
    val boundClickHandler = DispatchingFunction(adapter, 6)
    val binding: ReviewBinding2 = ReviewBinding2.bind(view)

    init {
        val hideAction = ReviewActionHandler(adapter, this, 0)
        val likeAction = ReviewActionHandler(adapter, this, 1)
        val secondHideAction = ReviewActionHandler(adapter, this, 2)
        val expandAction = ReviewActionHandler(this, adapter)
        val selectAction = ReviewBinaryAction(0, adapter, this)
        val reportAction = ReviewActionHandler(adapter, this, 4)
        val unlikeAction = ReviewActionHandler(adapter, this, 5)
        // The arguments are positional: the handlers of kinds 0, 1, 2 and 3, then the
        // select/spoiler action, then kinds 4 and 5.
        binding.reviewView.bindClickListeners(
            hideAction, likeAction, secondHideAction, expandAction, selectAction, reportAction, unlikeAction
        )
    }
}
