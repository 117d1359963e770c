package app.challenge.badge

import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

/**
 * Badge clicks in the challenge screen's pager: logged and opened in the badge dialog.
 */
class BadgeCont(private val fragment: ChallengeDetailFragment) {
    fun onBadgeClick(badge: Badge) {
        ChallengeOpenHandler(fragment, 0).invoke(badge.id, badge.title ?: "")
    }

    /** The (id, title) form of the badge click, as the badge holders' lambda callers use it. */
    fun invoke(id: Long, title: String) = ChallengeOpenHandler(fragment, 0).invoke(id, title)
}
