package viewmodel

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.challenge.Badge
import kr.co.quasanex.youngkangapp.connection.model.challenge.BadgeResponse

/**
 * Challenge list answer: the items are padded with blank badges up to a whole row of rowSize cells
 * (5 on tablets, 3 otherwise), as the kr challenge list does, then published.
 */
class ChallengesCallback(private val rowSize: Int, private val viewModel: ChallengeViewModel) : APIClient.Result<BadgeResponse> {
    override fun onSuccess(code: Int, response: BadgeResponse?) {
        response?.let {
            val items = it.items ?: mutableListOf()
            var blankCount = rowSize - items.size % rowSize
            if (rowSize == blankCount) {
                blankCount = 0
            }
            for (i in 0 until blankCount) {
                items.add(Badge())
            }
            viewModel.challenges.value = items
        }
    }

    override fun onFailure(code: Int, message: String): Boolean = false
}
