/*
 * Result handler for a badge request: a non-null Badge goes to the view model's mutableContents,
 * and null data is ignored.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge

class BadgeCallback(
    private val viewModel: ContentViewModel,
) : APIClient.Result<Badge> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, data: Badge?) {
        data?.let {
            viewModel.mutableContents.value = it
        }
    }
}
