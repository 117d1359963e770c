/*
 * A frame view whose midMessage setter stores the text and shows it in its bound text view.
 */
package app.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.databinding.SingleTextBaseBinding

class MidMessageView @JvmOverloads constructor(context : Context, attributeSet : AttributeSet? = null, defStyleRes : Int = 0) : FrameLayout(context, attributeSet, defStyleRes) {

    lateinit var binding : SingleTextBaseBinding

    /**
     * binding must be assigned before this is set, or the setter throws
     * UninitializedPropertyAccessException.
     */
    var midMessage : String? = null
    set(value) {
        field = value
        binding.textView.text = value
    }
}
