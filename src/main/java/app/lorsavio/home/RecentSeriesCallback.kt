/*
 * Stores the in-progress series list and then recomputes the shared hasContent flag from both
 * recentSeries and zzim. Whichever of this callback and ZzimCallback answers last sets the final
 * value. A null result still triggers the recomputation from the values already stored.
 */
package app.lorsavio.home

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.UserActivityResponse

class RecentSeriesCallback(private val viewModel: LorsaVioViewModel) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val response = result as UserActivityResponse?
        response?.let { viewModel.recentSeries.value = it }

        // 최근 시리즈나 찜 목록 중 하나라도 항목이 있으면 true
        viewModel.hasContent.value =
            viewModel.recentSeries.value?.items?.isNotEmpty() == true ||
                viewModel.zzim.value?.items?.isNotEmpty() == true
    }
}
