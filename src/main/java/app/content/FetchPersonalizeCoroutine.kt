/*
 * Runs fetchProfile on the IO dispatcher and hands its nullable personalize result back to the
 * suspended caller.
 */
package app.content

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.request.category.model.Personalize

suspend fun HomeViewModel2.fetchPersonalize(): Personalize? = withContext(Dispatchers.IO) {
    fetchProfile()
}
