/*
 * Runs a playback-speed panel on the player modal base, with a horizontal snapping picker of 26
 * speed labels. setting stores the speed and the change delegate, scrolls the picker to that
 * speed, updates the colours and opens the panel with an animation. When a scroll stops on an
 * entry, the label is parsed into speed and passed to the delegate. close, which hide also calls,
 * releases any saved blur on Android 12 and later, sets closing and animates the panel shut.
 * closing turns away repeated closes until show clears it.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.rate

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.challenge.badge.BadgeActionListener
import app.viewer2.PlaySpeedAnimatorListener
import androidx.core.content.ContextCompat
import app.databinding.PlaySpeedBinding
import app.epub.viewer.PlaySpeedTouchListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.scene.activity.player.view.PlayerModalLayout as MiniPlayerBase
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PickerAdapter as SpeedPickerAdapter
import playback.PlaybackController
import app.player2.SpeedAnimatorListener
import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.ChangeDelegate as SpeedChangeListener

class PlaySpeedLayout(context: Context, attrs: AttributeSet) : MiniPlayerBase(context, attrs, 0, 0) {

    companion object {
        const val DEFAULT_INDEX = 0

        /** The picker's speed labels ("0.5" to "3.0") of [layout], for the speed list's listener. */
        @JvmStatic
        fun speedLabels(layout: PlaySpeedLayout): List<String> = layout.data
    }

    var binding: PlaySpeedBinding
    /**
     * Starts at 0.5, the first picker entry, until setting or a picker stop replaces it.
     */
    var speed = 0.5f

    /**
     * Shared by the first and second buttons in init.
     */
    var rateClickListener: View.OnClickListener = BadgeActionListener(4, context, this)

    /**
     * Set by close and cleared by show.
     */
    var closing = false

    /**
     * One animator is reused for every open and close, so animateLayout clears its old listeners
     * before each run.
     */
    private val animator = ValueAnimator.ofFloat(0F, 1F)

    var changeDelegate : SpeedChangeListener? = null

    // Speeds from 0.5 to 3.0 in steps of 0.1
    private val data: List<String>
        get() {
            // Rebuilt on each access. Index 5 gives 0.5 + 0.5 = 1.0f, or "1.0"; index 25 gives 2.5
            // + 0.5 = 3.0f, or "3.0".
            val data = FloatArray(26) { (it * 0.1).toFloat() + 0.5f }.toList().map { it.toString() }
            return data
        }

    var wearableManager = WearableManager()

    /**
     * Parses each label back to a float and compares exactly. A speed not in the list, such as
     * 1.25, falls back to index 0, the 0.5 entry.
     */
    fun indexOfSpeed(speed: Float): Int {
        val index = data.indexOfFirst { it.toFloat() == speed }
        return if (index < DEFAULT_INDEX) DEFAULT_INDEX else index
    }

    fun animateLayout(opened: Boolean) {
        // Without this, listeners left from an earlier open or close would also run on this
        // animation.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()

        val layoutParams = binding.relativeContainer.layoutParams as FrameLayout.LayoutParams
        // The container is sized to the parent's height minus its bottom padding; the cast needs
        // the panel to be added to a View parent first.
        layoutParams.height = (parent as View).height - (parent as View).paddingBottom
        animator.addUpdateListener(SpeedAnimatorListener(opened, layoutParams, this))
        animator.duration = 350
        animator.start()

        // The next call to animateLayout removes this listener, so each run keeps only its own
        // listeners.
        animator.addListener(PlaySpeedAnimatorListener(opened, this))
    }

    fun close() {
        if (closing) {
            return
        }

        // On Android 12 and later, a saved blur is released and the reference dropped, whatever
        // the content is by then.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            blurView?.let {
                it.setRenderEffect(null)
            }
            blurView = null
        }

        // Set before animating, so hide calls during the slide-out return early.
        closing = true
        animateLayout(false)
    }

    override fun hide() = close()

    fun updateColors() {
        // With smart rate off in Pref, the view counts as not started whatever aiSpeedApplied
        // says.
        val isStarted = if(Pref.isSmartRate) PlaybackController.instance.aiSpeedApplied else false
        val color = if (isStarted) ContextCompat.getColor(context, R.color.dont_move) else ContextCompat.getColor(context, R.color.gradient_start_color)
        binding.secondImage.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
        val textColor = if (isStarted) ContextCompat.getColor(context, R.color.gradient_start_color) else ContextCompat.getColor(context, R.color.sub)
        binding.subtitleText.setTextColor(textColor)
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and attached by the addView below, which gives it the
        // full-size layout params.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_play_spped, null, false)
        binding.speedLayout = this

        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        addView(binding.root)

        binding.root.setOnTouchListener(PlaySpeedTouchListener(3))
        binding.firstButton.setOnClickListener(rateClickListener)
        binding.secondButton.setOnClickListener(rateClickListener)

        // Scrolls only sideways, and the PagerSnapHelper below makes the list settle on a single
        // entry.
        val layoutManager = HorizontalPickerLayoutManager(context, LinearLayoutManager.HORIZONTAL)
        val recyclerView = binding.listView
        val pickerAdapter = SpeedPickerAdapter(recyclerView.context, data, recyclerView)
        // The picked entry becomes the speed and goes to the change delegate.
        pickerAdapter.setOnScrollStopListener(object : SpeedPickerAdapter.OnScrollStopListener {
            override fun selectedView(position: Int) {
                // A position outside the labels returns early, so speed stays as it was and the
                // delegate is not called.
                speed = data.getOrNull(position)?.toFloat() ?: return
                changeDelegate?.onChange(speed)
            }

            override fun onScrolling(position: Int) {
            }
        })
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = pickerAdapter
    }

    /** The panel's speed, selection index, colours and blurred view under the names the app player's controls use. */
    var speedRate: Float
        get() = speed
        set(value) {
            speed = value
        }

    /**
     * Same lookup and fallback to index 0 as indexOfSpeed.
     */
    fun indexOfRate(rate: Float) = indexOfSpeed(rate)

    fun updateRateViews() = updateColors()

    var blurTarget: View?
        get() = blurView
        set(value) {
            blurView = value
        }

    var listener: SpeedChangeListener?
        get() = changeDelegate
        set(value) {
            changeDelegate = value
        }

    /** Opens the panel at [speed], its list on that entry, with [delegate] told of changes and the close. */
    fun setting(speed: Float, delegate: SpeedChangeListener) {
        this.speed = speed
        changeDelegate = delegate
        // A speed not in the list scrolls to the 0.5 entry, while the speed field keeps the value
        // passed in.
        binding.listView.scrollToPosition(indexOfSpeed(speed))
        updateColors()
        show(true)
    }

    /** Opens the panel; with [animated] it slides in as animateLayout does. */
    fun show(animated: Boolean) {
        // Clearing closing lets the next close run again. Without animation the panel only becomes
        // visible, and its container height is left as it was.
        closing = false
        visibility = View.VISIBLE
        if (animated) animateLayout(true)
    }
}
