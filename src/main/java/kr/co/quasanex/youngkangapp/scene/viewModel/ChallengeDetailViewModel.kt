/*
 * Loads three separately fetched views of one challenge (its badge detail, extra detail data and
 * latest history) and publishes each into its own LiveData for the screen to observe. The three
 * requests are independent, take the same challenge id and may be made in any order, and each one
 * writes only its own stream. A successful but null response leaves that stream's previous value
 * in place. Every failure callback returns false without publishing anything.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeDetailExtraResponse
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeDetail
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeHistory
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengesExtra

class ChallengeDetailViewModel : WelaaaBaseViewModel() {
    private val _detail = MutableLiveData<Badge>()
    val detail: LiveData<Badge> = _detail

    private val _extra = MutableLiveData<BadgeDetailExtraResponse>()
    val extra: LiveData<BadgeDetailExtraResponse> = _extra

    private val _history = MutableLiveData<ChallengeHistoryResponse>()
    val history: LiveData<ChallengeHistoryResponse> = _history

    fun getDetailExtra(id: Long) {
        APIChallengesExtra.Request().send(this, id, object : APIClient.Result<BadgeDetailExtraResponse> {
            override fun onSuccess(code: Int, response: BadgeDetailExtraResponse?) {
                response?.let {
                    _extra.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    fun getDetail(id: Long) {
        APIChallengeDetail.Request().send(this, id, object : APIClient.Result<Badge> {
            override fun onSuccess(code: Int, response: Badge?) {
                response?.let {

                    _detail.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    fun getHistory(id: Long) {
        // Requests a limit of one entry, newest first, with a null cursor, so history holds only
        // the most recent entry from the first page.
        APIChallengeHistory.Request().send(this, id, 1, Common.OrderType.newer, null, object : APIClient.Result<ChallengeHistoryResponse> {
            override fun onSuccess(code: Int, response: ChallengeHistoryResponse?) {
                response?.let {
                    // Assigns response rather than it, but both refer to the same non-null object
                    // here.
                    _history.value = response
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }
}
