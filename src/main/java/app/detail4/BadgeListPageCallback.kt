/*
 * Pads a badge list response with blank Badge objects until its item count is a whole multiple of
 * pageSize, then publishes the response to the list view model.
 */
package app.detail4

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

class BadgeListPageCallback(
    private val pageSize: Int,
    private val viewModel: BadgeListViewModel,
) : APIClient.Result<BadgeResponse> {
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, data: BadgeResponse?) {
        data?.let { response ->
            val badges = response.items ?: arrayListOf()
            // Fill the last page with empty badges
            var paddingSize = pageSize - (badges.size % pageSize)
            // With pageSize 6, 14 items give 6 - 2 = 4 blanks (18 total). 12 or 0 items give 6,
            // which is reset here to 0. pageSize must be nonzero, or the modulo throws.
            paddingSize = if (pageSize == paddingSize) 0 else paddingSize
            repeat(paddingSize) {
                badges.add(Badge())
            }
            viewModel.mutableBadges.value = response
        }
    }
}
