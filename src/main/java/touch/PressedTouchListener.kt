package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup

/**
 * Touches on the challenge guide popup: kind 0 (the details) opens the popup's link and closes it,
 * kind 1 (the container) closes it by sliding it away. A pressed view is dimmed until released.
 */
class PressedTouchListener(private val popup: ChallengeGuidePopup, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.alpha = 0.5f
            MotionEvent.ACTION_CANCEL -> view.alpha = 1f
            MotionEvent.ACTION_UP -> {
                view.alpha = 1f
                if (kind == 0) {
                    val link = popup.deepLink
                    if (!link.isNullOrEmpty()) {
                        val values = CommonLogic.parseDeepLinkValues(link)
                        (popup.context as? FragmentStackActivity)?.openDeepLink(
                            CommonLogic.parseDeepLinkMethod(values) ?: "",
                            CommonLogic.parseDeepLinkParam(values)
                        )
                    }
                    popup.dismiss(true)
                } else {
                    popup.dismiss(false)
                }
            }
        }
        return true
    }
}
