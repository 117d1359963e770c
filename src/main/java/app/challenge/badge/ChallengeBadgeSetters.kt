package app.challenge.badge

import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeBadge

/** The badge grid sets the badge cell's properties through these setter names. */
fun ChallengeBadge.setBadge(value: Badge) { badge = value }

fun ChallengeBadge.setBadgeAlpha(value: Float) { badgeAlpha = value }
