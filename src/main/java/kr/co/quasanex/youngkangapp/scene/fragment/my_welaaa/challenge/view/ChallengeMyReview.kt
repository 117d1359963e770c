/*
 * A wrap-content row with a tab title, a message and a shortcut text. Each property setter writes
 * its value straight into one bound view: titleContent, titleText and valueText.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.TitleContentBinding as ViewHorizontalTitleBinding

class ChallengeMyReview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null ) : FrameLayout(context, attrs) {

    private val binding: ViewHorizontalTitleBinding = ViewHorizontalTitleBinding.inflate(LayoutInflater.from(context)).apply {
        this@ChallengeMyReview.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(root)
    }

    /**
     * The backing field keeps the last value, so reading the property returns what is currently
     * shown.
     */
    var tabTitle: String = ""
        set(value) {
            field = value
            binding.apply {
                titleContent.title = value
            }
        }
    var textViewMessage : String =""
        set(value) {
            field = value
            binding.apply { titleText.text = value }
        }
    var textViewShortcuts : String =""
        set(value) {
            field = value
            binding.apply { valueText.text = value }
        }
}
