package kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.widget.ImageView
import android.widget.LinearLayout
import app.review.util.GestureListener
import app.review.util.ViewTouchListener
import kr.co.quasanex.youngkangapp.R

/**
 * Five stars in a row for a content's star rating. A tap on a star (its view id is the star's
 * index, so the count is id + 1) sets that many stars and calls the rating-click listener; a
 * double tap clears the stars to zero and calls the double-tap listener (the screens treat it as
 * deleting the rating). Touches go through [ViewTouchListener] and [GestureListener] (kind 0).
 * A bar that is not [interactive] takes touches without acting on them; a disabled one lets them
 * pass.
 */
@SuppressLint("ClickableViewAccessibility")
class WelaaaRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var starCount: Int = 0

    var interactive: Boolean = true

    var ratingClickListener: ((Int) -> Unit)? = null
        private set

    var doubleTabListener: (() -> Unit)? = null
        private set

    val gestureDetector = GestureDetector(context, GestureListener(this, 0))

    private val stars = ArrayList<ImageView>()

    /** The stars shown, as a float the way the rating screens pass them (whole stars only). */
    var rating: Float
        get() = starCount.toFloat()
        set(value) {
            starCount = value.toInt().coerceIn(0, MAX_STARS)
            updateStars(starCount)
        }

    init {
        orientation = HORIZONTAL
        for (i in 0 until MAX_STARS) {
            val star = ImageView(context)
            star.id = i
            star.setOnTouchListener(ViewTouchListener(this, 0))
            stars.add(star)
            addView(star, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        updateStars(0)
    }

    /** The property setter called by name, as the Kotlin callers write it (another JVM name). */
    @JvmName("setRatingValue") fun setRating(value: Float) { rating = value }

    fun setOnRatingClickListener(listener: (Int) -> Unit) {
        ratingClickListener = listener
    }

    fun setOnDoubleTabListener(listener: () -> Unit) {
        doubleTabListener = listener
    }

    /** Fills the first [count] stars and empties the rest. */
    fun updateStars(count: Int) {
        stars.forEachIndexed { index, star ->
            star.setImageResource(if (index < count) R.drawable.ic_star_filled else R.drawable.ic_star_empty)
        }
    }

    companion object {
        private const val MAX_STARS = 5
    }
}
