package membership

/**
 * Host of a MembershipBannerView: told when the banner's subscribe buttons are tapped.
 */
interface OnMembershipBannerViewListener {
    fun onSubscribeClick()
}
