/*
 * Handles two kinds of events for a CurationFragment, chosen by the event number fixed at
 * construction. Event 0 receives a CurationResponse, prepends a shared placeholder so the adapter
 * has a header row, hands the response to the adapter and sets the header title. Any other event
 * receives a ContentData and pushes its detail screen. Both paths log an analytics event only when
 * the fragment's curationId matches top_100_curation_id.
 */
package app.curation

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse

/**
 * One shared instance; the identity check below relies on it being the same object every time.
 */
private val headerPlaceholder = ContentData()

class CurationCallback(val fragment: CurationFragment, val event: Int) :
    (Any?) -> Unit {
    override fun invoke(params: Any?) {
        when (event) {
            0 -> {

                val data = params as CurationResponse?
                val adapter = fragment.adapter
                if (adapter != null) {
                    // Identity rather than equality stops a second placeholder when the same
                    // response object is delivered again, such as when the observer re-attaches.
                    if (data!!.contents_list?.firstOrNull() !== headerPlaceholder) {
                        data.contents_list?.add(0, headerPlaceholder)
                    }
                    adapter.curationResponse = data

                    adapter.notifyDataSetChanged()

                }
                // The header bar reads the curation's title the response brings (a link gives none).
                fragment.headerView?.title = data?.title
                val mainTitleData = Common.mainTitleData
                if (mainTitleData != null) {
                    val top100CurationId = mainTitleData.top_100_curation_id
                    if (top100CurationId != null && fragment.curationId == top100CurationId.toInt()) {
                        TrackingLogic.logAnalyticsLogEvent(
                            "Curation_alltime100_detail_view",
                            mapOf("curation title" to data!!.title)
                        )
                    }
                }
            }
            else -> {

                val data = params as ContentData

                // Maps con_class 1 to klass, 2 to audiobook and any other value, 0 included, to
                // eBook.
                val convertType = { type: Int ->
                    when (type) {
                        1 -> Common.ContentType.klass
                        2 -> Common.ContentType.audiobook
                        else -> Common.ContentType.eBook
                    }
                }

                fragment.pushFragment(
                    DetailFragment(
                        data.id,
                        convertType(data.con_class),
                        null
                    )
                )
                val mainTitleData = Common.mainTitleData
                if (mainTitleData != null) {
                    val top100CurationId = mainTitleData.top_100_curation_id
                    if (top100CurationId != null && fragment.curationId == top100CurationId.toInt()) {
                        // The title comes from the view model's current result; with no result the
                        // event carries an empty string.
                        val response = fragment.viewModel.curationResult.value as CurationResponse?
                        val curationTitle: String = response?.title ?: ""

                        val prop = TrackingLogic.getContentsProperties(data)
                        prop["curation title"] = curationTitle
                        TrackingLogic.logAnalyticsLogEvent(
                            "Curation_alltime100_detail_click",
                            prop
                        )
                    }
                }
            }
        }
        return Unit
    }
}
