/*
 * Fetches one page of a challenge's history, newest first, 30 entries per request. The caller
 * passes null for the first page and a cursor for later pages. Each successful non-null page
 * replaces the LiveData value instead of being appended to it, so the observer must build up the
 * full list itself.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.ChallengeHistoryResponse
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengeHistory

class ChallengeHistoryViewModel : WelaaaBaseViewModel() {
    private val limit = 30

    private val _history = MutableLiveData<ChallengeHistoryResponse>()
    val history: LiveData<ChallengeHistoryResponse> = _history

    fun getHistory(id: Long, cursor: String?) {
        APIChallengeHistory.Request().send(this, id, limit, Common.OrderType.newer, cursor, object : APIClient.Result<ChallengeHistoryResponse> {
            override fun onSuccess(code: Int, response: ChallengeHistoryResponse?) {
                response?.let {
                    _history.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }
}
