/*
 * Text view that swaps every ASCII space for a non-breaking space before the text is set, so lines
 * are never broken at spaces and text wraps where the width runs out.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class CharacterWrapTextView : AppCompatTextView {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text.toString().replace(" ", "\u00A0"), type)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context, null)
}
