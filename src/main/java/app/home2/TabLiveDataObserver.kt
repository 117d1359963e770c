package app.home2

import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDay
import kr.co.quasanex.youngkangapp.connection.request.APIWebNovelDayCount
import kr.co.quasanex.youngkangapp.connection.request.WebNovelHasTagInfo
import kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse

/**
 * One observer type serves four LiveData streams; kind picks which payload cast and update to run,
 * and any kind above 2 is treated as hashtag info.
 */
class TabLiveDataObserver(val fragment: WebNovelTabFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?): Unit {
        when (kind) {
            0 -> {
                val response = it as APIWebNovelDayCount.Response?
                fragment.contentHeaderAdapter?.apply {
                    categoryFilter = fragment
                    this.response = response!!
                    // The show days are set up before the default day is picked, since the default
                    // is chosen from that freshly initialised state.
                    response.not_yet_finalized?.initShowDays()
                    this.response?.not_yet_finalized?.initDefaultDay()
                    notifyItemChanged(0)
                }
                // Runs even when contentHeaderAdapter is null, so a null response throws here
                // whether or not the header exists.
                fragment.homeViewModel().requestWebNovelDay(response!!.not_yet_finalized.defaultDay)
            }
            1 -> {
                val response = it as APIWebNovelDay.Response?
                fragment.contentHeaderAdapter?.run {
                    days = response!!.contents ?: emptyList()
                    dayAdapter?.run {
                        items = days
                        notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                val response = it as CurationResponse?
                fragment.curationAdapterRolling?.setItems(response!!.package_list)
            }
            else -> {
                val novelInfo = it as WebNovelHasTagInfo?
                // a missing item list keeps the section, only an empty one removes it
                if (novelInfo == null || novelInfo.items?.isEmpty() == true) {
                    // If keywordAdapter is null the whole invoke returns, so the novelInfo
                    // assignment below is skipped as well.
                    fragment.sectionRecyclerAdapter?.removeAdapter(fragment.keywordAdapter ?: return)
                }
                if (novelInfo != null) fragment.keywordAdapter?.apply {
                    // This block runs only with a non-null novelInfo, so the non-null
                    // assertion always holds.
                    this.novelInfo = novelInfo!!
                }
            }
        }
    }
}
