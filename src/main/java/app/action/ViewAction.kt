package app.action

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup

/**
 * A deferred action on a view, chosen by [kind]. 28: the challenge guide popup, shown a while
 * ago over the main screen, slides away.
 */
class ViewAction(val view: View, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            28 -> (view as ChallengeGuidePopup).dismiss(false)
        }
    }
}
