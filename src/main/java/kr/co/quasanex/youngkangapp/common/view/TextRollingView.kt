/*
 * Rolls through listener-supplied bound views, sliding the shown one up and the next one in from
 * below. The constructor builds each root view once, tags it with its index and stacks the first
 * two. animStart runs a timer whose ticks post onTimerTick to the main thread every four seconds.
 * Each tick starts a 600 ms slide, and the end of that slide runs finishRollStep to drop the old
 * view and attach the following one. Child 0 is the shown item and child 1 the next.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt

class TextRollingView<T : ViewDataBinding> @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyleAttr : Int = 0,
    private val listener : TextRollingViewListener<T>
) : FrameLayout(context, attrs, defStyleAttr) {
    var timerTask: TimerTask? = null
    var timer: Timer? = null
    private var noticeBar: ValueAnimator? = null
    /**
     * Root views in index order. Each is tagged with its index, which finishRollStep and click
     * handling read back.
     */
    val textViewList = arrayListOf<View>()
    var currentText = ""

    init {

        // A click anywhere reports the index of child 0, the item currently in place.
        setOnClickListener { handleChildClick(this, it) }

        for (i in 0 until listener.getCount()) {
            listener.getBinding(i).root.apply {
                tag = i
                textViewList.add(this)
            }
        }
        if (listener.getCount() > 0) {
            addView(textViewList[0])
            // 다음 롤링뷰를 붙이기 위해 100ms 후 다음 롤링뷰를 붙임
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // With fewer than two items the first view stays alone and nothing rolls.
                    if (listener.getCount() < 2)
                        return@postDelayed


                    addView(textViewList[1])
                    val animView = getChildAt(1)
                    val animViewLp = animView.layoutParams as LayoutParams
                    val baseViewLp = getChildAt(0)
                    // Child 1 starts one item height below child 0. That height is read after the
                    // delay, once the first view has been laid out.
                    animViewLp.topMargin = baseViewLp.height
                    animView.layoutParams = animViewLp


                    val baseLp = layoutParams as LayoutParams
                    baseLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The frame is sized to one item's height, so the second view sits below that
                    // area until it slides in.
                    baseLp.height = textViewList.getOrNull(0)?.height ?: 0
                    layoutParams = baseLp
                }, 100
            )

        }

        clipChildren = false
        clipToPadding = false
    }

    fun animCancel() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null

        // Only the listeners are removed, so a slide that is still running no longer moves margins
        // or reaches finishRollStep.
        noticeBar?.removeAllUpdateListeners()
        noticeBar?.removeAllListeners()
    }

    fun animStart() {
        animCancel()
        if (listener.getCount() < 2)
            return

        timerTask = object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { onTimerTick(this@TextRollingView) }
            }
        }
        timer = Timer().apply {
            // The first tick comes after 4000 ms, then one every 4000 ms. TimerTask runs on the
            // Timer thread, so each tick is handed to the main looper before it touches views.
            schedule(
                timerTask!!, 4000, 4000
            )
        }
    }

    override fun onDetachedFromWindow() {
        animCancel()
        super.onDetachedFromWindow()
    }

    fun startAnimation() {
        noticeBar = ValueAnimator.ofFloat(0f, 1f)

        noticeBar?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var minHeight = 0
            var maxHeight = getChildAt(0).height
            override fun onAnimationUpdate(animation : ValueAnimator) {
                val value = animation.animatedValue as Float

                val baseViewLp = getChildAt(0).layoutParams as LayoutParams

                val prevTopMargin = minHeight

                getChildAt(0).apply {
                    val lp = layoutParams as LayoutParams
                    // Child 0 moves from 0 up to minus its height. With a height of 60 and a value
                    // of 0.5, the margin is -30.
                    lp.topMargin = (prevTopMargin - (maxHeight - minHeight) * (value)).roundToInt()
                    layoutParams = lp
                }
                getChildAt(1).apply {
                    val lp = layoutParams as LayoutParams
                    // baseViewLp is the same params object that was just changed, so child 1
                    // trails by one height: -30 + 60 = 30, reaching 0 at the end.
                    lp.topMargin = baseViewLp.topMargin + maxHeight
                    layoutParams = lp
                }
            }
        })
        noticeBar?.apply {
            duration = 600
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation : Animator) {
                    // finishRollStep is scheduled through WelaaaScope.onMainDelay with zero delay
                    // instead of running inside the callback.
                    WelaaaScope.onMainDelay(0) { finishRollStep(this@TextRollingView) }
                }

                override fun onAnimationCancel(animation : Animator) {

                }

                override fun onAnimationRepeat(animation : Animator) {

                }

                override fun onAnimationStart(animation : Animator) {

                }
            })
        }
    }

    companion object {
        /** The click on the rolling view (AlertClickListener kind 1). */
        @JvmStatic
        fun handleChildClick(view: TextRollingView<*>, clicked: View) {
            view.listener.onClick(view.getChildAt(0).tag as Int)
        }

        /** The end of one slide of [startAnimation], run on the main thread (SupplierAction's other kind). */
        @JvmStatic
        fun finishRollStep(view: TextRollingView<*>) {
            // 기처리 뷰는 지우고
            view.removeView(view.getChildAt(0))
            // 기존 innerView의 top을 0으로 하고
            val baseViewLp = view.getChildAt(0)
            // After the removal, the former child 1 is child 0, and its margin is set to 0 so it
            // rests at the top.
            val baseLp = baseViewLp.layoutParams as FrameLayout.LayoutParams
            baseLp.topMargin = 0
            baseViewLp.layoutParams = baseLp

            // 다음 롤링뷰를 붙이고

            val rollingIndex = (view.getChildAt(0).tag as Int) + 1
            // The index wraps past the last item: with three items, a shown tag of 2 gives 3,
            // which becomes 0.
            view.addView(view.textViewList[if (rollingIndex > view.textViewList.lastIndex) 0 else rollingIndex])
            // 기존 innerView 높이만큼 margin
            val animView1 = view.getChildAt(1)
            val animViewLp1 = animView1.layoutParams as FrameLayout.LayoutParams
            val baseViewLp1 = view.getChildAt(0)
            animViewLp1.topMargin = baseViewLp1.height
            animView1.layoutParams = animViewLp1
            // 처리 완료

            view.noticeBar?.removeAllUpdateListeners()
            view.noticeBar?.removeAllListeners()
        }

        /** One timer step of [animStart], run on the main thread (ViewRunnable's last kind). */
        @JvmStatic
        fun onTimerTick(view: TextRollingView<*>) {
            // The slide needs two children, but onRolling is still reported on every tick.
            if (view.childCount > 1) {
                view.startAnimation()
            }

            view.listener.onRolling()
        }
    }
}
