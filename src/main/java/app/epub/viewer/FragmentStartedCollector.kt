package app.epub.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2

class FragmentStartedCollector(
    private val fragment: Fragment,
    private val target: EpubViewerFragment2
) {

    suspend fun invoke() {
        val collector = StateCollector3(target)
        // Collection is tied to the fragment's STARTED state, so updates stop while it is in the
        // background.
        S_2.i(fragment, Lifecycle.State.STARTED, collector)
    }
}
