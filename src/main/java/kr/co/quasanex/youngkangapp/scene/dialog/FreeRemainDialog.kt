/*
 * A full-size FrameLayout that inflates a single-text layout and shows midMessage in its text
 * view.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.SingleTextBinding4 as FreeRemainDialogBinding
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseFragment

class FreeRemainDialog(
    private val fragment: WelaaaBaseFragment,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: FreeRemainDialogBinding
    var midMessage: String? = ""
        set(value) {
            field = value
            binding.textView.text = midMessage
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = FreeRemainDialogBinding.inflate(inflater)
        // This runs after inflation so that the setter can reach binding; the property's initial
        // value does not pass through the setter.
        midMessage = ""
        addView(binding.root)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.root.layoutParams = layoutParams
    }
}
