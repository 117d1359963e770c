package app.main

import android.view.View

import kotlin.jvm.internal.Ref

import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

import androidx.viewpager2.widget.ViewPager2.PageTransformer

class OffsetPageTransformer(private val distanceRef: Ref.FloatRef, private val mode: Int) :
    PageTransformer {
    /** A fixed distance in pixels (mode 0). */
    constructor(distancePx: Float) : this(Ref.FloatRef().apply { element = distancePx }, 0)

    override fun transformPage(
        view: View,
        pos: Float,
    ) {
        // Modes 0 and 1 take the distance in pixels, any other mode converts it from dp.
        when (mode) {
            0 -> {
                // The distance is truncated to whole pixels first. For example, pos 0.5 with
                // distance 100 gives -50. The ref is read on every call, so updates apply on the
                // next frame.
                view.translationX = pos * -distanceRef.element.toInt()
            }

            1 -> {
                view.translationX = pos * -distanceRef.element.toInt()
            }

            else -> {
                view.translationX = pos * -DPIUtil.shared.dp2px(distanceRef.element).toInt()
            }
        }
    }
}
