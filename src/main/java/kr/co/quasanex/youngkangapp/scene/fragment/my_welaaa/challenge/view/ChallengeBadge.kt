/*
 * Displays one challenge badge: a title, an image, an achievement count and a progress bar, all
 * refreshed whenever badge is assigned. badgeAlpha fades only the image and is independent of
 * badge, so it survives badge changes.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.ProgressItemBinding3 as ViewProgressItemBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class ChallengeBadge @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: ViewProgressItemBinding = ViewProgressItemBinding.inflate(LayoutInflater.from(this.context)).apply {
        this@ChallengeBadge.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(this.root)
    }

    var badgeAlpha: Float = 1f
        set(value) {
            field = value
            binding.imageView.alpha = value
        }

    /**
     * Each assignment rewrites the title, image and count, so a recycled instance drops the
     * earlier badge's values; only the progress bar is left untouched when type is null.
     */
    var badge: Badge = Badge()
        set(value) {
            field = value

            var title = value.title ?: ""
            // A null or empty title shows the no-badge placeholder in darkGrey2; a real title is
            // shown in lightGrey1.
            if(title.isEmpty()) {
                binding.titleView.let { view ->
                    view.text = view.context.getString(R.string.badge_no_badge)
                }
            } else {
                binding.titleView.let { view ->
                    view.text = title
                }
            }

            binding.titleView.let { view ->
                view.setTextColor(ContextCompat.getColor(view.context, if(title.isEmpty()) R.color.darkGrey2 else R.color.lightGrey1))
            }

            val imageUrl = value.image_url ?: ""
            // With no URL the previous image is cleared, so recycled views do not keep a stale
            // badge.
            if(imageUrl.isEmpty().not()) {
                binding.imageView.let { view ->
                    view.loadUrl(imageUrl)
                }
            } else {
                binding.imageView.setImageDrawable(null)
            }

            // The count appears only for repeated achievements: 1 hides it, 3 shows "3". The !!
            // throws if the inflated layout has no subtitleView.
            var achievedCount = value.achieved_count ?: 0
            binding.subtitleView!!.let { view ->
                view.isVisible = achievedCount >= 2
                view.text = "${achievedCount}"
            }

            var badgeType = value.type
            var progress = value.progress ?: 0f
            // With a null type the progress bar keeps whatever state the previous badge left.
            when (badgeType) {
                null -> {

                }
                else -> {
                    // The bar is visible only strictly between 0 and 1, so 0 and full completion
                    // hide it. Small values are raised so the bar stays noticeable: 0.03 draws as
                    // 0.15, while 0.5 draws as 0.5.
                    binding.progressBar!!.let { view ->
                        //progress
                        view.isVisible = 0f < progress && progress < 1f
                        view.progress = if (0.0 < progress.toDouble() && progress <= 0.05f) {
                            0.15f
                        } else {
                            progress
                        }
                    }
                }
            }
        }


}
