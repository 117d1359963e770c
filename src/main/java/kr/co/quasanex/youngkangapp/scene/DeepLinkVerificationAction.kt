/*
 * Closes the verification web view and, when verification succeeded, restarts playback of the
 * track that was current.
 */
package kr.co.quasanex.youngkangapp.scene

import kr.co.quasanex.youngkangapp.common.Delegate
import playback.PlaybackController as PlaybackManager
import kr.co.quasanex.youngkangapp.scene.fragment.webview.VerificationWebViewFragment

class DeepLinkVerificationAction(private val fragment: VerificationWebViewFragment) : Delegate.Action1<Boolean> {
    override fun run(isSuccess: Boolean) {
        // The fragment is popped before the result is checked, so it closes whether or not
        // verification succeeded.
        fragment.popFragment()
        if (isSuccess) {
            val playbackManager = PlaybackManager.instance

            // Playback resumes only when a current title exists; the completion lambda passed to
            // playWith is empty.
            if (!playbackManager.currentTitle.isNullOrEmpty())
                playbackManager.playWith(playbackManager.currentTitle, playbackManager.currentTrackId) {}
        }
    }
}
