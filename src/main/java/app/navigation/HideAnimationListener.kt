/*
 * An animation listener that acts only when the animation ends, choosing its work by action code.
 * For any code other than 0 it hides a SubTitleLayout owner.
 */
package app.navigation

import android.view.View
import kr.co.quasanex.youngkangapp.scene.activity.player.view.SubTitleLayout

class HideAnimationListener(owner: Any, action: Int) : android.view.animation.Animation.AnimationListener {
    val owner = owner;
    val action = action;
    override fun onAnimationStart(animation: android.view.animation.Animation) {
    }
    override fun onAnimationRepeat(animation: android.view.animation.Animation) {
    }
    override fun onAnimationEnd(animation: android.view.animation.Animation) {
        when (action) {
            0 -> (owner as BaseFragment).javaClass
            else -> (owner as SubTitleLayout).visibility = View.GONE
        }
    }
}
