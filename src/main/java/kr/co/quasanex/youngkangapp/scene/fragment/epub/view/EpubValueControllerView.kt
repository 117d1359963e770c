/*
 * A reader setting slider made of a minus circle, a seek bar and a plus circle. It keeps each
 * circle enabled only while the value is away from that end of the range. Drags and circle taps
 * both change the same seek bar, and every progress change passes through one inner listener. That
 * listener refreshes the circles before forwarding to the screen's listener.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.EpubSeekbarBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState

/**
 * A value slider of the reader's settings (font size, margins, line spacing, brightness): a minus
 * circle, a seek bar and a plus circle (view_epub_value_controller). The circles step the value by
 * one and are disabled at their end of the range; every change reaches the seek bar listener the
 * screen sets, and a tap on a circle also its OnEpubValueControllerListener.
 */
class EpubValueControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Called only after a circle tap has actually moved the value, never for drags.
     */
    interface OnEpubValueControllerListener {
        fun minus()
        fun plus()
    }

    companion object {
        @JvmStatic
        fun getMinusButtonOf(view: EpubValueControllerView): ViewerCircleView = view.binding.leftCircle

        @JvmStatic
        fun getPlusButtonOf(view: EpubValueControllerView): ViewerCircleView = view.binding.rightCircle

        /** One step up, as a tap on the plus circle makes it. */
        @JvmStatic
        fun onPlusClicked(view: EpubValueControllerView, state: ViewerCircleUiState) {
            view.binding.rightCircle.performClick()
        }

        /** One step down, as a tap on the minus circle makes it. */
        @JvmStatic
        fun onMinusClicked(view: EpubValueControllerView, state: ViewerCircleUiState) {
            view.binding.leftCircle.performClick()
        }
    }

    /**
     * The layout is inflated unattached, then added to this view, and its root is wrapped in the
     * binding.
     */
    private val binding = EpubSeekbarBinding(
        LayoutInflater.from(context).inflate(R.layout.view_epub_value_controller, this, false).also { addView(it) }
    )

    /**
     * Set through setOnSeekBarChangeListener; readable so other code can call the same listener.
     */
    var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
        private set
    private var valueListener: OnEpubValueControllerListener? = null
    /**
     * Null until the first setState.
     */
    private var uiState: EpubValueControllerUiState? = null

    init {
        // Every progress change, from a drag or from code, updates the circles before the screen's
        // listener hears of it.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateButtons()
                seekBarListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBarListener?.onStopTrackingTouch(seekBar)
            }
        })
        binding.leftCircle.setOnViewerCircleViewListener {
            // At the minimum a tap does nothing. Otherwise the value drops by one, and a
            // stop-tracking call is sent so the screen handles the step as if a drag had ended.
            // With min 0 and progress 3, a tap gives 2.
            if (progress > min) {
                progress -= 1
                seekBarListener?.onStopTrackingTouch(binding.seekBar)
                valueListener?.minus()
            }
        }
        binding.rightCircle.setOnViewerCircleViewListener {
            if (progress < max) {
                progress += 1
                seekBarListener?.onStopTrackingTouch(binding.seekBar)
                valueListener?.plus()
            }
        }
    }

    /**
     * A null value is ignored and the last state stays.
     */
    @get:JvmName("stateValue")
    @set:JvmName("stateValue")
    var state: EpubValueControllerUiState?
        get() = uiState
        set(value) {
            value?.let { setState(it) }
        }

    fun setState(state: EpubValueControllerUiState) {
        uiState = state
        // The circles take the new states, but updateButtons then resets their enabled flags from
        // the current range.
        binding.leftCircle.setState(state.minusUiState)
        binding.rightCircle.setState(state.plusUiState)
        binding.seekBar.progressDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, state.seekBarBackground)
        updateButtons()
    }

    /**
     * Renamed on the JVM so the property setters do not clash with the explicit setMin, setMax and
     * setProgress methods.
     */
    @get:JvmName("minValue")
    @set:JvmName("minValue")
    var min: Int
        get() = binding.seekBar.min
        set(value) {
            binding.seekBar.min = value
            updateButtons()
        }

    @get:JvmName("maxValue")
    @set:JvmName("maxValue")
    var max: Int
        get() = binding.seekBar.max
        set(value) {
            binding.seekBar.max = value
            updateButtons()
        }

    @get:JvmName("progressValue")
    @set:JvmName("progressValue")
    var progress: Int
        get() = binding.seekBar.progress
        set(value) {
            // No direct button update: the seek bar's change callback refreshes the circles when
            // the value changes.
            binding.seekBar.progress = value
        }

    fun setMin(value: Int) {
        min = value
    }

    fun setMax(value: Int) {
        max = value
    }

    fun setProgress(value: Int) {
        progress = value
    }

    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
        seekBarListener = listener
    }

    fun setOnEpubValueControllerListener(listener: OnEpubValueControllerListener?) {
        valueListener = listener
    }

    /**
     * Uses equality with the ends. With min 1, max 10 and progress 10, plus is disabled and minus
     * is enabled.
     */
    private fun updateButtons() {
        val minus = binding.leftCircle
        val plus = binding.rightCircle
        minus.setState(minus.getState().copy(enabled = progress != min))
        plus.setState(plus.getState().copy(enabled = progress != max))
    }
}
