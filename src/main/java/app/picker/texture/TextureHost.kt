package app.picker.texture

import android.animation.ValueAnimator

/** Holder of the picker's oscillation, which the picker's tasks pause and resume. */
class TextureHost {
    /** An endless animator driving the bubbles; resuming sets the speed back to its maximum. */
    object Oscillator {
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply { repeatCount = ValueAnimator.INFINITE }
        var isPaused = false
        var maxSpeed = 650f
        var speed = maxSpeed
    }
}
