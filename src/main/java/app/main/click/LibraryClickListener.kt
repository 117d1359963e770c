package app.main.click

import android.view.View
import app.membership.LorsaVioFragment
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.ChallengeFragment

/** The my page's card clicks by kind; 10 is the challenge card, which opens the challenges. */
class LibraryClickListener(val fragment: LorsaVioFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            10 -> fragment.pushFragment(ChallengeFragment())
        }
    }
}
