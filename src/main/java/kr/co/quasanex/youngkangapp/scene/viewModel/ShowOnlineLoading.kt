/*
 * Shows the APIClient loading indicator on whatever thread calls it.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kr.co.quasanex.youngkangapp.connection.APIClient

internal fun showOnlineLoading() {
    APIClient.showLoading()
}
