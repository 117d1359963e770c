/*
 * Handles a ranking list response by diffing the adapter's current hot list against the new one,
 * matching items by id, and storing the new list on the adapter.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.type_view

import kr.co.quasanex.youngkangapp.common.DiffCallback
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APICMSMain

class RankingSendMoreResult(private val adapter: MainTypeView.RankingAdapter) :
    APIClient.Result<APICMSMain.HotAndNewData> {
    override fun onSuccess(code: Int, response: APICMSMain.HotAndNewData?) {
        // A null response leaves the adapter and its list unchanged.
        response?.let {
            adapter.callDiff(
                DiffCallback(
                    adapter.hotData.hot,
                    response.hot
                ) { old, new -> old.id == new.id }
            ) {
                adapter.hotData.hot = response.hot
            }
        }
    }

    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }
}
