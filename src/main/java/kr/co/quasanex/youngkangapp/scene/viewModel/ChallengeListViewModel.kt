/*
 * Publishes two badge lists: the periodic challenges from one request and the general challenge
 * list from another. The general list is padded with blank Badge objects so its length is a
 * multiple of the caller's column count, letting a grid render a full last row. Each successful
 * non-null response replaces its LiveData value, and failures publish nothing.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallengePeriodic
import kr.co.quasanex.youngkangapp.connection.request.challenge.APIChallenges

class ChallengeListViewModel : WelaaaBaseViewModel() {
    private val _progressChallenges = MutableLiveData<BadgeResponse>()
    val progressChallenges: LiveData<BadgeResponse> = _progressChallenges

    private val _challenges = MutableLiveData<BadgeResponse>()
    @JvmField val challenges: LiveData<BadgeResponse> = _challenges

    fun getChallenges(): LiveData<BadgeResponse> {
        return challenges
    }

    fun getProgressChallenge() {
        APIChallengePeriodic.Request().send(this, object : APIClient.Result<BadgeResponse> {
            override fun onSuccess(code: Int, response: BadgeResponse?) {
                response?.let {
                    _progressChallenges.value = it
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    fun getChallenges(standard: Int, cursor: String?) {
        // A null cursor is sent as an empty string, so the API always receives a non-null value.
        APIChallenges.Request().send(this, cursor ?: "", object : APIClient.Result<BadgeResponse> {
            override fun onSuccess(code: Int, response: BadgeResponse?) {
                response?.let {
                    _challenges.value = response.apply {
                        // pad the list with empty badges so the last row is full
                        val items = this.items ?: mutableListOf()
                        // With standard 4 and 10 items, 10 % 4 = 2 gives 4 - 2 = 2 blanks, for 12
                        // items in total. With 8 items the remainder is 0, which makes blankCount
                        // equal to standard, and the next check resets it to 0 so no empty row is
                        // added.
                        var blankCount = standard - items.size % standard
                        if (standard == blankCount) {
                            blankCount = 0
                        }

                        for (i in 0 until blankCount) {
                            items.add(Badge())
                        }
                    }
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }
}
