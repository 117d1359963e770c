package app.home2

import kr.co.quasanex.youngkangapp.common.Common

/**
 * The logo shown for a main tab: the server's per-tab logo (logoUrls, in tab order), or the single
 * app logo when the list has none for this tab.
 */
val Common.MainTabType.appLogo: String?
    get() = Common.mainTitleData?.let { it.logoUrls.getOrNull(ordinal) ?: it.app_logo_url }
