/*
 * One scroll listener shared by several screens; the type code picks how the untyped target is
 * cast and what it reacts to. Types 0, 1, 2 and 4 show or hide an icon on vertical scroll, 3
 * slides a horizontal position divider, 7 shows an icon once the first row leaves view, and 9
 * tells a wheel picker its centered item may have changed. Scroll state changes drive type 5,
 * which restarts a search job when scrolling stops, type 8, which hides the keyboard on drag, and
 * type 9. The target must match the type, or the cast throws.
 */
package app.dispatch3

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BookListLayoutBinding
import app.databinding.MainTabBinding
import app.epub.viewer.EpubViewerFragment
import app.profile.ui.StarListFragment
import app.search2.SearchRequest
import review.ReviewListFragment
import review.ui.DetailReviewFragment
import kr.co.quasanex.youngkangapp.common.extensions.hideKeyBoard
import kr.co.quasanex.youngkangapp.scene.activity.player.view.wheel.VerticalWheelPickerView
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubRecyclerView

class ScrollVisibilityListener(private val target: Any, private val type: Int): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                val obj = target as ProfileTabFragment
                // Scrolling down tests the last visible position and scrolling up the first, with
                // a lower threshold going up: the icon appears once last visible reaches 4 going
                // down and stays until the first visible row drops to 2 or below. A missing or
                // non-linear layout manager counts as position 0, so the icon hides.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // Despite its name, this holds the last visible position.
                    val firstVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                    obj.binding.iconImage.visibility = if (firstVisible > 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    obj.binding.iconImage.visibility = if (firstVisible > 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            1 -> {
                // Same thresholds as type 0, for the review list.
                val obj = target as ReviewListFragment
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                    obj.binding.iconImage.visibility = if (firstVisible > 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    obj.binding.iconImage.visibility = if (firstVisible > 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            2 -> {
                val obj = target as StarListFragment
                // Same scheme as type 0 with wider thresholds: shown past last visible 9 going
                // down, hidden at first visible 6 or below going up.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                    obj.binding!!.iconImage.visibility = if (firstVisible > 9) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    obj.binding!!.iconImage.visibility = if (firstVisible > 6) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            3 -> {
                val horOffset = recyclerView.computeHorizontalScrollOffset()
                val horExtent = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                (target as MainTabBinding).let {
                    // With nothing to scroll horizontally the divider is hidden, which also keeps
                    // the division below from dividing by zero.
                    if (horExtent > 0) {
                        it.dividerSide.visibility = View.VISIBLE
                        // The fraction is offset over scrollable length: range 1000 and extent 400
                        // leave 600, offset 300 gives 0.5, so with a 360 px container and a 60 px
                        // divider translationX is 150.
                        val position = horOffset.toFloat() / horExtent
                        val parent = it.bottomContainer
                        val child = it.dividerSide
                        it.dividerSide.translationX = position * (parent.width - child.width)
                    } else {
                        it.dividerSide.visibility = View.GONE
                    }

                }
            }
            4 -> {
                val obj = target as DetailReviewFragment
                // Uses >= rather than >, so this icon shows from last visible 3 and hides at first
                // visible 1 or below, one row earlier than type 0.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findLastVisibleItemPosition() ?: 0
                    obj.binding.imageView.visibility = if (firstVisible >= 3) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    obj.binding.imageView.visibility = if (firstVisible >= 2) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            5 -> {

            }
            7 -> {
                // A hard cast: a different layout manager throws here rather than falling back to
                // 0.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                // The icon hides only while row 0 is the first visible row, or when nothing is
                // visible and -1 is returned.
                val visiblePosition = firstVisible < 1
                (target as BookListLayoutBinding).let {
                    it.iconImage.visibility = if (visiblePosition) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            8 -> {

            }
            9 -> {
                // Scroll events with only horizontal movement are ignored; the idle state change
                // reports once more when scrolling ends.
                if (dy != 0) {
                    (target as VerticalWheelPickerView).onCenteredItemChanged()
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (type) {
            0 -> {

            }
            1 -> {

            }
            2 -> {

            }
            3 -> {

            }
            4 -> {

            }
            5 -> {
                // The recycler view is marked animating only while settling after a fling.
                val rcv = recyclerView as EpubRecyclerView
                rcv.setIsAnimate(newState == RecyclerView.SCROLL_STATE_SETTLING)

                val fragment = target as EpubViewerFragment
                // Any state but idle cancels the search job, and idle cancels and starts a fresh
                // one, so searching runs only while the list is at rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fragment.cancelSearchJob()
                    fragment.startSearchJob()
                } else {
                    fragment.cancelSearchJob()
                }
            }
            6 -> {

            }
            7 -> {

            }
            8 -> {
                // The keyboard hides as soon as the user starts dragging, not on programmatic
                // scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val obj = target as SearchRequest
                    obj.hideKeyBoard()
                }
            }
            9 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (target as VerticalWheelPickerView).onCenteredItemChanged()
                }
            }
        }
    }
}
