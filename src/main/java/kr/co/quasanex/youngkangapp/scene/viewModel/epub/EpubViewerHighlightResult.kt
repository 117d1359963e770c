/*
 * Implements the APIClient string result callback with a success handler that does nothing and a
 * failure handler that returns false.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.connection.APIClient

class EpubViewerHighlightResult : APIClient.Result<String> {
    override fun onSuccess(resultCode: Int, result: String?) {
    }

    override fun onFailure(resultCode: Int, message: String): Boolean {
        return false
    }

}
