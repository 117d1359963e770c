/*
 * Handles the first zzim page. An empty reply shows the message. Otherwise it creates the
 * ZzimAdapter and then adds a banner header. Non-members get the header through a promo banner
 * request, whose BannerResult attaches the list later. Members get a header built locally, and the
 * list is attached at once.
 */
package app.zzim

import app.search.SearchAdapter
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioPromoBanner
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioZzim

class ZzimResult(private val fragment: LibraryFragment): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        (result as APILorsaVioZzim.Response?)?.let { response ->
            if (response.items.isEmpty()) {
                fragment.showEmptyMessage()
            } else {
                val ctx = fragment.context ?: WelaaaApplication.appContext
                fragment.zzimAdapter = ZzimAdapter(fragment, response, ctx)

                val itemCount = response.items.size
                // The total defaults to 0 when pagination or its total is missing, and it is
                // passed on to the header adapter.
                val total = response.pagination?.total?: 0
                if (itemCount > 0) {
                    if (!Common.isMembership) {
                        // The list is not attached here; BannerResult attaches it on success or
                        // failure.
                        APILorsaVioPromoBanner.Request().send(fragment, BannerResult(fragment, total))
                    } else {
                        // The member header is built without a banner URL.
                        fragment.bannerAdapter = SearchAdapter(fragment, ctx, "", total)
                        fragment.setupList(true)
                    }
                } else {
                    fragment.setupList(false)
                }
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

}
