/*
 * Suspends until APIUserProfile answers, then returns the Personalize built by ProfileCallback, or
 * null on failure or an empty result.
 */
package app.content

import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.request.APIUserProfile
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize

suspend fun HomeViewModel2.fetchProfile(): Personalize? =
    suspendCancellableCoroutine {
        // The continuation goes to ProfileCallback, which is the code here that resumes it.
        APIUserProfile().send(this@fetchProfile, callback = ProfileCallback(it))
    }
