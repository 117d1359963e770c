/*
 * A wrap-content review card with a tab title, author, content and book thumbnail; each setter
 * pushes its value into a bound view as soon as it is assigned.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.HorizontalTitleContentBinding as ViewHorizontalTitleBinding2
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

class ChallengeReview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ViewHorizontalTitleBinding2 = ViewHorizontalTitleBinding2.inflate(LayoutInflater.from(this.context)).apply {
        this@ChallengeReview.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(root)
    }
    var tabTitle: String = ""
        set(value) {
            field = value
            binding.apply {
                contentView.title = value
            }
        }
    var author: String = ""
        set(value) {
            field = value
            binding.apply { firstText.text = value }
        }
    var content: String = ""
        set(value) {
            field = value
            binding.apply { secondText.text = value }
        }
    var bookThumbnail: ImageInfo? = null
        set(value) {

            // A null thumbnail is ignored, leaving the previous image and ratio in place.
            if (value == null) {
                return
            }

            field = value
            binding.icon.let { imageView ->

                imageView.loadUrl(value.url)

                // The ratio string keeps the icon at the image's proportions; for example, width
                // 300 and height 450 give "300:450". The cast requires the icon to sit inside a
                // ConstraintLayout.
                imageView.layoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "${value.width}:${value.height}"
                }

            }

        }

}
