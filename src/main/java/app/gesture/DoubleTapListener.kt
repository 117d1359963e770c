package app.gesture

import app.detail2.ReviewRatingAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment

/**
 * A double tap on a rating bar; kind 4 is the rating row of a [ReviewRatingAdapter] ([target]),
 * where a double tap clears the rating as the reset button does.
 */
class DoubleTapListener(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> ((target as ReviewRatingAdapter).listener as DetailFragment?)?.delete()
        }
    }
}
