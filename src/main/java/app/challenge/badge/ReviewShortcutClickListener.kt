package app.challenge.badge

import android.view.View
import app.myactivity.MyLibraryFragment
import app.navigation.FragmentStackActivity
import app.profile.ProfileFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeType

/**
 * The review/rating shortcut of the badge dialog, as the kr challenge screen's: before the goal is
 * done it opens the recent contents list, after it the user's own reviews or ratings. The dialog
 * closes first, as its other shortcuts do.
 */
class ReviewShortcutClickListener(
    private val isWritten: Boolean,
    private val dialog: ChallengeBadgeDialog,
    private val type: BadgeType
) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = dialog.activity as? FragmentStackActivity
        dialog.dismiss()
        when (isWritten) {
            false -> activity?.pushFragment(MyLibraryFragment(Common.LorsaVioEntryPointType.RECENT, null))
            true -> activity?.pushFragment(
                ProfileFragment(
                    if (type == BadgeType.REVIEW) Common.RecordType.review else Common.RecordType.star,
                    Pref.welaaaUserId.toInt(),
                    false,
                )
            )
        }
    }
}
