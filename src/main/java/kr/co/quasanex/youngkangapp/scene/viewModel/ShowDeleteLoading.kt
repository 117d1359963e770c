/*
 * Shows APIClient's loading indicator, which DeleteDownloadListItems hides after deleting.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.connection.APIClient

object showDeleteLoading {
    operator fun invoke() {
        APIClient.showLoading()
    }
}
