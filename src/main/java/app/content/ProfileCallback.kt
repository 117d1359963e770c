/*
 * Turns a user profile API result into a Personalize and resumes the waiting coroutine. Both a
 * failure and a null result resume with null.
 */
package app.content

import kotlinx.coroutines.CancellableContinuation
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize
import kotlin.coroutines.resume

internal class ProfileCallback(val continuation: CancellableContinuation<Personalize?>) : APIClient.Result<Any?> {
    override fun onFailure(code: Int, message: String): Boolean {
        // The isCompleted check lets only the first resume take effect.
        if (continuation.isCompleted.not()) continuation.resume(null)
        return false
    }

    override fun onSuccess(code: Int, obj: Any?) {
        // A null result resumes with null, so the caller returns instead of staying suspended.
        val profile = obj as Pref.Profile? ?: run {
            if (continuation.isCompleted.not()) continuation.resume(null)
            return
        }
        if (continuation.isCompleted.not()) {
            // Gender and age group come from the Common helpers, and a missing age is passed as
            // 30.
            continuation.resume(Personalize(Common.Gender.getGender(profile.gender), Common.AgeGroup.getAgeGroup(profile.age ?: 30), profile.is_verified))
        }
    }
}
