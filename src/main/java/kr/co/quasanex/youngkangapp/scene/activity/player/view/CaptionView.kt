/*
 * Shows three caption lines, with the previous line in thirdText, the current line in firstText
 * and the next line in secondText. An empty current line shows the empty-caption text. If the
 * foreground activity is a PlayerActivity, it also selects and enables that activity's caption
 * button and hides its caption layout. setCaptionSize applies the tapped view's tag as an sp size
 * to all four texts.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.CharacterTextBaseBinding
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

class CaptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val binding = CharacterTextBaseBinding.inflate(LayoutInflater.from(context))
        .also { addView(it.root) }

    private var currentCaption: String = ""

    /**
     * Only the current line is compared, so a call that changes just prev or next is ignored.
     * Since currentCaption starts empty, a first call with an empty current line draws nothing.
     */
    fun setCaptions(prev: String?, current: String, next: String?) {

        // 같은 자막이면 다시 그리지 않는다.
        if(current == currentCaption) return

        setCaptionPrev(prev ?: "")
        setCaptionCurrent(current)
        setCaptionNext(next ?: "")
    }

    private fun setCaptionCurrent(value: String) {
        currentCaption = value

        binding.firstText.text = value
        binding.thirdText.requestLayout()

        binding.textViewEmptyCaptions.visibility = if (value.isEmpty())
            View.VISIBLE else View.GONE

        if(value.isEmpty()) {

            // The as? cast skips the player updates whenever any other activity is current.
            val current = ActivityManager.shared.currentActivity
            (current as? PlayerActivity)?.let {  activity ->
                activity.captionButton?.apply {

                    isSelected = true
                    isEnabled = true
                }

                activity.captionLayout?.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setCaptionNext(value: String) {
        binding.secondText.text = value
        binding.thirdText.requestLayout()
    }

    private fun setCaptionPrev(value: String) {
        binding.thirdText.text = value
        binding.thirdText.requestLayout()
    }

    fun setCaptionSize(view: View) {
        // The tag must hold a number, e.g. "16" gives 16sp; a null tag becomes "null" and toFloat
        // throws NumberFormatException.
        binding.thirdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.tag.toString().toFloat())
        binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.tag.toString().toFloat())
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.tag.toString().toFloat())
        binding.textViewEmptyCaptions.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.tag.toString().toFloat())
    }
}
