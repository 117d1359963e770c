package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

// Stops the total TTS animation and shows the static icon again when audio becomes noisy.
class EpubHotHighlightListFragmentNoisyReceiver(
    private val fragment: EpubHotHighlightListFragment,
) : BroadcastReceiver() {
    /**
     * Ignores the context and intent, so any broadcast this receiver is registered for resets the
     * total TTS controls to the idle state.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        fragment.bind {
            // Stop the animation before hiding it; only lottieTotalTts is hidden and
            // imageViewTotalTts is shown.
            lottieTotalTts.cancelAnimation()
            lottieTotalTts.visibility = View.GONE
            imageViewTotalTts.visibility = View.VISIBLE
        }
    }
}
