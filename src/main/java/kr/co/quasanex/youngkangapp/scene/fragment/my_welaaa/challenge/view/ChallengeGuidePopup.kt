/*
 * A full-screen popup that shows a badge title and image. Touch listeners on its details and
 * container areas receive this view together with code 0 or 1. The other data properties only hold
 * values for callers and do not touch the views. dismiss hides the popup with a fade or an upward
 * slide. Nothing here resets alpha or translation afterwards, so a caller that shows it again must
 * restore them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import app.databinding.CardInfoBinding as ViewCardInfoBinding
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeStatus
import touch.PressedTouchListener

/**
 * 배지 이미지와 제목으로 된 간이 가이드 팝업
 */
class ChallengeGuidePopup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Public, so the inflated views are reachable from outside this class.
     */
    val binding: ViewCardInfoBinding = ViewCardInfoBinding.inflate(LayoutInflater.from(context)).apply {
        this@ChallengeGuidePopup.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(root)

        details.setOnTouchListener(PressedTouchListener(this@ChallengeGuidePopup, DEFAULT_INT))
        container.setOnTouchListener(PressedTouchListener(this@ChallengeGuidePopup, 1))
    }

    var guideTitle: String = ""
        set(value) {
            field = value
            binding.label.text = value
        }
    var badgeImage: String = ""
        set(value) {
            field = value
            // Each assignment calls loadUrl again, even when the URL is unchanged.
            binding.thumbnail.loadUrl(field)
        }
    var deepLink: String? = ""
    var id: Long? = 0L
    var title: String? = ""
    var statusType: BadgeStatus? = BadgeStatus.INITIAL

    fun dismiss(animated: Boolean) {

        // Calls made while an animation is still running pass this check, because isGone becomes
        // true only in the end action.
        if (this.isGone) {
            return
        }

        // The animated path fades alpha to 0 and then marks the popup gone.
        if (animated) {

            this.animate().alpha(0f).withEndAction {
                this@ChallengeGuidePopup.isGone = true
            }

        } else {
            // Without animation, the root is still disabled and slid up by its own height plus 100
            // pixels over one second before the popup is marked gone.
            binding.root.apply {
                isEnabled = false
                animate()
                    .translationY(-height.toFloat() - 100)
                    .setDuration(1000L)
                    .withEndAction {
                        this@ChallengeGuidePopup.isGone = true
                    }
            }
        }
    }
}
