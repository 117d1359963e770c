/*
 * Sets paging on a personalized contents page, attaches the personalize it was requested for, and
 * publishes it to personalizeContents.
 */
package app.content

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize

class PersonalizeContentsResult(
    private val viewModel: HomeViewModel2,
    private val personalize: Personalize
) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        return false
    }

    override fun onSuccess(code: Int, result: Any?) {
        val res = result as ContentsResponse? ?: return
        // No footer is added here, so the offset equals the item count. 20 or more items mean
        // another page may follow.
        res.hasNext = (res.items?.size ?: 0) >= 20
        res.offset = res.items?.size ?: 0
        res.personalize = personalize

        viewModel.personalizeContents.setValue(res)
    }
}
