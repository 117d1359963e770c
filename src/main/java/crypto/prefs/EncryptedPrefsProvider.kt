/*
 * Builds the encrypted preferences. If the first build throws, it passes the error to every
 * recovery handler of PrefsStore and builds once more, and an exception from that second build
 * reaches the caller.
 */
package crypto.prefs

import android.content.SharedPreferences

object EncryptedPrefsProvider : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        val firstAttempt = runCatching { create() }
        val error = firstAttempt.exceptionOrNull() ?: return firstAttempt.getOrThrow()
        // let every recovery handler reset what it recognises, then try once more
        PrefsStore.recoveryHandlers.forEach { handler ->
            handler.recover(PrefsStore.resolveContext(), error)
        }
        // The retry runs even when no handler matched or reset anything.
        return create()
    }

    private fun create(): SharedPreferences {
        val context = PrefsStore.resolveContext()
        val masterKey = C6.h_2(PrefsStore.resolveContext()).apply { t() }
        return j2.b_2.a(
            context,
            "NaverOAuthLoginEncryptedPreferenceData",
            masterKey.a(),
        )
    }
}
