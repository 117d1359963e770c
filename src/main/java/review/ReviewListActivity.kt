package review

import android.os.Bundle
import android.widget.FrameLayout
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review.ProfileReviewFragment

/**
 * A user's reviews on a screen of their own, opened from the profile's review tab: the profile
 * review list of the user in the "targetUserId" extra, titled with the "nickName" extra.
 */
open class ReviewListActivity : WelaaaBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.frameLayout })
        title = intent.getStringExtra("nickName")
        if (savedInstanceState == null) {
            noAnimationFragment(ProfileReviewFragment(intent.getIntExtra("targetUserId", 0), null, null))
        }
    }
}
