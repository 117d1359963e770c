/*
 * Holds usage data for a reading-status screen. On creation it sends one usage request and copies
 * the cached user info into LiveData, and the screen later picks one monthly entry by index.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.my_welaaa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class ReadingStatusViewModel : WelaaaBaseViewModel() {

    private val _use = MutableLiveData<APIUsageInfo.Response>()
    val use: LiveData<APIUsageInfo.Response> get() = _use

    private val _currentMonthlyPlayTime = MutableLiveData<APIUsageInfo.MonthlyTotalPlayList>()
    val currentMonthlyPlayTime: LiveData<APIUsageInfo.MonthlyTotalPlayList> get() = _currentMonthlyPlayTime

    val userInfo: MutableLiveData<APIUserInfo.Response> by lazy {
        MutableLiveData<APIUserInfo.Response>()
    }

    init {
        // The request completes asynchronously, so `userInfo` is set before `use` has any value.
        loadUse()
        userInfo.value = Common.userInfo
    }

    private fun loadUse() {
        APIUsageInfo.Request().send(this, object : APIClient.Result<APIUsageInfo.Response> {
            override fun onSuccess(code: Int, response: APIUsageInfo.Response?) {

                // A null response leaves `use` unchanged.
                response?.let {
                    _use.value = it
                }

            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    fun updateCurrentPlayTime(index: Int) {
        // Before the usage response arrives, or if it has no monthly list, this sets null. The
        // index is not range-checked here.
        _currentMonthlyPlayTime.value = use.value?.monthly_total_play_list?.get(index)
    }
}
