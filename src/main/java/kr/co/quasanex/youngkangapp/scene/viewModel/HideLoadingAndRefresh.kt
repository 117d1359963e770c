/*
 * On the main thread, reloads local content for the stored content types, then hides the loading
 * indicator.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kr.co.quasanex.youngkangapp.connection.APIClient

internal suspend fun LocalViewModel.hideLoadingAndRefresh() {
    withContext(Dispatchers.Main) {
        getLocalContentListByContentTypes(_contentTypes)
        APIClient.hideLoading()
    }

}
