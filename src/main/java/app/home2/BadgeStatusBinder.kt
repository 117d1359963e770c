package app.home2

/**
 * The klass tab's badge replies, both shown by its challenge banner section: the badge list
 * (kind 0) and the reader's badge status (kind 1).
 */
class BadgeStatusBinder(val fragment: KlassTabFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.challengeBannerAdapter?.setResultSet(value)
            else -> fragment.challengeBannerAdapter?.setMyChallengeList(value)
        }
    }
}
