/*
 * Handles the promo banner reply for the zzim list. A non-null response becomes a SearchAdapter
 * header built from the banner image URL and the zzim total, and the list is attached with it. A
 * null result or a failure attaches the list without a header.
 */
package app.zzim

import app.search.SearchAdapter
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APILorsaVioPromoBanner

class BannerResult(private val fragment: LibraryFragment, private val total: Int): APIClient.Result<Any?> {
    override fun onSuccess(code: Int, result: Any?) {
        (result as APILorsaVioPromoBanner.Request.Response?)?.let { response ->
            val ctx = fragment.context ?: WelaaaApplication.appContext
            fragment.bannerAdapter = SearchAdapter(fragment, ctx, response.image_info.url, total)
            // ZzimResult set zzimAdapter before sending the banner request, so both adapters that
            // setupList(true) needs are now present.
            fragment.setupList(true)
        } ?: fragment.setupList(false)
    }

    /**
     * On failure no banner header is created, and the zzim list is attached without it.
     */
    override fun onFailure(code: Int, message: String): Boolean {
        fragment.setupList(false)
        return false
    }

}
